// Stand-in for androidx's ViewPager: its scroll state and the populate step p.
package androidx.viewpager.widget;

import android.content.Context;

public class ViewPager extends android.view.ViewGroup {
    public int scrollState;
    public int populated;

    public ViewPager(Context context) {
        super(context);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void p() {
        populated++;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
