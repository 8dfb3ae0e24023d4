// Stand-in for androidx.emoji2's EditText helper (under the name the code uses).
package ie;

import android.widget.EditText;

public class u_2 {
    public final EditText view;

    public u_2(EditText view) {
        this.view = view;
    }
}
