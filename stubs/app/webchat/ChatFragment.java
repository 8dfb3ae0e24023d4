// Stand-in for Helpshift's webchat fragment (under the name the code uses): the support screen it
// is shown in.
package app.webchat;

import com.helpshift.activities.HSMainActivity;

public class ChatFragment {
    public HSMainActivity activity;
}
