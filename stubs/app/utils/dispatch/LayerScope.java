// Stand-in for Compose UI's graphics layer scope (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package app.utils.dispatch;

public class LayerScope {
    public float alpha = 1f;
}
