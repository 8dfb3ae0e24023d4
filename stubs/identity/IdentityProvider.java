// Stand-in for Firebase Installations as Remote Config uses it.
package identity;

import com.google.android.gms.tasks.Task;

public interface IdentityProvider {
    Task<?> fetchId();

    Task<?> fetchToken();
}
