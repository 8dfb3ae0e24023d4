// Stand-in for a Google Mobile Ads SDK class (under the name the code uses) that an
// app.ads.Visitor visits; the visitors name the type only.
package ec;

public class e_2 {
}
