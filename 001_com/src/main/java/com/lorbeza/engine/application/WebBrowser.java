/*
 * Embeds a WebView in the game activity at a given rectangle and connects it to native code.
 * Callers open, navigate, reload, go back, move or close the view, and every method but open posts
 * its view work through Application.runInUiThread. Main-frame links are intercepted so m_url and
 * native onNavigate follow the page. SSL errors cancel the load and report onNavigateError(1), and
 * detaching the view fires native onClose. While open, the object listens to activity state:
 * onDestroy removes the view and onResume adds the same view back from the saved WebViewInfo. An
 * optional chrome client sends web file pickers through the system chooser.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebBrowser implements IActivityStateListener {
    /**
     * Last URL passed to navigate or followed through an intercepted main-frame link; getUrl
     * returns it without asking the view.
     */
    private String m_url;
    /**
     * View currently shown; close's Runnable nulls it only while it still refers to the view being
     * destroyed, so a view made by a later open survives.
     */
    private CustomWebView m_view;
    /**
     * Arguments of the most recent open(int...), reused by the private open() when the view is
     * added back after the activity is destroyed.
     */
    private WebViewInfo m_webViewInfo;
    private WbEventHandler m_wbEventHandler;
    /**
     * Created only when open is called with useChrome; the private open installs it only under
     * that same flag.
     */
    private WbChromeEventHandler m_wbChromeEventHandler;
    /**
     * Set at the end of open(int...) and cleared by close; goBack, navigate, refresh and
     * setPlacement do nothing while it is false.
     */
    private boolean m_open;
    /**
     * Records in onDestroy whether the browser was open, so onResume adds the view back; the
     * private open clears it.
     */
    private boolean needToReshow = false;

    private static final String FILE_SELECTION_ALLOWED_TYPES = "*/*";
    /**
     * Used both to register the result callback and as the startActivityForResult code, so
     * onActivityResult can ignore results meant for other requests.
     */
    private static final int FILE_SELECTION_ACTIVITY_REQUEST_ID = 575757;

    /**
     * Keeps the placement and options given to open so they can be applied again after the
     * activity is destroyed and resumed.
     */
    public class WebViewInfo {
        public int x;
        public int y;
        public int width;
        public int height;
        public boolean transparent;
        public boolean useChrome;
        public WebViewInfo(int nX, int nY, int nWidth, int nHeight, boolean transparent, boolean useChrome) {
            x = nX;
            y = nY;
            width = nWidth;
            height = nHeight;
            this.transparent = transparent;
            this.useChrome = useChrome;
        }
    }

    /**
     * Navigation client: cancels every SSL error and routes main-frame links through this class so
     * native code sees each page change.
     */
    public class WbEventHandler extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Application.trace("onReceivedSslError = %s", error.toString());

            // The load is cancelled rather than continued, then native code gets error id 1.
            handler.cancel();
            onNavigateError(1);
        }

        @Override
        public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
            // Returns true except for embedded frames, so the WebView never follows a main-frame
            // link itself. Pages are loaded here so m_url and native onNavigate stay in step. Once
            // the browser is closed, navigation requests are swallowed.
            if ((view != null) && (request != null) && isBrowserOpen(WebBrowser.this)) {
                String sURL = request.getUrl().toString();
                Application.trace("WebBrowser.WbEventHandler.shouldOverrideUrlLoading(\"%s\")", sURL);
                if (!request.isForMainFrame()) {
                    // Embedded frames navigate within themselves.
                    return false;
                }
                if (sURL.startsWith("mailto:")) {
                    // Standard email launcher for all apps.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(sURL));
                    Context context = view.getContext();
                    Resources res = context.getResources();
                    // The chooser title comes from a string resource looked up by the name
                    // send_email at run time; if none exists, getIdentifier returns 0 and
                    // getString throws Resources.NotFoundException.
                    context.startActivity(Intent.createChooser(intent, res.getString(res.getIdentifier("send_email", "string", context.getPackageName()))));
                    return true;
                }

                // Else, we load the page in the Web view
                view.loadUrl(sURL);
                // Transparency is applied again after every intercepted load.
                refreshTransparency(WebBrowser.this);

                setUrl(WebBrowser.this, sURL);
                onNavigate(sURL);
            }

            return true;
        }
    }

    /**
     * Holds at most one pending callback of each kind and answers it when the activity delivers
     * the picker result.
     */
    public class WbChromeEventHandler extends WebChromeClient implements IActivityResultCallback {
        private ValueCallback<Uri[]> filePath = null;
        private ValueCallback<Uri> fileMessage = null;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only one pending callback is answered per result, and the single-Uri fileMessage is
            // checked first.
            if(requestCode == FILE_SELECTION_ACTIVITY_REQUEST_ID) {
                if(this.fileMessage != null) {
                    Uri result = null;

                    // A cancelled pick or missing Intent passes null to the page's callback.
                    if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                        result = data.getData();
                    }

                    this.fileMessage.onReceiveValue(result);
                    this.fileMessage = null;
                } else if (this.filePath != null) {
                    Uri[] result = null;

                    if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                        // Only the Intent's data string is read, so the array holds at most one
                        // URI.
                        result = new Uri[]{Uri.parse(data.getDataString())};
                    }

                    this.filePath.onReceiveValue(result);
                    this.filePath = null;
                }
            }
        }

        @Override
        public boolean onShowFileChooser (WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams params) {
            // An earlier pending request is answered with null before it is replaced, so that page
            // is not left waiting.
            if(this.filePath != null) {
                this.filePath.onReceiveValue(null);
            }

            this.filePath = filePath;

            GameActivity activity = ActivityManager.getActivity();
            // The callback is registered before the picker starts, so the result is routed back
            // here.
            activity.addActivityResultCallback(FILE_SELECTION_ACTIVITY_REQUEST_ID, this);

            Intent selectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            selectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            selectionIntent.setType(FILE_SELECTION_ALLOWED_TYPES);

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, selectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select File");

            activity.startActivityForResult(chooserIntent, FILE_SELECTION_ACTIVITY_REQUEST_ID);

            // Returning true tells the WebView that the chooser is handled and that filePath will
            // be called later.
            return true;
        }

        /**
         * Single-Uri variant: it stores fileMessage and starts the same picker; acceptType and
         * capture are not read, so any type is offered.
         */
        public void openFileChooser(ValueCallback<Uri> filePath, String acceptType, String capture ) {
            this.fileMessage = filePath;

            Intent selectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            selectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            selectionIntent.setType(FILE_SELECTION_ALLOWED_TYPES);

            GameActivity activity = ActivityManager.getActivity();
            activity.addActivityResultCallback(FILE_SELECTION_ACTIVITY_REQUEST_ID, this);

            Intent chooser = Intent.createChooser(selectionIntent, "File Chooser");
            activity.startActivityForResult(chooser, FILE_SELECTION_ACTIVITY_REQUEST_ID);
        }
    }

    /**
     * Calls native onClose whenever the view leaves its window, before the WebView's own detach
     * handling.
     */
    public class CustomWebView extends WebView {
        public CustomWebView(Context context) {
            super(context);
        }

        @Override
        public void onDetachedFromWindow() {
            onClose();
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRecreate() {
    }

    /**
     * Removes the view but keeps m_view and m_open, so onResume can add the same configured view
     * back.
     */
    @Override
    public void onDestroy() {
        GameActivity activity = ActivityManager.getActivity();
        activity.removeView(m_view);
        needToReshow = m_open;
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        if (needToReshow) {
            open();
        }
    }

    /**
     * setLayerType is looked up by reflection once; if it is absent the field is null and
     * transparency only sets the background colour.
     */
    private static final Method s_setLayerTypeMethod;
    static {
        Method method = null;
        try {
            @SuppressWarnings("rawtypes")
            Class[] params = {int.class, Paint.class};
            method = WebView.class.getMethod("setLayerType", params);
        } catch (NoSuchMethodException e) {
            // method will still be null.
        }
        s_setLayerTypeMethod = method;
    }
    private static Object[] s_setLayerTypeParameters;
    static {
        if (s_setLayerTypeMethod != null)
            s_setLayerTypeParameters = new Object[]{View.LAYER_TYPE_SOFTWARE, null};
        else
            s_setLayerTypeParameters = null;
    }

    /**
     * Static accessors that the inner handlers and Runnables use to read or change this instance's
     * state.
     */
    public static boolean isBrowserOpen(WebBrowser instance) {
        return instance.m_open;
    }

    public static CustomWebView getWebView(WebBrowser instance) {
        return instance.m_view;
    }

    public static void markClosed(WebBrowser instance) {
        instance.m_open = false;
    }

    public static void setUrl(WebBrowser instance, String sUrl) {
        instance.m_url = sUrl;
    }

    public static void clearWebView(WebBrowser instance) {
        instance.m_view = null;
    }

    public static void refreshTransparency(WebBrowser instance) {
        instance.updateTransparency();
    }

    /**
     * Only turns transparency on; when transparent is false the view's background and layer type
     * are left as they are.
     */
    private void updateTransparency() {
        if (m_view != null) {
            if (m_webViewInfo.transparent) {
                m_view.setBackgroundColor(Color.TRANSPARENT);
                // Enable clear background on Android
                if (s_setLayerTypeMethod != null) {
                    try {
                        // Any reflection failure is swallowed, so the view keeps its current layer
                        // type.
                        s_setLayerTypeMethod.invoke(m_view, s_setLayerTypeParameters);
                    } catch (IllegalArgumentException e) {
                        // If the method is somehow invalid for our object, this exception will result.
                    } catch (InvocationTargetException e) {
                        // The invoked method itself went wrong.
                    } catch (IllegalAccessException e) {
                        // The method is not accessible; leave the layer type unchanged.
                    }
                }
            }
        }
    }

    public final void close() {
        Application.trace("WebBrowser.close()");
        // The listener is removed and m_open cleared at once; the Runnable removes and destroys
        // this view later, so an open() before then builds a new one that it leaves in place.
        if (m_open) {
            ActivityManager.removeActivityStateListener(this);
            markClosed(this);
            final CustomWebView closed = getWebView(this);
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    // The Runnable captures the view present at close time, not whatever m_view
                    // holds when it runs.
                    ActivityManager.getActivity().removeView(closed);
                    // The view is destroyed only after removal, so it is no longer in the layout
                    // when it is torn down.
                    closed.destroy();
                    if (getWebView(WebBrowser.this) == closed) {
                        clearWebView(WebBrowser.this);
                    }
                }
            };
            Application.runInUiThread(action);
        }
    }

    public final String getUrl() {
        Application.trace("WebBrowser.getUrl()");
        return m_url;
    }

    public final void goBack() {
        Application.trace("WebBrowser.goBack()");
        if (m_open) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    if (getWebView(WebBrowser.this) != null) {
                        CustomWebView view = getWebView(WebBrowser.this);
                        view.goBack();
                    }
                }
            };
            Application.runInUiThread(action);
        }
    }

    public final boolean isOpen() {
        Application.trace("WebBrowser.isOpen()");
        return m_open;
    }

    /**
     * m_url and onNavigate are updated at once on the calling thread, before the posted loadUrl
     * runs.
     */
    public final void navigate(final String url) {
        Application.trace("WebBrowser.navigate(\"%s\")", url);
        if (m_open) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    if (getWebView(WebBrowser.this) != null) {
                        CustomWebView view = getWebView(WebBrowser.this);
                        view.loadUrl(url);
                    }
                }
            };
            Application.runInUiThread(action);
            m_url = url;
            onNavigate(m_url);
        }
    }

    public final native void onClose();
    public final native void onNavigate(String sURL);
    public final native void onNavigateError(int errorId);

    /**
     * Builds a fresh view, handlers and placement, then adds the view directly on the calling
     * thread, not through runInUiThread.
     */
    public final void open(int x, int y, int width, int height, boolean transparent, boolean useChrome) {
        Application.trace("WebBrowser.open(%d, %d, %d, %d)", x, y, width, height);
        if (m_open) {
            // Keep the previously created m_view.
            return;
        }

        // The listener is registered first, so an activity destroy after this point removes the
        // view and its resume adds it back.
        ActivityManager.addActivityStateListener(this);
        m_webViewInfo = new WebViewInfo(x, y, width, height, transparent, useChrome);
        m_wbEventHandler = new WbEventHandler();
        if(useChrome) {
            m_wbChromeEventHandler = new WbChromeEventHandler();
        }
        m_view = new CustomWebView(ActivityManager.getActivity());
        // Transparency is set before the view is added, so the first frame already uses the chosen
        // background.
        updateTransparency();
        open();

        m_open = true;
    }

    public final void refresh() {
        Application.trace("WebBrowser.refresh()");
        if (m_open) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    if (getWebView(WebBrowser.this) != null) {
                        CustomWebView view = getWebView(WebBrowser.this);
                        view.reload();
                    }
                }
            };
            Application.runInUiThread(action);
        }
    }

    /**
     * Moves the live view only; m_webViewInfo is not updated, so after a destroy and resume the
     * view returns to the rectangle given to open.
     */
    public final void setPlacement(final int x, final int y, final int width, final int height) {
        Application.trace("WebBrowser.setPlacement(%d, %d, %d, %d)", x, y, width, height);
        if (m_open) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    if (getWebView(WebBrowser.this) != null) {
                        GameActivity activity = ActivityManager.getActivity();
                        activity.moveView(getWebView(WebBrowser.this), x, y, width, height);
                    }
                }
            };
            Application.runInUiThread(action);
        }
    }

    /**
     * Shared by open(int...) and onResume: it applies settings, adds m_view at the stored
     * placement and installs the clients. It needs m_view and m_webViewInfo to be set.
     */
    private void open() {
        m_view.getSettings().setLoadWithOverviewMode(true);
        m_view.getSettings().setUseWideViewPort(true);
        m_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        GameActivity activity = ActivityManager.getActivity();
        activity.addView(m_view, m_webViewInfo.x, m_webViewInfo.y, m_webViewInfo.width, m_webViewInfo.height);
        m_view.setWebViewClient(m_wbEventHandler);
        if(m_webViewInfo.useChrome) {
            // Without useChrome no chrome client is set, so pages get no file chooser from this
            // class.
            m_view.setWebChromeClient(m_wbChromeEventHandler);
        }
        m_view.getSettings().setJavaScriptEnabled(true);
        m_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_view.getSettings().setBuiltInZoomControls(true);
        needToReshow = false;
    }
}
