// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): an ad view's
// visibility, d the view's rect, g and i the rects seen of it, h and j whether they were measured.
package ads_mobile_sdk;

import android.graphics.Rect;

public class nn3 {
    public final Rect d = new Rect();
    public final Rect g = new Rect();
    public final Rect i = new Rect();
    public boolean h;
    public boolean j;
}
