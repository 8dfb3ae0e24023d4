/*
 * Runs each HTTP request on its own background thread with HttpURLConnection and tracks it by an
 * integer handle. send wraps a Request and its Parameters in an Operation, registers it in a
 * shared map under the instance lock and starts its thread. The thread builds the connection,
 * streams the request body out and streams the response body into a stream the caller supplies. It
 * then reports a Response with a numeric status to the completion listener, either directly or
 * through the main-thread handler. cancel interrupts a worker, wait joins it, and close cancels
 * and joins every registered operation.
 */
package com.lorbeza.engine.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;

@SuppressWarnings("unused")
public class HttpProtocol implements IHttpProtocol, AutoCloseable
{
    /**
     * Every handle carries 0xC8 in its top byte and a 24-bit counter value in the rest;
     * convertHandle rejects any value whose top byte differs.
     */
    private static final int HANDLE_MASK_HEADER = 0xFF000000;
    private static final int HANDLE_MASK_COUNTER = 0xFFFFFF;
    private static final int HANDLE_VALUE_HEADER = 0xC8000000;

    private static final String THREAD_NAME = "HTTP Protocol Request";

    /**
     * Random 24-bit mask, chosen once per instance and XORed into the counter bits, so handle
     * values differ between instances and do not count up from 1.
     */
    private final int HANDLE_XOR_COUNTER;

    /**
     * Bound to the main looper; completion listeners with postComplete set run through it.
     */
    private final Handler m_handler;
    /**
     * Counts sends; only its low 24 bits reach a handle.
     */
    private final AtomicInteger m_counter;

    /**
     * Live operations by handle, guarded by synchronized(this). The map is created on the first
     * send, set to null by close and created again by a later send. Workers remove their own entry
     * when they finish, so finished handles are no longer found.
     */
    private HashMap<Integer, Operation> m_operations;

    /**
     * Closes each callback that is AutoCloseable and clears its field, so a second call finds
     * nothing left to close.
     */
    private static void closeParameters(Parameters parameters)
    {
        close(parameters.onReceiveStart);
        parameters.onReceiveStart = null;

        close(parameters.onReceiveProgress);
        parameters.onReceiveProgress = null;

        close(parameters.onComplete);
        parameters.onComplete = null;
    }

    private static void closeRequest(Request request)
    {
        close(request.body);
        request.body = null;
    }

    private static void closeResponse(Response response)
    {
        close(response.body);
        response.body = null;
    }

    private static void closeStream(Closeable closeable)
    {
        close(closeable);
    }

    private static void closeObject(Object object)
    {
        close(object);
    }

    /**
     * Only objects that implement AutoCloseable are closed; anything else, including null, is left
     * alone.
     */
    private static void close(Object object)
    {
        if (object instanceof AutoCloseable) {
            close((AutoCloseable)object);
        }
    }

    /**
     * Null is skipped and any exception from close() is swallowed, so these helpers can run in
     * finally blocks without hiding the error being reported.
     */
    private static void close(AutoCloseable closeable)
    {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // Errors while closing are ignored.
            }
        }
    }

    /**
     * Keeps only the low 24 bits, so the XOR in allocateHandle never touches the header byte.
     */
    private static int allocateObfuscator()
    {
        return ThreadLocalRandom.current().nextInt() & HANDLE_MASK_COUNTER;
    }

    public HttpProtocol()
    {
        // Installs a process-wide cookie store when none exists, so HttpURLConnection keeps and
        // resends cookies across requests; an existing default handler is left in place.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }

        HANDLE_XOR_COUNTER = allocateObfuscator();

        m_handler = new Handler(Looper.getMainLooper());
        m_counter = new AtomicInteger();
    }

    private int allocateHandle()
    {
        // Because & binds tighter than ^, this is ((counter & 0xFFFFFF) ^ mask) | 0xC8000000.
        // Example: counter 1 and mask 0x00ABCD give 0x00ABCC, then 0xC800ABCC. The result is never
        // 0, and after 16,777,216 sends the counter bits wrap and values repeat.
        return (m_counter.incrementAndGet() & HANDLE_MASK_COUNTER ^ HANDLE_XOR_COUNTER) | HANDLE_VALUE_HEADER;
    }

    /**
     * Returns null for 0, for handles of finished operations and for any handle after close; it
     * throws only when the header byte is wrong, e.g. 0x12000001.
     */
    private Operation convertHandle(int value)
    {
        if (value != 0) {
            if ((value & HANDLE_MASK_HEADER) != HANDLE_VALUE_HEADER) {
                throw new IllegalArgumentException("Invalid HTTP protocol handle.");
            }

            synchronized (this) {
                if (m_operations != null) {
                    return m_operations.get(value);
                }
            }
        }

        return null;
    }

    @Override
    public void cancel(int handle)
    {
        Operation operation = convertHandle(handle);

        if (operation != null) {
            operation.cancel();
        }
    }

    @Override
    public void close()
    {
        HashMap<Integer, Operation> operations;

        // The map is detached under the lock and then used outside it. Workers that finish in the
        // meantime see m_operations as null and skip their removal, so nothing else changes the
        // detached map while it is iterated.
        synchronized (this) {
            operations = m_operations;
            m_operations = null;
        }

        if (operations != null) {
            Collection<Operation> collection = operations.values();

            // All threads are interrupted first, so they can wind down in parallel before any join
            // starts.
            for (Operation operation : collection) {
                operation.cancel();
            }

            boolean joinInterrupted = false;

            for (Operation operation : collection) {
                boolean waiting = true;

                // An interrupt of the closing thread does not cut the wait short. The join is
                // retried until the worker ends, and the interrupt flag is set again once all
                // joins are done.
                do {
                    try {
                        operation.join();
                        waiting = false;
                    } catch (InterruptedException e) {
                        joinInterrupted = true;
                    }
                } while (waiting);
            }

            if (joinInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public int send(Request request, Parameters parameters)
    {
        // Both arguments must be non-null. The returned handle is never 0 and is found by cancel
        // and wait until the operation's thread finishes.
        Objects.requireNonNull(request, "request");
        Objects.requireNonNull(parameters, "parameters");

        return Operation.send(this, request, parameters);
    }

    @Override
    public void wait(int handle) throws InterruptedException
    {
        // Blocks until the worker ends and returns at once for 0, finished or unknown handles. An
        // interrupt of the waiting thread throws here and leaves the operation running.
        Operation operation = convertHandle(handle);

        if (operation != null) {
            operation.join();
        }
    }

    /**
     * Holds one request's lifetime: it owns the Request, its Parameters, the Response it fills and
     * the thread that runs execute(Handler).
     */
    public static final class Operation
    {
        private final Request m_request;
        private final Parameters m_parameters;
        private final Response m_response;

        /**
         * Assigned in send before the operation is registered and started; cancel and join do
         * nothing while it is null.
         */
        private Thread m_thread;

        /**
         * Thread.interrupted() clears the flag as it reads it, so each cancellation is turned into
         * an exception only once.
         */
        private static void checkCancel() throws InterruptedException
        {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }

        /**
         * A null URL string surfaces here as a NullPointerException and is reported with the same
         * status 3 as a malformed one.
         */
        private static URL parseUrl(String value) throws HttpException
        {
            try {
                return new URL(value);
            } catch (NullPointerException | MalformedURLException e) {
                throw new HttpException(3, "Failed to parse request URL.", e);
            }
        }

        private static HttpURLConnection openConnection(URL url) throws HttpException
        {
            URLConnection connection;

            try {
                // Firebase Performance wraps the connection so its traffic is measured; the
                // wrapper is still a URLConnection.
                connection = (URLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            } catch (IOException e) {
                throw new HttpException(5, "Failed to create connection.", e);
            }

            try {
                // A URL scheme whose connection is not an HttpURLConnection, such as file:, fails
                // here with status 3.
                return (HttpURLConnection)connection;
            } catch (ClassCastException e) {
                throw new HttpException(3, "Unsupported request URL scheme.", e);
            }
        }

        private static void updateThreadName(String host)
        {
            // The host goes into the worker thread's name, in the form "HTTP Protocol Request
            // [host]".
            Thread.currentThread().setName(String.format("%s [%s]", THREAD_NAME, host));
        }

        private static void setupInput(HttpURLConnection connection, boolean willReceive)
        {
            // Input is enabled only when the caller supplied onReceiveStart, that is, when the
            // response body will be read.
            connection.setDoInput(willReceive);
        }

        private static void setupOutput(HttpURLConnection connection, boolean willSend, Iterable<Pair<String, String>> headers, long size, int chunkSize)
        {
            connection.setDoOutput(willSend);

            if (willSend) {
                // The mode depends on the declared body size. A negative size means unknown and is
                // sent chunked; a size larger than the chunk size is sent with a fixed
                // Content-Length; a size from 0 up to the chunk size sets neither, so
                // HttpURLConnection buffers the whole body. With chunkSize 8192, size 10000
                // streams fixed-length and size 100 is buffered.
                if (size < 0) {
                    connection.setChunkedStreamingMode(chunkSize);
                } else if (size > chunkSize) {
                    connection.setFixedLengthStreamingMode(size);
                }

                boolean hasContentType = false;

                // The header match ignores case, so a caller's "content-type" also suppresses the
                // octet-stream default.
                for (Pair<String, String> pair : headers) {
                    if ("Content-Type".equalsIgnoreCase(pair.first)) {
                        hasContentType = true;
                        break;
                    }
                }

                if (!hasContentType) {
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                }
            }
        }

        private static void addHeader(HttpURLConnection connection, String name, String value) throws HttpException
        {
            try {
                // addRequestProperty appends rather than replaces, so repeated names in the list
                // all reach the request; a null name fails with status 3.
                connection.addRequestProperty(name, value);
            } catch (NullPointerException e) {
                throw new HttpException(3, "Invalid request header.", e);
            }
        }

        private static void addHeaders(HttpURLConnection connection, Iterable<Pair<String, String>> headers) throws HttpException
        {
            for (Pair<String, String> pair : headers) {
                addHeader(connection, pair.first, pair.second);
            }
        }

        private static void setRequestMethod(HttpURLConnection connection, String value) throws HttpException
        {
            try {
                // An empty or null method keeps HttpURLConnection's default, GET.
                if (!TextUtils.isEmpty(value)) {
                    connection.setRequestMethod(value);
                }
            } catch (ProtocolException e) {
                throw new HttpException(3, "Unsupported request method.", e);
            }
        }

        private static void setConnectTimeout(HttpURLConnection connection, int value) throws HttpException
        {
            try {
                // A negative timeout throws IllegalArgumentException and is reported with status
                // 3; 0 means no timeout.
                connection.setConnectTimeout(value);
            } catch (IllegalArgumentException e) {
                throw new HttpException(3, String.format("Invalid connect timeout: %d", value), e);
            }
        }

        private static void setReadTimeout(HttpURLConnection connection, int value) throws HttpException
        {
            try {
                connection.setReadTimeout(value);
            } catch (IllegalArgumentException e) {
                throw new HttpException(3, String.format("Invalid read timeout: %d", value), e);
            }
        }

        private static void setCredentials(HttpURLConnection connection, String value)
        {
            if (TextUtils.isEmpty(value)) {
                return;
            }

            // The user info of the URL, the user:pw part before @, is sent as Basic credentials.
            // NO_WRAP keeps the Base64 text free of line breaks, which a header value must not
            // contain.
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }

        private static void connect(HttpURLConnection connection) throws HttpException
        {
            try {
                connection.connect();
            } catch (SocketTimeoutException e) {
                throw new HttpException(4, "Connection timed out.", e);
            } catch (IOException e) {
                throw new HttpException(5, "Connection failed.", e);
            }
        }

        private static OutputStream getRequestOutputStream(HttpURLConnection connection) throws HttpException
        {
            try {
                return connection.getOutputStream();
            } catch (IOException e) {
                throw new HttpException(7, "Failed to open request body output stream.", e);
            }
        }

        private static void copyRequestStream(InputStream input, OutputStream output, long size, int chunkSize) throws HttpException, InterruptedException
        {
            // With a known size, the loop stops once remaining reaches zero or less, and a read
            // returning 0 or -1 before that is an error. With an unknown size, the first read
            // returning 0 or -1 ends the body. Example: size 10 and chunk 8 take two reads, 8
            // bytes and then 2.
            boolean hasSize = (size >= 0);
            long remaining = hasSize ? size : 0;
            byte[] buffer = new byte[chunkSize];
            boolean transfering = true;

            while (transfering && (!hasSize || (remaining > 0))) {
                int length;

                try {
                    length = input.read(buffer);
                } catch (IOException e) {
                    throw new HttpException(8, "Failed to read from request body input stream.", e);
                }

                if (length > 0) {
                    // Cancellation is checked on both sides of each write, so a cancelled upload
                    // stops between chunks.
                    checkCancel();

                    try {
                        output.write(buffer, 0, length);
                    } catch (IOException e) {
                        // A write timeout gets status 6 and other write failures get status 7, the
                        // same split used on the response side.
                        throw new HttpException((e instanceof SocketTimeoutException) ? 6 : 7, "Failed to write to request body output stream.", e);
                    }

                    checkCancel();

                    if (hasSize) {
                        remaining -= length;
                    }
                } else if (!hasSize) {
                    transfering = false;
                } else {
                    throw new HttpException(8, "Unexpected EOF in request body input stream.");
                }
            }
        }

        private static void closeRequestInputStream(InputStream input) throws HttpException
        {
            try {
                input.close();
            } catch (IOException e) {
                throw new HttpException(8, "Failed to close request body input stream.", e);
            }
        }

        private static void closeRequestOutputStream(OutputStream output) throws HttpException
        {
            try {
                output.close();
            } catch (IOException e) {
                throw new HttpException(7, "Failed to close request body output stream.", e);
            }
        }

        private static int getResponseCode(HttpURLConnection connection) throws HttpException
        {
            try {
                return connection.getResponseCode();
            } catch (IOException e) {
                throw new HttpException((e instanceof SocketTimeoutException) ? 6 : 7, "Failed to get response code.", e);
            }
        }

        private static void extractResponseHeaders(HttpURLConnection connection, List<Pair<String, String>> headers) throws HttpException
        {
            Map<String, List<String>> headerFields;

            try {
                headerFields = connection.getHeaderFields();
            } catch (Exception e) {
                throw new HttpException(7, "Failed to get response headers.", e);
            }

            // Null or empty keys are skipped; HttpURLConnection reports the status line under a
            // null key. Each value becomes its own pair, so a header sent twice yields two pairs
            // with the same name.
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                String key = entry.getKey();

                if (!TextUtils.isEmpty(key)) {
                    for (String value : entry.getValue()) {
                        headers.add(new Pair<>(key, value));
                    }
                }
            }
        }

        private static long getResponseSize(HttpURLConnection connection) throws HttpException
        {
            try {
                // Returns -1 when the server gave no usable Content-Length, which makes the copy
                // loop read until the end of the stream.
                return connection.getContentLengthLong();
            } catch (Exception e) {
                throw new HttpException(7, "Failed to get response size.", e);
            }
        }

        private static InputStream getResponseInputStream(HttpURLConnection connection) throws HttpException
        {
            try {
                // HttpURLConnection throws FileNotFoundException for error response codes. The
                // error body is read instead; an error answer with no body reads as an empty one.
                try {
                    return connection.getInputStream();
                } catch (FileNotFoundException e) {
                    InputStream error = connection.getErrorStream();
                    return error != null ? error : new ByteArrayInputStream(new byte[0]);
                }
            } catch (IOException e) {
                throw new HttpException(7, "Failed to open response body input stream.", e);
            }
        }

        private static OutputStream getResponseOutputStream(LongFunction<OutputStream> handler, long size) throws HttpException
        {
            try {
                // The caller's onReceiveStart receives the expected size (-1 when unknown, 0 for
                // HEAD) and returns the sink. A null sink or any exception from the handler is
                // reported as status 9.
                return Objects.requireNonNull(handler.apply(size));
            } catch (Exception e) {
                throw new HttpException(9, "Failed to open response body output stream.", e);
            }
        }

        private static void copyResponseStream(InputStream input, OutputStream output, long size, int chunkSize, LongConsumer progress) throws HttpException, InterruptedException
        {
            // Follows the same loop rules as the request copy, but an early end with a known size
            // gives status 1. Progress receives the running total, e.g. 8 and then 10 for size 10
            // and chunk 8.
            boolean hasSize = (size >= 0);
            long remaining = hasSize ? size : 0;
            byte[] buffer = new byte[chunkSize];
            long total = 0;
            boolean transfering = true;

            while (transfering && (!hasSize || (remaining > 0))) {
                int length;

                try {
                    length = input.read(buffer);
                } catch (IOException e) {
                    throw new HttpException((e instanceof SocketTimeoutException) ? 6 : 7, "Failed to read from response body input stream.", e);
                }

                if (length > 0) {
                    checkCancel();

                    try {
                        output.write(buffer, 0, length);
                    } catch (IOException e) {
                        throw new HttpException(9, "Failed to write to response body output stream.", e);
                    }

                    checkCancel();
                    total += length;

                    if (hasSize) {
                        remaining -= length;
                    }

                    if (progress != null) {
                        progress.accept(total);
                    }

                    // Checked again after the progress callback, so a cancel that arrives during
                    // the callback stops the loop before the next read.
                    checkCancel();
                } else if (!hasSize) {
                    transfering = false;
                } else {
                    throw new HttpException(1, "Unexpected EOF in response body input stream.");
                }
            }
        }

        private static void closeResponseInputStream(InputStream input) throws HttpException
        {
            try {
                input.close();
            } catch (IOException e) {
                throw new HttpException(7, "Failed to close response body input stream.", e);
            }
        }

        /**
         * The order matters here: every setting and header must be applied before connect(),
         * because HttpURLConnection rejects them once it is connected.
         */
        private HttpURLConnection prepareRequest() throws HttpException, InterruptedException
        {
            URL url = parseUrl(m_request.url);

            updateThreadName(url.getHost());

            HttpURLConnection connection = openConnection(url);

            checkCancel();

            setRequestMethod(connection, m_request.method);

            setConnectTimeout(connection, m_parameters.connectTimeout);
            setReadTimeout(connection, m_parameters.readTimeout);

            connection.setAllowUserInteraction(false);

            // Redirect following is set per request from autoRedirect, overriding the class-wide
            // default.
            connection.setInstanceFollowRedirects(m_parameters.autoRedirect);

            // Caches are off, so every call reaches the network.
            connection.setUseCaches(false);

            setCredentials(connection, url.getUserInfo());
            addHeaders(connection, m_request.headers);
            // The read chunk size serves as both the streaming threshold and the chunk length for
            // the request body.
            setupOutput(connection, (m_request.body != null), m_request.headers, m_request.size, m_parameters.readChunkSize);
            setupInput(connection, (m_parameters.onReceiveStart != null));

            checkCancel();

            return connection;
        }

        private void sendRequestWithBody(HttpURLConnection connection) throws HttpException, InterruptedException
        {
            // connect runs even when there is no body, so connection failures surface here as
            // status 4 or 5.
            connect(connection);
            checkCancel();

            InputStream input = m_request.body;

            if (input == null) {
                return;
            }

            OutputStream output = getRequestOutputStream(connection);

            try {
                checkCancel();
                copyRequestStream(input, output, m_request.size, m_parameters.readChunkSize);
            } catch (Exception e) {
                // On failure only the output is closed here; the input stays in m_request.body and
                // is closed by closeRequest after execute ends.
                close(output);
                throw e;
            }

            // The output is closed before the input so the body is finished on the wire first; a
            // close failure gets its own status, 7 or 8.
            closeRequestOutputStream(output);
            closeRequestInputStream(input);

            // Cleared so closeRequest does not close the input a second time.
            m_request.body = null;
        }

        private void receiveResponseWithBody(HttpURLConnection connection, boolean isHead) throws HttpException, InterruptedException
        {
            // The code and headers are filled in for every request, even when the caller wants no
            // body.
            m_response.code = getResponseCode(connection);

            extractResponseHeaders(connection, m_response.headers);

            // HEAD responses carry no body, so size 0 makes the copy loop exit at once even when a
            // Content-Length is present.
            long size = isHead ? 0 : getResponseSize(connection);

            // Without onReceiveStart the body is never read; doInput was also left off in
            // prepareRequest.
            if (m_parameters.onReceiveStart == null) {
                return;
            }

            InputStream input = null;
            OutputStream output = null;

            try {
                input = getResponseInputStream(connection);
                output = getResponseOutputStream(m_parameters.onReceiveStart, size);

                // onReceiveStart is used only once: it is closed and cleared right after it
                // returns the sink, so closeParameters will not close it again.
                closeObject(m_parameters.onReceiveStart);
                m_parameters.onReceiveStart = null;
                checkCancel();

                copyResponseStream(input, output, size, m_parameters.writeChunkSize, m_parameters.onReceiveProgress);
            } catch (HttpException e) {
                // Status 1, which in this code comes only from the response body ending early,
                // keeps the partly written sink as the response body so the listener still gets
                // it; any other status closes the sink. A status-9 failure from
                // getResponseOutputStream leaves output null, which closeStream ignores.
                if (e.getStatus() > 1) {
                    closeStream(output);
                } else {
                    m_response.body = output;
                }

                closeStream(input);

                throw e;
            } catch (Exception e) {
                closeStream(output);
                closeStream(input);

                throw e;
            }

            // The sink now belongs to the Response and is closed with it by closeResponse once the
            // listener has run.
            m_response.body = output;

            closeResponseInputStream(input);
            closeObject(m_parameters.onReceiveProgress);
            m_parameters.onReceiveProgress = null;
        }

        private void execute() throws HttpException, InterruptedException
        {
            // The match is case-sensitive and is decided before any network work.
            boolean isHead = "HEAD".equals(m_request.method);

            // Chunk sizes below 1 are raised to 1 because they size the copy buffers and the
            // streaming threshold; a zero-length buffer would make each read return 0.
            if (m_parameters.readChunkSize <= 0) {
                m_parameters.readChunkSize = 1;
            }

            if (m_parameters.writeChunkSize <= 0) {
                m_parameters.writeChunkSize = 1;
            }

            HttpURLConnection connection = null;

            try {
                connection = prepareRequest();
                sendRequestWithBody(connection);
                receiveResponseWithBody(connection, isHead);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * Runs on the worker thread and turns the outcome into m_response.status, with the cause
         * in m_response.error. The status is 0 on success, the HttpException's own status, 2 when
         * cancelled, 10 when out of memory and 11 for any other exception.
         */
        private void execute(Handler handler)
        {
            boolean transfering = false;

            try {
                execute();
                m_response.status = 0;
            } catch (HttpException e) {
                m_response.status = e.getStatus();
                m_response.error = e;
            } catch (InterruptedException e) {
                m_response.status = 2;
                m_response.error = e;
            } catch (OutOfMemoryError e) {
                m_response.status = 10;
                m_response.error = e;
            } catch (/*Unexpected*/ Exception e) {
                m_response.status = 11;
                m_response.error = e;
            } finally {
                // The request body is closed on every path; on success sendRequestWithBody has
                // already nulled it.
                closeRequest(m_request);
            }

            try {
                // The do/while(true) only serves as a block that break can leave; it never loops.
                do {
                    Consumer<Response> listener = m_parameters.onComplete;

                    if (listener == null) {
                        break;
                    }

                    // Without postComplete the listener runs on this worker thread, before
                    // closeParameters closes it and the response is closed below.
                    if (!m_parameters.postComplete) {
                        listener.accept(m_response);

                        break;
                    }

                    // The handler now owns the listener and the response. onComplete is cleared so
                    // closeParameters leaves the listener open, and transfering stops the finally
                    // block from closing the response before the posted task runs on the main
                    // thread.
                    transfering = true;
                    m_parameters.onComplete = null;

                    final Response response = m_response;

                    handler.post(() -> {
                        try {
                            listener.accept(response);
                        } finally {
                            // Both are closed after the listener returns or throws, so the
                            // response body stays usable for the whole call.
                            closeObject(listener);

                            closeResponse(response);
                        }
                    });
                    break;
                } while (true);
            } finally {
                // Runs even if the listener threw, closing any callbacks that are still held.
                closeParameters(m_parameters);

                if (!transfering) {
                    closeResponse(m_response);
                }
            }
        }

        public Operation(Request request, Parameters parameters)
        {
            m_request = request;
            m_parameters = parameters;
            m_response = new Response();
        }

        /**
         * Only sets the interrupt; the request stops once the worker reaches a checkCancel.
         */
        public void cancel()
        {
            if (m_thread != null) {
                m_thread.interrupt();
            }
        }

        public void join() throws InterruptedException
        {
            if (m_thread != null) {
                m_thread.join();
            }
        }

        public static int send(HttpProtocol backend, Request request, Parameters parameters)
        {
            // The handle is fixed before the thread exists, so the thread's cleanup can remove
            // exactly this entry.
            int handle = backend.allocateHandle();
            Operation operation = new Operation(request, parameters);

            operation.m_thread = new Thread(() -> {
                try {
                    operation.execute(backend.m_handler);
                } finally {
                    // Runs whatever execute does. After close the map is null, and the entry is
                    // dropped along with the detached map.
                    synchronized (backend) {
                        if (backend.m_operations != null) {
                            backend.m_operations.remove(handle);
                        }
                    }
                }
            }, THREAD_NAME);

            // Registration happens before start, so the worker's removal can never run before the
            // put and leave a stale entry.
            synchronized (backend) {
                if (backend.m_operations == null) {
                    backend.m_operations = new HashMap<>();
                }

                backend.m_operations.put(handle, operation);
            }

            operation.m_thread.start();

            return handle;
        }
    }
}
