/*
 * Builds or reuses one o_2 instance per token and application context, then uses it to send events
 * tagged with the current client id. Creation happens under a lock on the shared o_2.k map, and a
 * JSON object of fixed user-type and OS values is passed to its f right after. The init block then
 * passes the stored client-portal access id the same way; it relies on mixpanel being declared
 * first, since Kotlin runs property initializers and init blocks in declaration order. identify
 * rewrites identity state under the lock on mixpanel.g before tracking each event.
 */
package app.analytics4

import A.b_2
import P6.o_2
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.clientPortalClientAccessId
import events.AnalyticsEvent
import analytics.core.J_2
import org.json.JSONException
import org.json.JSONObject

class AnalyticsTracker(context: Context, private val preferenceRepository: IPreferenceRepository) {

    private val mixpanel: o_2 = run {
        val instances = o_2.k
        // Holding the map's lock makes lookup, creation and insertion one step, so two trackers
        // built at once cannot each create an instance for the same context.
        val instance = synchronized(instances) {
            val applicationContext = context.applicationContext
            // o_2.m is filled only while still null, and that same value is handed to each new
            // instance created below.
            if (o_2.m == null) {
                o_2.m = o_2.l.J(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            // One instance per project token and application context
            var tokenInstances = instances["YOUR_MIXPANEL_TOKEN"]
            if (tokenInstances == null) {
                tokenInstances = HashMap()
                instances["YOUR_MIXPANEL_TOKEN"] = tokenInstances
            }
            // Keyed by the application context rather than the given context, so an activity and
            // its application share one instance.
            var found = tokenInstances[applicationContext]
            if (found == null) {
                val packageManager: PackageManager? = applicationContext.packageManager
                val packageName: String? = applicationContext.packageName
                if (packageManager != null && packageName != null) {
                    // Without INTERNET permission nothing is created, found stays null, and the
                    // instance!! below throws a NullPointerException, so construction fails.
                    if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                        J_2.T(
                            "MixpanelAPI.ConfigurationChecker",
                            "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                        )
                        if (J_2.P(Log.INFO)) {
                            Log.i(
                                "MixpanelAPI.ConfigurationChecker",
                                "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                            )
                        }
                    } else {
                        found = o_2(applicationContext, o_2.m)
                        o_2.e(context, found)
                        tokenInstances[applicationContext] = found
                    }
                } else {
                    // A null packageManager or packageName also leaves found null, ending in the
                    // same NullPointerException at instance!!.
                    J_2.T(
                        "MixpanelAPI.ConfigurationChecker",
                        "Can't check configuration when using a Context with null packageManager or packageName"
                    )
                }
            }
            // Runs for both newly created and reused instances.
            o_2.a(context)
            found
        }
        instance!!
    }.apply {
        val superProperties = hashMapOf(
            "User Type" to "Mobile",
            "OS" to "Android"
        )
        f(JSONObject(superProperties as Map<*, *>))
    }

    init {
        val accessId = preferenceRepository.clientPortalClientAccessId()
        // An empty stored id is skipped, so nothing is passed for a client with no access id.
        if (accessId.length > 0) {
            registerClientPortalAccessId(accessId)
        }
    }

    fun registerClientPortalAccessId(clientPortalClientAccessId: String) {
        val admin = hashMapOf(
            "client_portal_client_access_id" to clientPortalClientAccessId
        )
        mixpanel.f(JSONObject(admin as Map<*, *>))
    }

    fun identify(event: AnalyticsEvent) {
        val distinctId = preferenceRepository.currentClientId.toString()
        // When c() returns true the identity steps are skipped, and the same check later skips the
        // event too.
        if (!mixpanel.c()) {
            if (distinctId == null) {
                J_2.p("MixpanelAPI.API", "Can't identify with null distinct_id.")
            } else {
                // Each nested synchronized(identity) locks this same object; JVM monitors are
                // reentrant, so the nesting cannot deadlock, and the outer lock keeps all four
                // steps atomic against other threads locking g.
                synchronized(mixpanel.g) {
                    // Current (anonymous) id before switching to the client id
                    val previousId = mixpanel.g.let { identity ->
                        synchronized(identity) {
                            if (!identity.i) {
                                identity.d()
                            }
                            identity.j
                        }
                    }
                    mixpanel.g.let { identity ->
                        synchronized(identity) {
                            if (!identity.i) {
                                identity.d()
                            }
                            // m is set only while null, so after several identify calls it still
                            // holds the first id seen, not the latest.
                            if (identity.m == null) {
                                identity.m = previousId
                                identity.n = true
                                identity.n()
                            }
                        }
                    }
                    mixpanel.g.let { identity ->
                        synchronized(identity) {
                            if (!identity.i) {
                                identity.d()
                            }
                            identity.j = distinctId
                            identity.n()
                        }
                    }
                    mixpanel.g.let { identity ->
                        synchronized(identity) {
                            if (!identity.i) {
                                identity.d()
                            }
                            identity.k = true
                            identity.n()
                        }
                    }
                    // Link the anonymous id to the new id
                    if (distinctId != previousId) {
                        try {
                            val properties = JSONObject()
                            properties.put("\$anon_distinct_id", previousId)
                            if (!mixpanel.c()) {
                                mixpanel.h("\$identify", properties, false)
                            }
                            if (mixpanel.d()) {
                                mixpanel.g.j(mixpanel.e)
                            }
                        } catch (e: JSONException) {
                            J_2.p("MixpanelAPI.API", "Could not track \$identify event")
                        }
                    }
                    b_2.L(mixpanel.f, distinctId)
                }
            }
        }

        // Runs on every call after the lock is released, so the event goes out under the id just
        // set.
        val eventName = event.eventName
        val properties = JSONObject(event.properties)
        if (!mixpanel.c()) {
            mixpanel.h(eventName, properties, false)
        }
    }
}
