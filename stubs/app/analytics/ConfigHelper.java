// Stand-in for Google Analytics for Firebase's config helper.
package app.analytics;

public class ConfigHelper extends AppPart {
    public ConfigHelper(AppServices services) {
        super(services);
    }
}
