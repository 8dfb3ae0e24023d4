// Stand-in for Firebase Messaging's transport connection (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package messaging;

import com.google.firebase.messaging.MultiRoleComponent;

public class MessagingConnector {
    public MultiRoleComponent component;
}
