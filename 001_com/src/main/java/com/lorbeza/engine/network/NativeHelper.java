/*
 * Adapts native callbacks to the functional interfaces that HttpProtocol invokes. ReceiveStart
 * serves as onReceiveStart, returning the output stream for a response of a given size;
 * ReceiveProgress serves as onReceiveProgress, receiving the running byte total; Complete serves
 * as onComplete, receiving the finished Response. Each is built from a pointer handed to
 * NativeObject, and its method is implemented in native code. translate turns a throwable, such as
 * Response.error, into text.
 */
package com.lorbeza.engine.network;

import android.text.TextUtils;

import com.lorbeza.engine.os.NativeObject;

import java.io.OutputStream;
import java.util.function.Consumer;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;

final class NativeHelper
{
    public static class ReceiveStart extends NativeObject implements LongFunction<OutputStream>
    {
        @Override
        public native OutputStream apply(long value);

        public ReceiveStart(long pointer)
        {
            super(pointer);
        }
    }

    public static class ReceiveProgress extends NativeObject implements LongConsumer
    {
        @Override
        public native void accept(long value);

        public ReceiveProgress(long pointer)
        {
            super(pointer);
        }
    }

    public static class Complete extends NativeObject implements Consumer<IHttpProtocol.Response>
    {
        @Override
        public native void accept(IHttpProtocol.Response response);

        public Complete(long pointer)
        {
            super(pointer);
        }
    }

    public NativeHelper()
    {
    }

    public static String translate(Throwable value)
    {
        StringBuilder buffer = new StringBuilder();

        // Walks the cause chain, writing one line per throwable as "SimpleName: message". Example:
        // an IOException "write failed" caused by a SocketTimeoutException "timeout" gives
        // "IOException: write failed", a line break, then "SocketTimeoutException: timeout".
        // Anonymous classes have an empty simple name, so only their message is written, and a
        // null input gives an empty string.
        for (Throwable current = value; current != null; current = current.getCause()) {
            if (buffer.length() > 0) {
                buffer.append(System.lineSeparator());
            }

            boolean hasType;
            String type = current.getClass().getSimpleName();

            if (hasType = !TextUtils.isEmpty(type)) {
                buffer.append(type);
            }

            String text = current.getMessage();

            if (!TextUtils.isEmpty(text)) {
                if (hasType) {
                    buffer.append(": ");
                }

                buffer.append(text);
            }
        }

        return buffer.toString();
    }
}
