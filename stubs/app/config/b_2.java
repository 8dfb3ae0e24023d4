// Stand-in for FirebasePerformance, under the name that the code uses: its logger (d), its
// configuration (b) and whether collection was forced on or off (c, null when not).
package app.config;

public class b_2 {
    public static final compat.a_2 d = compat.a_2.d();

    public final mf.a_2 b = new mf.a_2();
    public Boolean c;
}
