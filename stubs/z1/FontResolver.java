// Stand-in for Compose UI's font family resolver (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package z1;

public interface FontResolver {
    Resolved resolve(TypefaceRequest request);

    final class Resolved {
        public Object value;
    }
}
