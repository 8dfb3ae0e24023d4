/*
 * Sends RestRequest GET and POST calls to a loopback HTTP server and checks the RestResult each
 * RestCallback hands to the engine. Requests end asynchronously, so finished polls EngineStandIn
 * until the expected number of onFinished calls has arrived. A 200 yields the body, a 404 yields
 * null content, and a malformed URL, a non-HTTP URL and a refused connection yield negative
 * statuses.
 */
package com.lorbeza.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** REST requests as the engine makes them, from the program's start, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RestRequestTest {
    private HttpServer m_server;
    private String m_base;

    @Before
    public void startTheProgramAndAServer() throws Exception {
        GameStarter.start();
        // Binds to the loopback address on a system-chosen port, so tests need no fixed port.
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/", exchange -> {
            // A request succeeds only when its path equals its method in lower case, /get for GET
            // and /post for POST; anything else gets a 404 with the same body.
            boolean found = exchange.getRequestURI().getPath().equals("/" + exchange.getRequestMethod().toLowerCase());
            byte[] body = "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
        m_base = "http://localhost:" + m_server.getAddress().getPort() + "/";
    }

    @After
    public void stopTheServer() {
        m_server.stop(0);
    }

    /** The results that reached the engine, once count requests have ended. */
    private static List<EngineStandIn.Call> finished(int count) throws InterruptedException {
        // Polls every 10 ms for up to 2000 tries, about 20 seconds, then asserts the exact count
        // so that an extra or missing callback fails.
        for (int i = 0; i < 2000 && EngineStandIn.calls("RestCallback.onFinished").size() < count; i++) {
            Thread.sleep(10);
        }
        List<EngineStandIn.Call> calls = EngineStandIn.calls("RestCallback.onFinished");
        assertEquals(count, calls.size());
        return calls;
    }

    @Test
    public void getAndPostHandTheBodyOf200BackToTheEngine() throws Exception {
        RestRequest.httpGet(m_base + "get", new RestCallback());
        RestResult got = (RestResult) finished(1).get(0).arg(0);
        assertEquals(200, got.httpStatus);
        // The two body lines come back joined with no line breaks.
        assertEquals("first linesecond line", got.content);

        RestRequest.httpPost(m_base + "post", new RestCallback(), 1000, 1000);
        RestResult posted = (RestResult) finished(2).get(1).arg(0);
        assertEquals(200, posted.httpStatus);
        assertEquals("first linesecond line", posted.content);
    }

    @Test
    public void failedRequestsStillEndInTheCallback() throws Exception {
        RestRequest.httpGet(m_base + "missing", new RestCallback());
        RestResult missing = (RestResult) finished(1).get(0).arg(0);
        assertEquals(404, missing.httpStatus);
        // A non-200 status is passed through, but no content is kept.
        assertNull(missing.content);

        RestRequest.httpGet("not a url", new RestCallback());
        // An unparsable URL ends with status -1.
        assertEquals(-1, ((RestResult) finished(2).get(1).arg(0)).httpStatus);

        RestRequest.httpGet("file:///", new RestCallback());
        // A file URL also ends with status -1.
        assertEquals(-1, ((RestResult) finished(3).get(2).arg(0)).httpStatus);

        int closedPort;
        // Opening and then closing a socket yields a local port that nothing is listening on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        RestRequest.httpGet("http://localhost:" + closedPort + "/get", new RestCallback());
        RestResult refused = (RestResult) finished(4).get(3).arg(0);
        // A refused connection ends with -2 and the error text "Error in the request".
        assertEquals(-2, refused.httpStatus);
        assertEquals("Error in the request", refused.error);
    }
}
