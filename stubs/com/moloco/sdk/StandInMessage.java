// Base of the stand-ins for the Moloco SDK's protobuf messages that the tree holds builders of but
// not the messages: a builder fills a fresh instance of the same class through its static setters.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public abstract class StandInMessage extends GeneratedMessageLite {
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                try {
                    return getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException(method.name());
        }
    }
}
