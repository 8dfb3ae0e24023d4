/*
 * Adapts a RawWorkInfoDao_Impl to a Kotlin Function1: invoke casts its argument to HashMap and
 * passes it, with the stored DAO, to one of two static DAO methods, returning that result
 * unchanged.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class RawWorkInfoRelationshipLoader implements Function1<Object, Object> {
    public final int a;
    public final RawWorkInfoDao_Impl b;

    public RawWorkInfoRelationshipLoader(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, int i) {
        this.a = i;
        this.b = rawWorkInfoDao_Impl;
    }

    // The constructor's index picks which relationship loader of the DAO runs
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only index 0 calls b; every other index, not just 1, falls through to a.
        switch (this.a) {
            case 0:
                return RawWorkInfoDao_Impl.b(this.b, (HashMap) obj);
            default:
                return RawWorkInfoDao_Impl.a(this.b, (HashMap) obj);
        }
    }
}
