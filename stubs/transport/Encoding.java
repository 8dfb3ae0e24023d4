// Stand-in for Google transport's Encoding (under the name the code uses).
package transport;

public class Encoding {
}
