// Stand-in for Compose's AndroidComposeView, which only a constructor of app.ads.ConfigHolder names.
package androidx.compose.ui.platform;

public class AndroidComposeView {
}
