// Stand-in for the Google Mobile Ads SDK's mediation adapter (under the name the code uses),
// which an adapter's status holds; no adapter is built here.
package adapters;

public interface Adapter {
}
