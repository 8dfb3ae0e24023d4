/*
 * Contract that turns a request context and rk1 result data into a value.
 */
package app.ads;

import ads_mobile_sdk.rk1;

public interface ResultHandler {
    Object handleResult(RequestContext requestContext, rk1 resultData);
}
