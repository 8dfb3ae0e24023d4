/*
 * Runs a real HTTP server on a loopback port that the operating system picks, standing in for the
 * checkout backend during the tests. start makes the server once per JVM, publishes its address in
 * the checkout.server system property, and on every call resets the configurable answers and
 * clears the request log. The handler records each request, then answers by path: boot and price
 * points with fixed JSON and configurable status, orders and session cancel with the test-set
 * bodies, and anything else with 200 and an empty object. Tests read the log through
 * requests(path) and poll for async results with await, which keeps the main looper running.
 */
package com.lorbeza.framework.solvivo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The checkout server on this machine for the tests: boot, price points, order status, session
 * cancel, logs and events. The system property checkout.server points the SDK at it. An order is
 * unpaid ("created") unless a test sets another answer.
 */
public final class CheckoutServer {
    /** One request as the server got it. */
    public static final class Request {
        /**
         * The token and authorization fields hold the X-Checkout-Token and Authorization headers,
         * or null when the request did not send them.
         */
        public final String method, path, query, token, authorization, body;

        Request(String method, String path, String query, String token, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.token = token;
            this.authorization = authorization;
            this.body = body;
        }
    }

    /**
     * Shared by all tests in the JVM, so the server and its port are reused, and the system
     * property only has to be set once.
     */
    private static CheckoutServer running;

    public final String url;
    /**
     * Written by the server's handler threads and read by the test thread, so every access is done
     * while synchronized on this list.
     */
    public final List<Request> requests = new ArrayList<>();
    /**
     * The answer fields are volatile because tests set them on their own thread while the server
     * reads them on its handler threads.
     */
    public volatile int bootStatus;
    public volatile int pricePointsStatus;
    public volatile String browserMode;
    public volatile String orderAnswer;
    public volatile String cancelAnswer;

    private CheckoutServer(HttpServer server) {
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // The body is read in full before the request is recorded, so the log holds complete
            // bodies.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("X-Checkout-Token"),
                        exchange.getRequestHeaders().getFirst("Authorization"), body));
            }
            // Paths with no case of their own, such as the logs and events URLs, get 200 with an
            // empty JSON object.
            int status = 200;
            String answer = "{}";
            if (path.equals("/mobile/v4/boot")) {
                status = bootStatus;
                answer = boot();
            } else if (path.equals("/price-points")) {
                status = pricePointsStatus;
                answer = "{\"pricingPoints\":[{\"basePriceInUSD\":\"1.99\",\"localizedPrice\":\"1.89\","
                        + "\"formattedPrice\":\"1,89 EUR\"}],\"pricingPointData\":{\"currencyCode\":\"EUR\","
                        + "\"currencySymbol\":\"EUR\",\"fractionalSeparator\":\",\",\"milSeparator\":\".\","
                        + "\"symbolPosition\":\"right\",\"spacing\":true,\"multiplier\":100}}";
            } else if (path.startsWith("/orders/")) {
                // Every path under /orders/ gets orderAnswer with status 200, whatever the
                // purchase, player and session segments are.
                answer = orderAnswer;
            } else if (path.equals("/session/cancel")) {
                answer = cancelAnswer;
            }
            // The header length is the UTF-8 byte count and not the character count, which matters
            // for the non-ASCII characters an answer may contain.
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** The server, answering as a fresh one does: boot works, external browser, order unpaid. */
    public static synchronized CheckoutServer start() {
        // Port 0 lets the operating system choose a free port; the URL built in the constructor
        // reads back the port it actually got.
        if (running == null) {
            try {
                running = new CheckoutServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("checkout.server", running.url);
        }
        // These resets run on every call, not only the first, so one test's answers and logged
        // requests never carry over into the next.
        running.bootStatus = 200;
        running.pricePointsStatus = 200;
        running.browserMode = "external";
        running.orderAnswer = "{\"state\":\"created\"}";
        running.cancelAnswer = "{\"isOrderCancelled\":true}";
        synchronized (running.requests) {
            running.requests.clear();
        }
        return running;
    }

    /**
     * baseUrl, logUrl and eventsUrl point back at this server, so every later SDK request comes
     * here. The purchaseId rule reaches the SDK as the regex ^p\d+$: "p42" passes it and "x42"
     * does not.
     */
    private String boot() {
        return "{\"paths\":{\"baseUrl\":\"" + url + "\",\"cancelPath\":\"/session/cancel\","
                + "\"pricePointsPath\":\"/price-points\",\"getOrderPath\":\"/orders\","
                + "\"manageSubscriptionsPath\":\"/subscriptions\",\"logUrl\":\"" + url + "/logs\","
                + "\"eventsUrl\":\"" + url + "/events\"},"
                + "\"settings\":{\"presentation\":{\"browserMode\":\"" + browserMode + "\"},"
                + "\"network\":{\"orderValidation\":{\"timeout\":1500,\"rate\":20,\"retry\":3},"
                + "\"connection\":{}},\"logs\":{\"severity\":\"warn\"}},"
                + "\"validations\":{\"purchaseId\":[\"^p\\\\d+$\"]}}";
    }

    /** The requests to the path so far. */
    public List<Request> requests(String path) {
        // Matches by prefix, so "/orders" also finds "/orders/p42/player/player7/session/sess-9".
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.startsWith(path)) found.add(request);
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is 20000 ms from the call; each pass first drains the main looper so
        // callbacks posted there can change the condition.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep gives the server and SDK worker threads time between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
