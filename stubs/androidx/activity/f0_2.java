// Stand-in for androidx.activity's back-press dispatcher (under the name the code uses).
package androidx.activity;

public class f0_2 {
}
