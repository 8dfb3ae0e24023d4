// Stand-in for Compose UI's Android canvas (under the name the code uses): the platform canvas (a)
// that save and restore (f) go to.
package a1;

import android.graphics.Canvas;

import app.utils.dispatch.r_2;

public class b_2 implements r_2 {
    public final Canvas a;

    public b_2(Canvas canvas) {
        this.a = canvas;
    }

    @Override
    public void save() {
        a.save();
    }

    @Override
    public void f() {
        a.restore();
    }
}
