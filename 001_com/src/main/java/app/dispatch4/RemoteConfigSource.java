/*
 * Exposes sampling rate, enabled flag, session settings and a suspending config fetch.
 */
package app.dispatch4;

public interface RemoteConfigSource {

    Double getSamplingRate();

    Boolean getEnabled();

    kotlin.time.Duration getSessionSettings();

    Object fetchConfigs(kotlin.coroutines.Continuation completion);
}
