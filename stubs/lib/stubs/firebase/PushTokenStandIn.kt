// A stand-in for Firebase's push-token service (the instance id that Google Play services
// registers with Firebase Cloud Messaging), which can't run here: it issues a random token per app
// install, kept as Firebase keeps it, and reaches no network. Firebase Messaging finds it through
// component discovery (the manifest's ComponentDiscoveryService meta-data) and asks it for tokens.
package stubs.firebase

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.security.SecureRandom
import java.util.Base64

/**
 * Registers the [PushTokenStandIn] as the app's [FirebaseInstanceIdInternal].
 */
class PushTokenStandInRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { container -> PushTokenStandIn(container.get(Context::class.java)) }
            .build()
    )
}

/**
 * Issues this install's instance id and push token, both random, kept in the app's private
 * preferences until the token is deleted; the next token is then a new one.
 */
class PushTokenStandIn(context: Context) : FirebaseInstanceIdInternal {
    private val store = context.getSharedPreferences("stubs.firebase.push_token", Context.MODE_PRIVATE)
    private val listeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

    @Synchronized
    override fun getId(): String = store.getString(ID, null)
        ?: random(16).also { store.edit().putString(ID, it).commit() }

    /** The token issued, or null before the first one. */
    @Synchronized
    override fun getToken(): String? = store.getString(TOKEN, null)

    override fun getTokenTask(): Task<String> {
        val issued = synchronized(this) {
            getToken()?.let { return Tasks.forResult(it) }
            "${getId()}:${random(105)}".also { store.edit().putString(TOKEN, it).commit() }
        }
        synchronized(listeners) { listeners.toList() }.forEach { it.onNewToken(issued) }
        return Tasks.forResult(issued)
    }

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        store.edit().remove(TOKEN).commit()
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    private fun random(bytes: Int): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { SecureRandom().nextBytes(it) })

    private companion object {
        const val ID = "id"
        const val TOKEN = "token"
    }
}
