// Stand-in for Play services' IInterface (under the name the code uses): what app.ads.BinderProxy
// is.
package app.ads;

public interface ServiceBinder {
}
