/*
 * Callback that receives a status code, any I/O failure and the response bytes.
 */
package app.analytics;

import java.io.IOException;

public interface CompletionCallback {

    void onComplete(int statusCode, IOException e, byte[] data);
}
