package com.lorbeza.engine.network;

import android.util.Pair;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;

/**
 * HTTP transport for the engine. A request is sent on its own and named by the int handle that
 * send returns, which cancel and wait take.
 */
public interface IHttpProtocol
{
    /**
     * What to send. A null body sends none; size is the body's length, or negative when unknown
     * (the body is then streamed in chunks).
     */
    final class Request
    {
        public String url;
        public String method;
        public List<Pair<String, String>> headers = new ArrayList<>();
        public InputStream body;
        public long size = -1;
    }

    /**
     * How to send it, in milliseconds and bytes, and where the response goes: onReceiveStart gives
     * the stream for the body (none is read without it), onReceiveProgress gets the bytes read so
     * far, onComplete the response, on the main thread when postComplete is set.
     */
    final class Parameters
    {
        public int connectTimeout;
        public int readTimeout;
        public boolean autoRedirect = true;
        public int readChunkSize = 4096;
        public int writeChunkSize = 4096;
        public LongFunction<OutputStream> onReceiveStart;
        public LongConsumer onReceiveProgress;
        public Consumer<Response> onComplete;
        public boolean postComplete;
    }

    /**
     * The outcome. status is 0 when the exchange completed, else what went wrong (1 truncated
     * body, 2 cancelled, 3 bad request, 4 connect timeout, 5 connection failed, 6 read or write
     * timeout, 7 transfer error, 8 request body error, 9 response body error, 10 out of memory,
     * 11 unexpected), with the error; code and headers are the server's.
     */
    final class Response
    {
        public int status;
        public Throwable error;
        public int code;
        public List<Pair<String, String>> headers = new ArrayList<>();
        public OutputStream body;
    }

    void cancel(int handle);

    int send(Request request, Parameters parameters);

    void wait(int handle) throws InterruptedException;
}
