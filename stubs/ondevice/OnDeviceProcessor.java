// Stand-in for the Facebook SDK's OnDeviceProcessingManager (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package ondevice;

public final class OnDeviceProcessor {
    private OnDeviceProcessor() {
    }
}
