// Stand-in for Compose UI's Brush (under the name the code uses): what a brush does to a paint.
package app.utils.dispatch;

public abstract class p_2 {
    /** Applies the brush to the paint for a size (packed width and height) at an alpha. */
    public abstract void a(float alpha, long size, ha.m_2 paint);
}
