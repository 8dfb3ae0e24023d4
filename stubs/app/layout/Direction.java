// Stand-in for Compose's LayoutDirection (under the name the code uses).
package app.layout;

public enum Direction {
    Ltr,
    Rtl
}
