// Stand-in for the Moloco SDK's native data asset (under the name the code uses).
package com.moloco.sdk.internal.publisher.nativead.model;

public final class a_2 extends e_2 {
    public final String value;

    public a_2(int id, String value, boolean required) {
        super(id, required);
        this.value = value;
    }
}
