// Stand-in for the Moloco SDK's native ad asset (under the names the code uses).
package com.moloco.sdk.internal.publisher.nativead.model;

public abstract class e_2 {
    public final int id;
    public final boolean required;

    protected e_2(int id, boolean required) {
        this.id = id;
        this.required = required;
    }
}
