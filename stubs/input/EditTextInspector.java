// Stand-in for the Facebook SDK's text field inspector (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package input;

import android.widget.EditText;

public class EditTextInspector {
    public void inspect(EditText view) {
    }
}
