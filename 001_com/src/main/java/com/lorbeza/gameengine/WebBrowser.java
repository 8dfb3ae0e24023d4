/*
 * Embeds a WebView in the owning game activity and reports navigation to native code through
 * onNavigate. Public calls change m_open and m_url at once. They post all view work through
 * Application.runInUiThread, so the view appears some time after open and disappears some time
 * after close. Each posted task checks m_view for null so that it does nothing when no view
 * exists. Links clicked inside the page go through WbEventHandler, which loads them itself. On
 * close, a handler that refuses every load is installed before the view is destroyed.
 */
package com.lorbeza.gameengine;

import android.graphics.Paint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebBrowser
{
  /**
   * Null when WebView lacks setLayerType. Transparency then only clears the background.
   */
  private static final Method s_setLayerTypeMethod;
  private static Object[] s_setLayerTypeParameters;

  private final GameActivity m_owner;

  private WebView m_view;
  private String m_url;
  private long m_nativePtr;
  private boolean m_open;
  private boolean m_transparent;

  /**
   * Resolves setLayerType once, shared by all instances.
   */
  static
  {
    Method  getLayerTypeMethodTmp;
    try
    {
      // Looked up by reflection so that a missing method does not break on
      // platforms where it doesn't exist
      getLayerTypeMethodTmp = android.webkit.WebView.class.getMethod("setLayerType", int.class, android.graphics.Paint.class);
    }
    catch (final NoSuchMethodException e)
    {
      getLayerTypeMethodTmp = null;
    }
    s_setLayerTypeMethod = getLayerTypeMethodTmp;

    if (s_setLayerTypeMethod != null)
    {
      // SOFTWARE LAYER TYPE
      s_setLayerTypeParameters = new Object[] { 1, null };
    }
    else
    {
      s_setLayerTypeParameters = null;
    }
  }

  public WebBrowser(GameActivity owner)
  {
    Application.trace("WebBrowser.<ctor>()");

    // Fails at construction rather than later on the UI thread, where the owner is first used.
    if (owner == null)
    {
      throw new NullPointerException();
    }

    m_owner = owner;
  }

  public final void update()
  {
  }

  public final void open(final int x, final int y, final int width, final int height, boolean transparent)
  {
    Application.trace("WebBrowser.open(%d, %d, %d, %d)", x, y, width, height);

    // A second open while already open is ignored, along with its placement and transparency
    // arguments.
    if (!m_open)
    {
      m_transparent = transparent;
      // m_view stays null until this task runs on the UI thread.
      Application.runInUiThread(new Runnable(){
      public void run()
      {
        m_view = new WebView(m_owner);
        m_view.setInitialScale(100);
        m_owner.addView(m_view, x, y, width, height);
        // Keeps clicked links inside this view and reports them to native code.
        m_view.setWebViewClient(new WbEventHandler());
        }
      });

      // Set before the view exists, so calls made right after open are posted rather than dropped.
      m_open = true;
    }
  }

  public final boolean isOpen()
  {
    Application.trace("WebBrowser.isOpen()");

    return m_open;

  }

  public final void close()
  {
    Application.trace("WebBrowser.close()");

    if (m_open)
    {
      // m_open is cleared at once, while the view is removed later on the UI thread.
      // A repeated close therefore finds m_open false and posts nothing.
      Application.runInUiThread(new Runnable(){
        public void run()
        {
          if (m_view != null)
          {
            m_owner.removeView(m_view);
            // Swapped in before destroy. Its handler returns true for every URL, so no link is
            // loaded from now on.
            m_view.setWebViewClient(new NullWbEventHandler());
            m_view.destroy();
            m_view = null;
          }
        }
      });

      m_open = false;
    }
  }

  public final void setPlacement(final int x, final int y, final int width, final int height)
  {
    Application.trace("WebBrowser.setPlacement(%d, %d, %d, %d)", x, y, width, height);

    if (m_open)
    {
      Application.runInUiThread(new Runnable(){
        public void run()
        {
          if (m_view != null)
          {
            m_owner.moveView(m_view, x, y, width, height);
          }
        }
      });
    }
  }

  public final void refresh()
  {
    Application.trace("WebBrowser.refresh()");

    if (m_open)
    {
      Application.runInUiThread(new Runnable(){
        public void run()
        {
          if (m_view != null)
          {
            m_view.reload();
          }
        }
      });
    }
  }

  public final void navigate(final String url)
  {
    Application.trace("WebBrowser.navigate(\"%s\")", url);

    if (m_open)
    {
      Application.runInUiThread(new Runnable(){
        public void run()
        {
          if (m_view != null)
          {
            m_view.loadUrl(url);
            // Transparency is applied again after each load request.
            updateTransparency();
          }
        }
      });

      // m_url records the request before the page loads, and native code is told on the calling
      // thread.
      m_url = url;
      onNavigate(url);
    }
  }

  public final String getUrl()
  {
    Application.trace("WebBrowser.getUrl()");

    return m_url;
  }

  /**
   * Expects m_view to be non-null, as at both call sites. Does nothing for an opaque browser.
   */
  private final void updateTransparency()
  {
    if (m_transparent)
    {
      // Transparent WebView instruction
      m_view.setBackgroundColor(0);

      if (s_setLayerTypeMethod != null)
      {
        // Set layer type to software where available
        try
        {
          // Passes layer type 1 with a null paint. Failures are ignored and leave only the cleared
          // background.
          s_setLayerTypeMethod.invoke(m_view, s_setLayerTypeParameters);
        }
        catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
        {
          // Failed to set Layer Type... oh well...
        }
      }
    }
  }

  private class NullWbEventHandler extends WebViewClient
  {
    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {  
      // True means the WebView does not load the URL itself.
      return true;  
    }
  }

  private class WbEventHandler extends WebViewClient
  {
    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, final String url)
    {  
        // With a null view, false lets the WebView handle the URL itself.
        boolean handled = false;

        if (view != null)
        {
          Application.trace("WebBrowser.WbEventHandler.shouldOverrideUrlLoading(\"%s\")", url);

          // Loads the URL here and returns true, so the WebView does not load it a second time.
          view.loadUrl(url);
  
          updateTransparency();
  
          // Posted to the UI thread here, while navigate updates m_url and calls onNavigate on its
          // caller's thread.
          Application.runInUiThread(new Runnable(){
            public void run()
            {
              m_url = url;
              onNavigate(url);
            }
          });
  
          handled = true;
        }

        return handled;  
    }
  }

  public final native void onNavigate(String url);
  public final native void onClose();
}
