// Stand-in for Google Analytics for Firebase's event interceptor as the measurement service sets it.
package events;

public interface ServiceEventInterceptor extends app.analytics.EventInterceptor {

}
