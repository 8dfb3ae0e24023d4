// Stand-in for ExoPlayer's colour space lookup (under the name the code uses): -1 for none known.
package aa;

public final class c_2 {
    private c_2() {
    }

    public static int a(int isoColorPrimaries) {
        return -1;
    }
}
