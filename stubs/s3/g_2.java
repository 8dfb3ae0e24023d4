// Stand-in for androidx.emoji2's TextView helper (under the name the code uses).
package s3;

import android.widget.TextView;

public class g_2 {
    public final TextView view;

    public g_2(TextView view) {
        this.view = view;
    }
}
