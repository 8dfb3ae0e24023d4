// Stand-in for a part of Google Analytics for Firebase's upload controller, made and started in turn.
package app.analytics;

public class AppPart {
    public final AppServices services;
    public boolean initialized;

    public AppPart(AppServices services) {
        this.services = services;
    }

    public void init() {
        initialized = true;
        services.componentsInit++;
    }
}
