/*
 * Browser tab callback whose behaviour is chosen by mode. Mode 1 records each navigation event
 * code inside a traced span tied to the b90 connection's tracer. Mode 0 turns a relationship
 * validation result either into a RuntimeException or into a handoff of the
 * SettingsServiceConnection's session to its activity. Other modes ignore both callbacks. The
 * callback field must be the connection type the mode expects, since each branch casts it.
 */
package customtabs;

import app.ads.PassThroughException;

import ads_mobile_sdk.b90;
import ads_mobile_sdk.dt2;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.fw0;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.mv0;
import ads_mobile_sdk.ou0;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.s8_2;
import ads_mobile_sdk.tu0;
import ads_mobile_sdk.uw0;
import ads_mobile_sdk.ux2;

import android.net.Uri;
import android.os.Bundle;

import browser.TabsCallback;
import browser.TabsServiceConnection;

import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;

import failures.WrappedException;

import java.util.concurrent.CancellationException;

import lists.EmptyList;

public final class NavigationCallback extends TabsCallback {
    public final int mode;
    /**
     * Held as the base type; mode 1 casts it to b90 and mode 0 to SettingsServiceConnection, so a
     * mismatch fails with ClassCastException.
     */
    public final TabsServiceConnection callback;

    public NavigationCallback(TabsServiceConnection callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        try {
            switch (mode) {
                case 1:
                    {
                        ux2 tracer = ((b90) callback).c;
                        fw0 eventName = fw0.CUI_NAME_CUSTOM_TABS_NAVIGATION_EVENT;
                        kh3 traceContext = new kh3(new eq2(), new ih1(), new dt2(), new s8_2());
                        EmptyList tags = EmptyList.INSTANCE;
                        // The span source depends on this check: when hh3.b().a is null the span
                        // comes from the connection's tracer via ux2.a, otherwise from hh3.a with
                        // the same name and tags.
                        if (hh3.b().a == null) {
                            rg3 span = ux2.a(tracer, eventName, tags, traceContext);
                            try {
                                // The assignment is the only traced work; span.close() below runs
                                // only when it completes without throwing.
                                hh3.a().e().A = navigationEvent;
                            } catch (Throwable error) {
                                try {
                                    // Each failure is first passed to span.b; a
                                    // PassThroughException is then rethrown unchanged before
                                    // span.a ever sees it.
                                    span.b(error);
                                    if (error instanceof PassThroughException) {
                                        throw error;
                                    }
                                    span.a(error);
                                    // Remaining failures are mapped by type: WrappedException to
                                    // uw0, CancellationException to ou0, mv0 rethrown as it is,
                                    // and anything else wrapped in tu0.
                                    if (error instanceof WrappedException) {
                                        throw new uw0((WrappedException) error);
                                    }
                                    if (error instanceof CancellationException) {
                                        throw new ou0((CancellationException) error);
                                    }
                                    if (error instanceof mv0) {
                                        throw error;
                                    }
                                    throw new tu0(error);
                                } catch (Throwable failure) {
                                    try {
                                        // Whatever left the mapping above is rethrown here, and
                                        // the finally block passes the span and that throwable to
                                        // f_2.j before it propagates.
                                        throw failure;
                                    } finally {
                                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.f_2.j(span,
                                                failure);
                                    }
                                }
                            }
                            span.close();
                        } else {
                            // Same handling as the branch above; only the span source differs.
                            rg3 span = hh3.a(eventName, tags, true);
                            try {
                                hh3.a().e().A = navigationEvent;
                            } catch (Throwable error) {
                                try {
                                    span.b(error);
                                    if (error instanceof PassThroughException) {
                                        throw error;
                                    }
                                    span.a(error);
                                    if (error instanceof WrappedException) {
                                        throw new uw0((WrappedException) error);
                                    }
                                    if (error instanceof CancellationException) {
                                        throw new ou0((CancellationException) error);
                                    }
                                    if (error instanceof mv0) {
                                        throw error;
                                    }
                                    throw new tu0(error);
                                } catch (Throwable failure) {
                                    try {
                                        throw failure;
                                    } finally {
                                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.f_2.j(span,
                                                failure);
                                    }
                                }
                            }
                            span.close();
                        }
                        return;
                    }
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, escapes this override through sneakyThrow without
            // being wrapped again.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
        switch (mode) {
            case 0:
                {
                    // SettingsServiceConnection builds this callback with mode 0 and passes it to
                    // newSession before it requests validation of its settings uri.
                    SettingsServiceConnection connection = (SettingsServiceConnection) callback;
                    if (!connection.activity.isFinishing()) {
                        // A failed validation throws with the requested origin in the message;
                        // when the activity is already finishing, neither the throw nor the
                        // handoff happens.
                        if (!result) {
                            throw new RuntimeException("Failed to validate origin " + requestedOrigin);
                        }
                        ManageDataLauncherActivity.a(connection.activity, connection.session);
                    }
                    return;
                }
            default:
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged and the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
