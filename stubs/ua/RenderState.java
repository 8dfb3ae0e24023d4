// Stand-in for the Play Games v2 sign-in client's interface (GamesSignInClient, under the name the
// code uses).
package ua;

import com.google.android.gms.tasks.Task;

public interface RenderState {
    Task<ErrorHandler> isAuthenticated();

    Task<ErrorHandler> signIn();

    Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken);
}
