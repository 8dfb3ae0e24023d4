// Stand-in for the Play Games v2 sign-in client's interface (GamesSignInClient), in the package that
// the code uses.
package ua;

import com.google.android.gms.tasks.Task;

public interface GamesSignInClient {
    Task<AuthenticationResult> isAuthenticated();

    Task<AuthenticationResult> signIn();

    Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken);
}
