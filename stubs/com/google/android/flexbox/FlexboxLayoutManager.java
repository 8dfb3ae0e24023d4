// Stand-in for the Flexbox library's FlexboxLayoutManager with the members that flexbox.AnchorInfo
// reads: p the flex direction (0 row, 1 row reversed, 2 column, 3 column reversed), q the flex wrap
// (0 none, 2 reversed), t whether the layout runs right to left, n the width, and B, which gives
// the start (k) and end (g) of the area that items are laid out in.
package com.google.android.flexbox;

public class FlexboxLayoutManager {
    public int p;
    public int q;
    public boolean t;
    public int n;
    public Bounds B;

    /** Whether the main axis is horizontal. */
    public boolean k() {
        return p == 0 || p == 1;
    }

    public abstract static class Bounds {
        public abstract int g();

        public abstract int k();
    }
}
