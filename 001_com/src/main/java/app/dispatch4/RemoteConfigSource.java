package app.dispatch4;

/**
 * The getters return boxed types, so callers must handle null.
 */
public interface RemoteConfigSource {

    Double getSamplingRate();

    Boolean getEnabled();

    eo.a_2 getSessionSettings();

    Object fetchConfigs(jn.d_2 completion);
}
