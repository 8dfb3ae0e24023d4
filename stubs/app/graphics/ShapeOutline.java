// Stand-in for Compose's Outline (under the name the code uses).
package app.graphics;

public abstract class ShapeOutline {
}
