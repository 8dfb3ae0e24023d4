// Stand-in for the Moloco SDK's native ad event tracker (under the name the code uses).
package com.moloco.sdk.internal.publisher.nativead.model;

public final class f_2 {
    public final int event;
    public final int method;
    public final String url;

    public f_2(int event, int method, String url) {
        this.event = event;
        this.method = method;
        this.url = url;
    }
}
