/*
 * Value holder for small, medium and large shapes, with equality, hashing and text form over all
 * three.
 */
package app.ui.theme;

public final class Shapes {
    public final e0.d_2 large;
    public final e0.d_2 medium;
    public final e0.d_2 small;

    public Shapes(e0.d_2 small, e0.d_2 medium, e0.d_2 large) {
        this.small = small;
        this.medium = medium;
        this.large = large;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Shapes) {
            Shapes shapes = (Shapes) other;
            return this.small.equals(shapes.small) && this.medium.equals(shapes.medium) && this.large.equals(shapes.large);
        }
        return false;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31 in small, medium, large order, the same fields
        // equals compares, so equal instances hash alike.
        return (((this.small.hashCode() * 31) + this.medium.hashCode()) * 31) + this.large.hashCode();
    }

    public String toString() {
        return "Shapes(small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ')';
    }
}
