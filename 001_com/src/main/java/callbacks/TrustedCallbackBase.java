/*
 * Adds no members; any implementer takes exactly the CallbackBase contract.
 */
package callbacks;

import ads.core.CallbackBase;

public interface TrustedCallbackBase extends CallbackBase {
}
