/*
 * Acts as a zero-argument provider whose output is fixed by the selector given at construction.
 * Each invoke builds or returns the value for that number. Branches that call constructors make a
 * new object on every call, while objects such as DefaultExtras and the value markers are returned
 * as the same instance each time. Selector 2 always throws, 3 yields null, and several selectors
 * yield Unit. Any number outside 0 to 26 gets a new Regex that matches strings made only of ASCII
 * letters and spaces, including the empty string.
 */
package app.clients.screens

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.common.registry.Registry
import app.common.values.DefaultValue
import app.common.values.EmptyValue
import app.common.values.MissingValue
import app.common.values.NullValue
import app.common.values.UnsetValue
import app.di.binding.BindingContainer
import app.di.binding.FactoryBinding
import app.lifecycle.DefaultExtras
import app.meeting.MeetingSessionFactory
import app.module.screen.ScreenController
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.module.appointment.request.adapter.AppointmentRequestAdapter
import com.calvavex.clients.module.messenger.conversation.base.pagination.ConversationAdapter
import io.realm.kotlin.internal.RealmUUIDImpl
import org.kodein.type.generic

/**
 * Supplies the value chosen by [selector].
 */
class DependencyFactory(val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val mainLooper = Looper.getMainLooper()
                // A handler built on the main looper posts its work to the main thread.
                val handler = Handler(mainLooper)
                HandlerExecutor(handler, 0)
            }
            1 -> FactoryBinding(
                generic<Activity>(),
                generic<MeetingSessionConfiguration>(),
                generic<MeetingSession>(),
                MeetingSessionFactory(1)
            )
            2 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            3 -> null
            4 -> ScreenController()
            5 -> BindingContainer()
            6 -> AppointmentRequestAdapter()
            7 -> ConversationAdapter()
            8 -> DefaultExtras
            9 -> AppointmentRequestAdapter()
            10 -> CellAdapter<Any>()
            11 -> CellAdapter<Any>()
            12 -> CellAdapter<Any>()
            13 -> Unit
            14 -> Unit
            15 -> RealmUUIDImpl.a()
            16 -> io.realm.kotlin.internal.interop.b()
            17 -> io.realm.kotlin.internal.interop.a()
            18 -> Registry()
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> DefaultValue
            23 -> EmptyValue
            24 -> NullValue
            25 -> UnsetValue
            26 -> MissingValue
            else -> Regex("^[a-zA-Z ]*$")
        }
    }
}
