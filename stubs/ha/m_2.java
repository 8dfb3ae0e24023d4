// Stand-in for Compose UI's Android paint (under the name the code uses): the platform paint it
// wraps (b), its shader (c), and the alpha and colour setters.
package ha;

import android.graphics.Paint;

public final class m_2 {
    public Object b = new Paint();
    public Object c;

    public final void j(float alpha) {
        ((Paint) b).setAlpha(Math.round(alpha * 255f));
    }

    public final void l(long color) {
        ((Paint) b).setColor((int) (color >>> 32));
    }
}
