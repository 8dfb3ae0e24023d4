// Stand-in for Compose UI's font request (in the package that the code uses): only unreached branches of app.session.CompositeLambda use it.
package z1;

public final class TypefaceRequest {
    public final Object fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object fontFamily;

    public TypefaceRequest(Object fontFamilyResolved, Object fontWeight, int fontStyle, int fontSynthesis, Object fontFamily) {
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
    }
}
