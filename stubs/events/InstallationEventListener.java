// Stand-in for Google Analytics for Firebase's event interceptor as the app names it.
package events;

public interface InstallationEventListener extends app.analytics.EventInterceptor {

}
