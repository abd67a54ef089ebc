package app.telehealth.waitingroom

import android.content.Context
import app.meeting2.RandomUnusedNumberPicker
import com.calvavex.shared.R
import com.calvavex.shared.usecase.ParticipantColorProviderUseCase
import com.calvavex.shared.websocket.SocketMessageBuilder
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance

/**
 * The waiting room's and the call's participants: their avatar colours, the participants' provider
 * a call's controller hands out, and the room channel's message builder.
 */
fun DI.Builder.waitingRoomBindings(context: Context) {
    bindSingleton<ParticipantColorProviderUseCase> {
        RandomUnusedNumberPicker(context.resources.getIntArray(R.array.personalized_avatar_colors).toList())
    }
    bindProvider { TelehealthWaitingRoomViewModel(di) }
    bindSingleton { SocketMessageBuilder(instance(), instance()) }
}
