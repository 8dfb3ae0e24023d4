// Stand-in for an Airship scheduling helper (under the name the code uses); the code that holds it
// names the type only.
package xk;

public abstract class c_2 {
}
