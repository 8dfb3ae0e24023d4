// Stand-in for a font request callback (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package fonts;

import android.graphics.Typeface;

public interface FontConsumer {
    void applyTypeface(Typeface typeface);
}
