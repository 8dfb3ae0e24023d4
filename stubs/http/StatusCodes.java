// Stand-in for an HTTP status helper (under the name the code uses): 2xx is success.
package http;

public final class StatusCodes {
    private StatusCodes() {
    }

    public static boolean isSuccessful(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }
}
