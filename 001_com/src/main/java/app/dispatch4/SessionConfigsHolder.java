package app.dispatch4;

import en.z_2;

import app.dispatch4.k_2;

public final class SessionConfigsHolder extends ln.j implements tn.g_2 {
    @Override
    public final jn.d_2 create(Object value, jn.d_2 completion) {
        // Copies the captured configs and ignores the incoming value, so every created block
        // yields the original configs.
        return new SessionConfigsHolder(this.configs, completion);
    }

    @Override
    public final Object invoke(Object configs, Object completion) {
        return ((SessionConfigsHolder) create((k_2) configs, (jn.d_2) completion))
                .invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        wn.a_2.H($result);
        return this.configs;
    }

    public SessionConfigsHolder(k_2 configs, jn.d_2 completion) {
        super(2, completion);
        this.configs = configs;
    }

    public final k_2 configs;
}
