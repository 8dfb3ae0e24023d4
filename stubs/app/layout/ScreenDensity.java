// Stand-in for Compose's Density (under the name the code uses).
package app.layout;

public interface ScreenDensity {
}
