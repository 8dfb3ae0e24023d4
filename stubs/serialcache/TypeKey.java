// Stand-in for kotlinx.serialization's cache key of one type argument (under the name the code
// uses): equal when the types are.
package serialcache;

import java.util.Objects;

import kotlin.reflect.KType;

public final class TypeKey {
    public final KType type;

    public TypeKey(KType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && Objects.equals(type, ((TypeKey) other).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}
