// Stand-in for Google Analytics for Firebase's event sink.
package app.analytics;

public class SinkHolder extends AppPart {
    public SinkHolder(AppServices services) {
        super(services);
    }
}
