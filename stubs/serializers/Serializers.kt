// Stand-ins for kotlinx.serialization's internal serializers, under the names the code uses (the
// library keeps its own internal): StringSerializer, NullableSerializer (null or the value) and
// MapLikeSerializer (a map of keys to values).
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

val StringSerializer: KSerializer<String> = String.serializer()

class NullableSerializer<T : Any>(serializer: KSerializer<T>) : KSerializer<T?> by serializer.nullable

class MapLikeSerializer<K, V>(key: KSerializer<K>, value: KSerializer<V>, val kind: Int) :
    KSerializer<Map<K, V>> by MapSerializer(key, value)
