// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the request that an
// app.ads.ResultHandler's result belongs to; the handlers name the type only.
package app.ads;

public interface RequestContext {
}
