// Stand-in for Play Core's IHsdpService.Stub (under the name the code uses): id is its descriptor.
package app.hsdp;

public final class HsdpServiceStub {
    public static final String id = "com.google.android.play.core.hsdp.protocol.IHsdpService";

    private HsdpServiceStub() {
    }
}
