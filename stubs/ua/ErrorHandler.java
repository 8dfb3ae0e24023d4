// Stand-in for the Play Games v2 AuthenticationResult (under the names the code uses).
package ua;

public final class ErrorHandler {
    public final boolean authenticated;

    public ErrorHandler(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
