// Stand-in for the Moloco SDK's lazy values (under the name the code uses): the names of the
// crypto algorithms the SDK uses, by kind.
package com.moloco.sdk.internal;

import kotlin.jvm.functions.Function0;

public final class g0_2 implements Function0<Object> {
    private final int kind;

    public g0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                return "RSA";
            case 10:
                return "RSA/ECB/PKCS1Padding";
            case 11:
                return "AES";
            case 12:
                return "AES/GCM/NoPadding";
            default:
                return "SHA-256";
        }
    }
}
