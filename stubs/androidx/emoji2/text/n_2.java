// Stand-in for the marker type that selects one of TaskDispatcher's constructors.
package androidx.emoji2.text;

public class n_2 {

}
