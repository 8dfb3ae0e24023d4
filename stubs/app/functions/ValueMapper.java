// Stand-in for a mapping function (under the name the code uses), which app.ads.ConfigHolder implements.
package app.functions;

public interface ValueMapper {
    Object apply(Object value);
}
