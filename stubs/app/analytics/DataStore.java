// Stand-in for Google Analytics for Firebase's cache.
package app.analytics;

public class DataStore extends AppPart {
    public DataStore(AppServices services) {
        super(services);
    }
}
