// Stand-in for the Play Games SDK's loaded data (AnnotatedData, under the name the code uses):
// data is the achievement buffer.
package playgames;

public final class AchievementsResult {
    public final Object data;

    public AchievementsResult(Object data) {
        this.data = data;
    }
}
