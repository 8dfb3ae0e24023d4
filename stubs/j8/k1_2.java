// Stand-in for ExoPlayer's ParserException (under the names the code uses): a(message, cause)
// makes one for malformed media. Only unreached branches of app.dispatch5.DispatchAdapter throw it.
package j8;

import java.io.IOException;

public class k1_2 extends IOException {
    public k1_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static k1_2 a(String message, Throwable cause) {
        return new k1_2(message, cause);
    }
}
