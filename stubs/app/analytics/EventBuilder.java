// Stand-in for Google Analytics for Firebase's event builder.
package app.analytics;

public class EventBuilder extends AppPart {
    public EventBuilder(AppServices services, int kind) {
        super(services);
    }
}
