/*
 * Runs one of several chat-screen actions, picked by an integer code fixed at construction. Codes
 * 0, 1, 2 and any code above 3 first get a fragment through the holder's weak reference and do
 * nothing if it has been collected. Code 3 instead wipes stored data reached through the holder's
 * e field.
 */
package app.chat;

import com.facebook.a_2;
import com.google.firebase.messaging.p_2;
import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.services.bidtoken.y_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.util.AdUtils;
import app.dispatch5.DispatchAdapter;
import app.util.StringChecks;

public final class ChatActionTask implements Runnable {
    public final int action;
    public final p_2 holder;

    public ChatActionTask(p_2 holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // The weak reference lets this task run late without keeping the fragment alive.
                // The cast to WebChatFragment assumes the referenced fragment is always that
                // subclass; any other subclass throws ClassCastException.
                ChatFragmentBase fragment = (ChatFragmentBase) ((WeakReference) this.holder.b_4).get();
                if (fragment != null) {
                    WebChatFragment chatFragment = (WebChatFragment) fragment;
                    HSMainActivity activity = chatFragment.mainActivity;
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            }
            case 1: {
                ChatFragmentBase fragment = (ChatFragmentBase) ((WeakReference) this.holder.b_4).get();
                if (fragment != null) {
                    WebChatFragment chatFragment = (WebChatFragment) fragment;
                    HSMainActivity activity = chatFragment.mainActivity;
                    if (activity != null) {
                        ih.b_2.instance.helpcenterRequested = true;
                        activity.m("helpcenter", true);
                    }
                }
                return;
            }
            case 2: {
                ChatFragmentBase fragment = (ChatFragmentBase) ((WeakReference) this.holder.b_4).get();
                if (fragment != null) {
                    ((WebChatFragment) fragment).openWebChat();
                }
                return;
            }
            case 3: {
                // This runs in three steps: delete the files under store.h() recursively, commit a
                // full clear of the store behind store.f, then empty the in-memory map.
                y_2 store = (y_2) this.holder.e;
                AdUtils.deleteRecursively(store.h());
                ((a_2) store.f).a.edit().clear().commit();
                ((HashMap) store.h).clear();
                return;
            }
            // Any code not in 0 to 3, including negative codes, lands here.
            default: {
                ChatFragmentBase fragment = (ChatFragmentBase) ((WeakReference) this.holder.b_4).get();
                if (fragment != null) {
                    WebChatFragment chatFragment = (WebChatFragment) fragment;
                    String data = ((a_2) ((DispatchAdapter) ih.b_2.instance.dispatcher.target).target).c("local_storage_data");
                    // A null or empty stored value becomes "{}". For example, stored {"a":1}
                    // yields ..."config": {"a":1} }), and a missing value yields "config": {} }).
                    chatFragment.runScript("Helpcenter( JSON.stringify({ \"eventType\": \"setWebchatData\", \"config\": %data }));".replace("%data", StringChecks.isNullOrEmpty(data) ? "{}" : data));
                }
                return;
            }
        }
    }
}
