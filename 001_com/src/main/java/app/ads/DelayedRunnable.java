/*
 * Runnable that holds one int and one target object and, when run, uses a fixed selector to pick
 * one of eight actions. The selector decides which cast is applied to the target, so the selector
 * and the target type must match at construction or run throws ClassCastException.
 * RetryFetchFunction builds it with selector 0 to call an updater's fetch again with the next
 * attempt number, and selector 5 maps an audio focus change code onto a player.
 */
package app.ads;

import ads_mobile_sdk.wl3;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.usercentrics.sdk.ui.secondLayer.component.adapters.UCSecondLayerTabsPagerAdapter;

public final class DelayedRunnable implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 6 falls to the default branch.
     */
    public final int switching_field;
    public final Object target;
    public final int value;

    /**
     * The parameter order is not the field order: the first int is the value and the second is the
     * selector.
     */
    public DelayedRunnable(int i, int i2, Object obj) {
        this.switching_field = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((wl3) this.target).c(this.value + 1);
                break;
            case 1:
                com.applovin.impl.adview.a_2.q((com.applovin.impl.adview.a_2) this.target, this.value);
                break;
            case 2:
                com.applovin.impl.sdk.j.b((com.applovin.impl.sdk.j.a_2) this.target, this.value);
                break;
            case 3:
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.value);
                break;
            case 4:
                UCSecondLayerTabsPagerAdapter.b((RecyclerView) this.target, this.value);
                break;
            case 5:
                j8.c_2 focusManager = ((j8.b_2) this.target).b;
                focusManager.getClass();
                int focusChange = this.value;
                // Codes -3 and -2 are handled together below, then -1 and then 1; any other code
                // is only logged as an unknown focus change.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            de.j.s(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        } else {
                            // On focus gain (1) the manager records state 1 and the player is
                            // asked to resume, keeping its current play-when-ready flag.
                            focusManager.b(1);
                            j8.a0_2 listener = focusManager.c;
                            if (listener != null) {
                                j8.d0_2 player = listener.a;
                                player.P0(1, 1, player.r0());
                            }
                        }
                    } else {
                        j8.a0_2 listener = focusManager.c;
                        if (listener != null) {
                            j8.d0_2 player = listener.a;
                            boolean playWhenReady = player.r0();
                            // On permanent loss (-1) the player gets command -1 with 2 when
                            // play-when-ready is set and 1 otherwise; a() is then called on the
                            // manager.
                            player.P0(-1, !playWhenReady ? 1 : 2, playWhenReady);
                        }
                        focusManager.a();
                    }
                } else if (focusChange != -2) {
                    // Code -3 only records state 3 and does not notify the player.
                    focusManager.b(3);
                } else {
                    j8.a0_2 listener = focusManager.c;
                    if (listener != null) {
                        j8.d0_2 player = listener.a;
                        boolean playWhenReady = player.r0();
                        // Code -2 sends command 0 with 2 when play-when-ready is set and 1
                        // otherwise, then records state 2.
                        player.P0(0, playWhenReady ? 2 : 1, playWhenReady);
                    }
                    focusManager.b(2);
                }
                break;
            case 6:
                ((s2.b_2) this.target).i(this.value);
                break;
            default:
                ((vp.g1_2) this.target).onStatus(this.value);
                break;
        }
    }
}
