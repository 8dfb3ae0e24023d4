// Stand-in for Firebase Crashlytics' rollout assignment (under the name the code uses): the type
// app.net.RolloutQueue holds.
package ads_mobile_sdk;

public class RolloutAssignment {
}
