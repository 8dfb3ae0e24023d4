// Stand-in for Compose UI's font request (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package z1;

public final class TextSpec {
    public final Object fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object fontFamily;

    public TextSpec(Object fontFamilyResolved, Object fontWeight, int fontStyle, int fontSynthesis, Object fontFamily) {
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
    }
}
