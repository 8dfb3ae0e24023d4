package applinks;

/**
 * Represents a classified web link.
 */
public final class LinkKind {
    /**
     * Set only by the chosen constructor: 0 for (boolean, String), 1 for (String, boolean).
     * toString formats only kind 1.
     */
    public final int kind;

    /**
     * Whether the link is an applink or not.
     */
    public final boolean applink;

    /**
     * Optional label shown after the kind.
     */
    public final String label;

    /**
     * @param applink Whether the link is an applink or not.
     * @param label Optional label shown after the kind.
     */
    public LinkKind(boolean applink, String label) {
        kind = 0;
        this.label = label;
        this.applink = applink;
    }

    /**
     * @param label Optional label shown after the kind.
     * @param applink Whether the link is an applink or not.
     */
    public LinkKind(String label, boolean applink) {
        kind = 1;
        this.label = label;
        this.applink = applink;
    }

    @Override
    public String toString() {
        // Kind 0 falls back to Object's default string. Kind 1 gives "Applink(x)" with a label
        // "x", or just "Unclassified" when the label is null.
        switch (kind) {
            case 1:
                {
                    String name = applink ? "Applink" : "Unclassified";
                    String label = this.label;
                    return label != null ? name + "(" + label + ")" : name;
                }
            default:
                return super.toString();
        }
    }
}
