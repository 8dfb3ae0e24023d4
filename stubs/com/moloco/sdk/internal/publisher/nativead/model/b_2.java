// Stand-in for the Moloco SDK's native image asset (under the name the code uses).
package com.moloco.sdk.internal.publisher.nativead.model;

public final class b_2 extends e_2 {
    public final String url;

    public b_2(int id, String url, boolean required) {
        super(id, required);
        this.url = url;
    }
}
