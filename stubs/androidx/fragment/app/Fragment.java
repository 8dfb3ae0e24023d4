// Stand-in for androidx.fragment's Fragment (served only as an AAR): the type the code names.
package androidx.fragment.app;

public class Fragment {
}
