// Stand-in for a list transform (under the name the code uses), which app.ads.TypedProvider implements.
package transform;

public interface ListTransform {
    Object apply(Object input);
}
