// Stand-in for the Moloco SDK's native video asset (under the name the code uses).
package com.moloco.sdk.internal.publisher.nativead.model;

public final class d_2 extends e_2 {
    public final String vastTag;

    public d_2(int id, String vastTag, boolean required) {
        super(id, required);
        this.vastTag = vastTag;
    }
}
