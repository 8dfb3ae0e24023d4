// Stand-in for a transforming function (under the name the code uses), which app.ads.ConfigHolder implements.
package app.transform;

public interface Transformer {
    Object apply(Object value);
}
