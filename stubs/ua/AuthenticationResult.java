// Stand-in for the Play Games v2 AuthenticationResult, in the package that the code uses.
package ua;

public final class AuthenticationResult {
    public final boolean authenticated;

    public AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
