// Stand-in for androidx.browser helper's splash-screen strategy under the name the code uses: a TWA
// launched with no splash screen.
package q;

public class a_2 {
}
