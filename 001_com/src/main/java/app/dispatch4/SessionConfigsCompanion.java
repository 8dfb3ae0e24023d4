/*
 * Returns the KSerializer held in i_2.a each time it is called.
 */
package app.dispatch4;

import app.dispatch4.i_2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SessionConfigsCompanion {
    @NotNull
    public final KSerializer serializer() {
        return i_2.a;
    }
}
