// Stand-in for the Moloco SDK's native title asset (under the name the code uses).
package com.moloco.sdk.internal.publisher.nativead.model;

public final class c_2 extends e_2 {
    public final String text;

    public c_2(int id, String text, boolean required) {
        super(id, required);
        this.text = text;
    }
}
