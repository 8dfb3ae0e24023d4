// Stand-in for Helpshift's HTTP request: posts the form to the URL.
package http;

import app.analytics.NetworkClient;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import request.RequestData;

/**
 * Ignores the client and kind, sends the headers and a UTF-8 form body on a fresh connection, and
 * returns only the status code, disconnecting afterwards.
 */
public class HttpRequest {
    private final String m_url;

    public HttpRequest(NetworkClient client, String url, int kind) {
        m_url = url;
    }

    public Response send(RequestData data) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(m_url).openConnection();
        try {
            connection.setDoOutput(true);
            for (Map.Entry<?, ?> header : data.headers.entrySet()) {
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            StringBuilder form = new StringBuilder();
            for (Map.Entry<?, ?> field : data.body.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(field.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            return new Response(connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
    }

    public static final class Response {
        public final int statusCode;

        Response(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
