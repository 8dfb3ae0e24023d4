// Stand-in for Compose Material's button colours (under the name the code uses): background and
// content, enabled and disabled.
package h0;

public final class i_2 {
    public final long a, b, c, d;

    public i_2(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor) {
        this.a = backgroundColor;
        this.b = contentColor;
        this.c = disabledBackgroundColor;
        this.d = disabledContentColor;
    }
}
