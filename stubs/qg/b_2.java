// Stand-in for ZXing's BitMatrix (under the name the code uses).
package qg;

public class b_2 {
}
