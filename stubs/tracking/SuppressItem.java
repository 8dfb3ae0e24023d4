// Stand-in for the Nanigans SDK's suppression entry: a category and an event name, null meaning
// any.
package tracking;

public final class SuppressItem {
    public final SuppressCategory category;
    public final String value;

    public SuppressItem(SuppressCategory category, String value) {
        this.category = category;
        this.value = value;
    }
}
