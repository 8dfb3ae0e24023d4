// Stand-in for a Google Analytics for Firebase flag supplier (under the name the code uses), which app.ads.TypedProvider implements.
package measurement;

public interface ValueSupplier {
    Object getValue();
}
