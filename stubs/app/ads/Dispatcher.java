// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the dispatcher that
// app.ads.AbstractDispatcher is; the dispatchers name the type only.
package app.ads;

public interface Dispatcher {
}
