// Stand-in for the Google Mobile Ads SDK's base of its error classes (under the name the code
// uses); the errors hold their own fields.
package xp;

public abstract class b_2 {
}
