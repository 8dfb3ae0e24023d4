// Stand-in for an image loader's request options (under the name the code uses): the type the code names.
package g5;

public final class l_2 {
}
