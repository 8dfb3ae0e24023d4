// Stand-in for Google Analytics for Firebase's session tracker.
package app.analytics;

public class SessionTracker extends WorkerPart {

}
