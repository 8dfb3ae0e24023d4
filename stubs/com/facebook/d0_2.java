// Stand-in for Compose animation's per-dimension springs (under the name the code shipped it):
// only unreached branches of app.dispatch5.DispatchAdapter make one.
package com.facebook;

import x.l_2;
import x.m_2;
import x.t_2;
import x.u_2;

public class d0_2 implements m_2 {
    private final u_2 spring;

    public d0_2(float dampingRatio, l_2 threshold) {
        spring = new u_2(dampingRatio, 0.01f);
    }

    @Override
    public t_2 get(int index) {
        return spring;
    }
}
