// Stand-in for Firebase Messaging's transport connection (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package messaging;

import com.google.firebase.messaging.q_2;

public class MessagingConnector {
    public q_2 component;
}
