// Stand-in for Google Analytics for Firebase's consent types.
package app.analytics;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
