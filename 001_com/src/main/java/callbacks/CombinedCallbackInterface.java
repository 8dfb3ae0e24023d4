package callbacks;

import ads.core.NavigationListener;

import extras.ExtraCallback;

/**
 * Combines {@link NavigationListener} and {@link ExtraCallback}.
 */
public interface CombinedCallbackInterface extends NavigationListener, ExtraCallback {
}
