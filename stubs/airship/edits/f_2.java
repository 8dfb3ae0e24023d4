// Stand-in for Airship's channel (under the name the code uses), an Airship component; the code
// that holds it names the type only.
package airship.edits;

public abstract class f_2 extends com.urbanairship.b_2 {
}
