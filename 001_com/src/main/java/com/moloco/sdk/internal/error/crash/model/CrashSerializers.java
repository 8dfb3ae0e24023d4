/*
 * Holds one static serializer field, produced by PublisherSerializers.lazy from a one-argument
 * lambda object.
 */
package com.moloco.sdk.internal.error.crash.model;

import com.moloco.sdk.internal.publisher.PublisherSerializers;

public abstract class CrashSerializers {
    public static final zo.o_2 serializer = PublisherSerializers.lazy(new androidx.work.impl.utils.MergedOneArgLambda(19));
}
