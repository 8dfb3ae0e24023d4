/*
 * Sends requests through HttpProtocol to an HttpServer on localhost and checks what the engine's
 * callbacks get: the body through the stream ReceiveStart returns, the sizes given to ReceiveStart
 * and ReceiveProgress, and the Response passed to Complete, read back from EngineStandIn. Each
 * test starts the program, then a server with /echo and /slow handlers; tests add contexts as
 * needed and the server stops after each test. send returns a handle that wait blocks on and
 * cancel aborts.
 */
package com.lorbeza.engine.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's HTTP requests, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpProtocolTest {
    private HttpServer m_server;
    /**
     * The server's root URL, with the port chosen when it bound.
     */
    private String m_base;

    @Before
    public void startTheProgramAndAServer() throws Exception {
        GameStarter.start();
        // Port 0 lets the system pick a free port, read back into m_base below; a backlog of 0
        // uses the system default.
        m_server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        m_server.createContext("/echo", exchange -> {
            // Replies with method, X-Game header and body joined by spaces, code 201 and an Etag
            // header, so one exchange checks the request's parts and the response headers.
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Game") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Etag", "v1");
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        m_server.createContext("/slow", exchange -> {
            // Length 0 gives a chunked reply of unknown size: one byte every 100 ms for about two
            // seconds, long enough to cancel mid-stream.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 20; i++) {
                    out.write('x');
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                // The client went away.
            }
        });
        m_server.start();
        m_base = "http://localhost:" + m_server.getAddress().getPort();
    }

    @After
    public void stopTheServer() {
        m_server.stop(0);
    }

    private static IHttpProtocol.Request request(String url, String method, String body) {
        IHttpProtocol.Request request = new IHttpProtocol.Request();
        request.url = url;
        request.method = method;
        // With no body, body and size keep their defaults; size counts characters, which equals
        // the UTF-8 byte count only for ASCII text like the bodies here.
        if (body != null) {
            request.body = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
            request.size = body.length();
        }
        return request;
    }

    /** What the engine's completion native got. */
    private static IHttpProtocol.Response completed(int index) {
        // Indexes Complete calls in order since the last reset, so completed(n) is the nth request
        // to finish.
        return (IHttpProtocol.Response) EngineStandIn.calls("NativeHelper$Complete.accept").get(index).arg(0);
    }

    @Test
    public void aRequestGoesOutAndItsResponseReachesTheEngineWithItsUserAgent() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // The body is written into whatever ReceiveStart returns, so answering with this buffer
        // captures it.
        EngineStandIn.answer("NativeHelper$ReceiveStart.apply", received);
        HttpProtocol http = new HttpProtocol();
        IHttpProtocol.Request request = request(m_base + "/echo", "POST", "level=3");
        request.headers.add(new Pair<>("X-Game", "dragons"));
        IHttpProtocol.Parameters parameters = new IHttpProtocol.Parameters();
        parameters.onReceiveStart = new NativeHelper.ReceiveStart(11L);
        parameters.onReceiveProgress = new NativeHelper.ReceiveProgress(12L);
        parameters.onComplete = new NativeHelper.Complete(13L);
        // The main looper is idled after wait so that anything the protocol posted there runs
        // before Complete's arguments are read.
        parameters.postComplete = true;
        int handle = http.send(request, parameters);
        http.wait(handle);
        shadowOf(Looper.getMainLooper()).idle();

        IHttpProtocol.Response response = completed(0);
        assertEquals(0, response.status);
        assertEquals(201, response.code);
        assertTrue(response.headers.contains(new Pair<>("Etag", "v1")));
        assertEquals("POST dragons level=3", received.toString(StandardCharsets.UTF_8));
        // The echoed body POST dragons level=3 is 4 + 1 + 7 + 1 + 7 = 20 bytes, the size both
        // ReceiveStart and ReceiveProgress receive.
        assertEquals(20L, EngineStandIn.calls("NativeHelper$ReceiveStart.apply").get(0).arg(0));
        assertEquals(20L, EngineStandIn.calls("NativeHelper$ReceiveProgress.accept").get(0).arg(0));
        http.close();

        // HttpUserAgent.get returns what the engine's getNative answers.
        EngineStandIn.answer("HttpUserAgent.getNative", "Dragons/1.0 (Android)");
        assertEquals("Dragons/1.0 (Android)", HttpUserAgent.get());
    }

    @Test
    public void anErrorAnswerWithNoBodyReachesTheEngineWithItsCode() throws Exception {
        m_server.createContext("/gone", exchange -> {
            // Length -1 sends no body at all; the answer still completes with status 0 and code
            // 410, so an HTTP error code alone is not a failure status.
            exchange.sendResponseHeaders(410, -1);
            exchange.close();
        });
        EngineStandIn.answer("NativeHelper$ReceiveStart.apply", new ByteArrayOutputStream());
        HttpProtocol http = new HttpProtocol();
        IHttpProtocol.Parameters parameters = new IHttpProtocol.Parameters();
        parameters.onComplete = new NativeHelper.Complete(21L);
        parameters.onReceiveStart = new NativeHelper.ReceiveStart(21L);
        http.wait(http.send(request(m_base + "/gone", "GET", null), parameters));
        assertEquals(0, completed(0).status);
        assertEquals(410, completed(0).code);
    }

    @Test
    public void failuresBecomeTheirStatus() throws Exception {
        HttpProtocol http = new HttpProtocol();
        // One parameter set per failing request, with distinct ids, so Complete calls can be told
        // apart by order.
        IHttpProtocol.Parameters[] parameters = new IHttpProtocol.Parameters[4];
        for (int i = 0; i < parameters.length; i++) {
            parameters[i] = new IHttpProtocol.Parameters();
            parameters[i].onComplete = new NativeHelper.Complete(i);
            parameters[i].onReceiveStart = new NativeHelper.ReceiveStart(i);
        }
        EngineStandIn.answer("NativeHelper$ReceiveStart.apply", new ByteArrayOutputStream());
        // A malformed URL and an unknown method both end with status 3.
        http.wait(http.send(request("not a url", "GET", null), parameters[0]));
        assertEquals(3, completed(0).status);

        http.wait(http.send(request(m_base + "/echo", "BREW", null), parameters[1]));
        assertEquals(3, completed(1).status);

        // A 150 ms read timeout against a handler that waits a second ends with status 6; the
        // handler returns early if interrupted when the server stops.
        parameters[2].readTimeout = 150;
        m_server.createContext("/late", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.wait(http.send(request(m_base + "/late", "GET", null), parameters[2]));
        assertEquals(6, completed(2).status);

        // After about three of the twenty bytes, cancel aborts the transfer, wait still returns,
        // and the status is 2.
        int slow = http.send(request(m_base + "/slow", "GET", null), parameters[3]);
        Thread.sleep(300);
        http.cancel(slow);
        http.wait(slow);
        assertEquals(2, completed(3).status);
        // translate turns the malformed URL's error into text naming the HttpException and its
        // MalformedURLException cause on separate lines; platform line separators are changed to
        // \n first.
        assertEquals("HttpException: Failed to parse request URL.\nMalformedURLException: no protocol: not a url",
                NativeHelper.translate(completed(0).error).replace(System.lineSeparator(), "\n"));
    }
}
