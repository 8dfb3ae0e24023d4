// Stand-in for Google Analytics for Firebase's stored configuration.
package app.analytics;

public class ConfigStore {

}
