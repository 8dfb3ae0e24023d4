// Stand-in for a Compose runtime helper (under the name the code uses) that app.ui.theme.ButtonDefaults
// calls with its composer: it ends a source-information marker, which nothing here records.
package cd;

public final class a0_2 {
    public static void r(Object composer) {
    }
}
