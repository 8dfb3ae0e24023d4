// Stand-in for the Nanigans SDK's stored event: its row, URL, category, name and the number of
// the attempt to send it that comes next.
package tracking;

public final class PendingEvent {
    public final long id;
    public final String url;
    public final SuppressCategory category;
    public final String name;
    public final int attempts;

    public PendingEvent(long id, String url, SuppressCategory category, String name, int attempts) {
        this.id = id;
        this.url = url;
        this.category = category;
        this.name = name;
        this.attempts = attempts;
    }

    @Override
    public String toString() {
        return "PendingEvent " + id + " " + url;
    }
}
