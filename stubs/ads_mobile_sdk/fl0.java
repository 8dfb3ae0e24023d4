// Stand-in for a Google Mobile Ads SDK enum (under the name the code uses): the ids of the events
// that its signal program engine logs, those that the built code names.
package ads_mobile_sdk;

public enum fl0 {
    EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA,
    EVENT_ID_DG_ENGINE_INIT_VM_LOAD
}
