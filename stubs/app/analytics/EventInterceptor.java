// Stand-in for Google Analytics for Firebase's event interceptor.
package app.analytics;

public interface EventInterceptor {

}
