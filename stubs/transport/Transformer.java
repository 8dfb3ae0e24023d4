// Stand-in for Google transport's Transformer (under the name the code uses).
package transport;

public interface Transformer {
    Object apply(Object input);
}
