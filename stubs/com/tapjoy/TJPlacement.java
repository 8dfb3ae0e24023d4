// Stand-in for a Tapjoy placement (see Tapjoy for what it answers).
package com.tapjoy;

public final class TJPlacement {
    private final String m_name;
    private final TJPlacementListener m_listener;
    private boolean m_available;
    private boolean m_ready;

    TJPlacement(String name, TJPlacementListener listener) {
        m_name = name;
        m_listener = listener;
    }

    public String getName() {
        return m_name;
    }

    public void requestContent() {
        Tapjoy.post(() -> {
            if (m_name.isEmpty()) {
                m_listener.onRequestFailure(this, new TJError(Tapjoy.ERROR_EMPTY_PLACEMENT, "Empty placement name"));
                return;
            }
            m_available = true;
            m_listener.onRequestSuccess(this);
            m_ready = true;
            m_listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return m_available;
    }

    public boolean isContentReady() {
        return m_ready;
    }

    public void showContent() {
        if (!m_ready) {
            return;
        }
        m_available = m_ready = false;
        // Unlike Tapjoy, which shows the ad and reports its dismissal only once the user closes
        // it, both callbacks come back to back here.
        Tapjoy.post(() -> {
            m_listener.onContentShow(this);
            m_listener.onContentDismiss(this);
        });
    }
}
