// Stand-in for the Facebook SDK's game request dialog (see FacebookDialog).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialog<GameRequestContent, GameRequestDialog.Result> {
    public static final class Result {
        public final String requestId;

        Result(String requestId) {
            this.requestId = requestId;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, CallbackManagerImpl.GAME_REQUEST, "com.facebook.share.GAME_REQUEST");
    }

    @Override
    Result result(Intent data) {
        // Only the request id is read, unlike the SDK's result, which also lists the recipients.
        return new Result(data == null ? null : data.getStringExtra("request"));
    }
}
