// Stand-in for a transport's factory (under the name the code uses). Only unreached branches of
// app.core2.AttrHelper use it.
package transport;

public interface ContextFactory {
}
