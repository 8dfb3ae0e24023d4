// Stand-ins for Firebase Sessions' settings parts (under the names the code uses; the SDK is not in
// the tree): the session configs it keeps (k_2, serialized for real by kotlinx.serialization, i_2.a
// its serializer), and the fetcher, store and remote settings whose suspend calls
// app.dispatch4's continuations resume. There is no settings server: a fetch or update finds
// nothing new.
package app.dispatch4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class k_2(
    val enabled: Boolean?,
    val samplingRate: Double?,
    val sessionTimeoutSeconds: Int?,
    val cacheDurationSeconds: Int?,
    val updatedAtSeconds: Long?
)

object i_2 {
    @JvmField
    val a: KSerializer<k_2> = k_2.serializer()
}

class e_2 {
    suspend fun d(): Any? = Unit
}

class n_2 {
    suspend fun b(): Any? = Unit
}

class t_2 {
    suspend fun c(settings: Any?): Any? = Unit
}
