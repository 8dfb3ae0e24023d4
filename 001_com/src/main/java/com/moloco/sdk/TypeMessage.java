package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TypeMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
  public TypeMessage() {
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  // Read and written by the protobuf runtime through the message info below.
  private int type_;
  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new TypeMessage();
      case NEW_BUILDER:
        return new EmptyMessageBuilder(getDefaultInstance());
      case BUILD_MESSAGE_INFO: {
          Object[] objects = { "type_" };
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
          Parser<TypeMessage> p = PARSER;
          if (p == null) {
            synchronized (TypeMessage.class) {
              p = PARSER;
              if (p == null) {
                p = PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return p;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }
  private static final TypeMessage DEFAULT_INSTANCE;
  public static TypeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  static {
    DEFAULT_INSTANCE = new TypeMessage();
    GeneratedMessageLite.registerDefaultInstance(TypeMessage.class, DEFAULT_INSTANCE);
  }
  private static volatile Parser<TypeMessage> PARSER;
}
