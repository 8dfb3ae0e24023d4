// Stand-in for Compose animation's FloatSpringSpec (under the name the code uses): its damping
// ratio and visibility threshold.
package x;

public class u_2 implements t_2 {
    public final float dampingRatio;
    public final float visibilityThreshold;

    public u_2(float dampingRatio, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.visibilityThreshold = visibilityThreshold;
    }
}
