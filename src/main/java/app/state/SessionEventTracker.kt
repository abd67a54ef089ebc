/*
 * Reuses five untyped fields for three roles: recording meeting SDK events and reacting to audio
 * failures, animating an alpha value from interaction events, and dispatching pointer frames. The
 * constructor taking enabled and stateSource sets up the alpha role with a state holder starting
 * at 0 and an empty interaction list; the no-argument one leaves every field for callers to
 * assign. As in the other roles, each method casts the fields to what its role stored there.
 */
package app.state

import android.content.ContentValues
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.google.gson.Gson
import d0.q0_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

class SessionEventTracker {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var stateHolder: Any? = null

    @JvmField
    var stateSource: Any? = null

    @JvmField
    var pendingItems: Any? = null

    @JvmField
    var lastState: Any? = null

    constructor(enabled: Boolean, stateSource: Function0<D0.h_2>) {
        this.enabled = enabled
        this.stateSource = stateSource
        this.stateHolder = d0.d_2.a(0.0F)
        this.pendingItems = ArrayList<k0.k_2>()
    }

    constructor()

    operator fun invoke(event: S3.e_2) {
        val attributes = (stateSource as P3.i_2).a.e

        val eventData = wh.E_2.B(event.b) as LinkedHashMap<Any, Any>
        // putAll lets an attribute overwrite an event key of the same name.
        eventData.putAll(attributes as Map<out Any, Any>)

        val sdkEvent = S3.e_2(event.a, eventData)
        val controller = stateHolder as P3.f_2

        // A fresh random UUID identifies the row, stored as id alongside the Gson JSON of the
        // merged event.
        val id = UUID.randomUUID().toString()
        val eventInfo = S3.d_2(id, sdkEvent)

        val repository = controller.b
        val values = ContentValues()
        values.put("id", id)
        values.put("data", (repository.c.c as Gson).toJson(sdkEvent))
        val row = m0.b_2.s(values)
        repository.b.e("Events", row)


        // Only meetingFailed events whose status is one of these four audio codes hand a P3.b_2
        // job for this event to cj.D_2.A with controller.f.
        if (sdkEvent.a == "meetingFailed" && (eventData["meetingStatus"] == MeetingSessionStatusCode.AudioAuthenticationRejected
            || eventData["meetingStatus"] == MeetingSessionStatusCode.AudioInternalServerError
            || eventData["meetingStatus"] == MeetingSessionStatusCode.AudioServiceUnavailable
            || eventData["meetingStatus"] == MeetingSessionStatusCode.AudioDisconnected)
        ) {
            val job = P3.b_2(controller, eventInfo, null)
            cj.D_2.A(controller.f, null, null, job, 3)
        }
    }

    // Draws the layer with the current alpha, clipped to the draw bounds when enabled.
    fun drawRipple(drawScope: app.functions.K_2, radius: Float, color: Long) {
        val alpha = ((stateHolder as d0.c_2).d() as Number).toFloat()
        // Nothing is drawn at zero or negative alpha.
        if (alpha > 0.0f) {
            val layerColor = c1.v_2.b(alpha, color)
            if (enabled) {
                val canvasScope = drawScope.a
                val width = b1.f_2.d(canvasScope.c())
                val height = b1.f_2.b(canvasScope.c())

                val drawContext = canvasScope.b
                val savedSize = drawContext.x()
                drawContext.o().h()
                try {
                    (drawContext.b as Rk.g_2).a(0.0f, 0.0f, width, height, 1)
                    e1.d_2.i(drawScope, layerColor, radius, 0L, null, 124)
                } finally {
                    // Restored in finally so the clip does not outlive this call even if drawing
                    // throws.
                    c0.a_2.y(drawContext, savedSize)
                }
            } else {
                e1.d_2.i(drawScope, layerColor, radius, 0L, null, 124)
            }
        }
    }

    fun handleInteraction(interaction: k0.k_2, uiScope: cj.A_2) {
        val isHover = interaction is k0.h_2
        // Start interactions (k0.h_2, k0.d_2, k0.b_2) are appended; each matching end interaction
        // removes the start it carries in a.
        val list = pendingItems as ArrayList<k0.k_2>
        when {
            isHover -> {
                list.add(interaction)
            }

            interaction is k0.i_2 -> {
                list.remove((interaction).a)
            }

            interaction is k0.d_2 -> {
                list.add(interaction)
            }

            interaction is k0.e_2 -> {
                list.remove((interaction).a)
            }

            interaction is k0.b_2 -> {
                list.add(interaction)
            }

            interaction is k0.c_2 -> {
                list.remove((interaction).a)
            }

            // Any other interaction type leaves the list and animation untouched.
            interaction !is k0.a_2 -> {
                return
            }

            else -> {
                list.remove((interaction as k0.a_2).a)
            }
        }
        // When the derived state equals lastState, no animation is launched and lastState stays as
        // it was.
        val newState = wh.q_2.o0(list) as k0.k_2?
        if (lastState == newState) return

        // Update target value based on interaction
        if (newState != null) {
            val alphas = (stateSource as Function0<*>).invoke() as D0.h_2
            // Target follows the incoming interaction: hover uses c, k0.d_2 uses b, k0.b_2 uses a;
            // an end interaction that still leaves a state in the list yields 0f.
            val target =
                if (isHover) alphas.c
                else if (interaction is k0.d_2) alphas.b else if (interaction is k0.b_2) alphas.a else 0f
            var spec = D0.v_2.a
            if (newState !is k0.h_2 && (newState is k0.d_2 || newState is k0.b_2)) {
                spec = q0_2(45, d0.A_2.d, 2)
            }
            cj.D_2.A(uiScope, null, null, D0.C_2(this, target, spec, null), 3)
        } else {
            val previous = this.lastState as k0.k_2?
            var spec = D0.v_2.a
            // On going idle, a 150 spec is used only when the previous state was k0.b_2, else the
            // default D0.v_2.a.
            if (previous !is k0.h_2 && previous !is k0.d_2 && previous is k0.b_2) {
                spec = q0_2(150, d0.A_2.d, 2)
            }
            cj.D_2.A(uiScope, null, null, D0.D_2(this, spec, null), 3)
        }
        lastState = newState
    }

    // Returns 1 when the dispatcher handled the event, or'ed with 2 when the final check over the changes matched.
    fun dispatchFrame(event: e7.f_2, positionCalculator: v1.u_2, isInBounds: Boolean): Int {
        val hitResult = pendingItems as u1.t_2
        // Here enabled acts as a re-entrancy guard: a nested call returns 0 and finally clears it.
        if (enabled) return 0
        try {
            enabled = true
            val internalEvent = (lastState as jh.w_2).A(event, positionCalculator)
            val changes = internalEvent.c as a0.n_2
            val size = changes.h()
            // Treated as hover only when no change has d or h set; then every change is
            // hit-tested, not just those passing o1.n_2.a.
            var isHoverEvent = true
            for (i in 0 until size) {
                val change = changes.i(i) as o1.p_2
                if (change.d || change.h) {
                    isHoverEvent = false
                    break
                }
            }
            val size2 = changes.h()
            val dispatcher = stateHolder as V.c_2
            for (i in 0 until size2) {
                val change = changes.i(i) as o1.p_2
                if (isHoverEvent || o1.n_2.a(change)) {
                    val isTouch = o1.n_2.e(change.i, 1)
                    (stateSource as app.functions.I_2).w(change.c, hitResult, isTouch, true)
                    if (!hitResult.isEmpty()) {
                        dispatcher.d(change.a, hitResult, o1.n_2.a(change))
                        // Cleared so the same hit list is reused empty for the next change.
                        hitResult.clear()
                    }
                }
            }
            (dispatcher.c as kb.b_2).V()
            val dispatched = if (dispatcher.l(internalEvent, isInBounds)) 1 else 0
            var changed = 0
            // The changes bit is skipped when internalEvent.b is set; with both bits, for example,
            // the result is 1 or 2 = 3.
            if (!internalEvent.b) {
                val size3 = changes.h()
                for (i in 0 until size3) {
                    val change = changes.i(i) as o1.p_2
                    if (!b1.c_2.b(o1.n_2.i(change, true), 0L) && change.b()) {
                        changed = 2
                        break
                    }
                }
            }
            return dispatched or changed
        } finally {
            enabled = false
        }
    }

    fun dispose() {
        // Skipped while dispatchFrame is running, since enabled is set for its duration.
        if (!enabled) {
            val vector = (lastState as jh.w_2).b
            ((vector) as a0.n_2).a()
            val dispatcher = stateHolder as V.c_2
            val nodes = ((dispatcher.c) as kb.b_2).a as K0.a_2
            // a0 is called on each of the first count nodes before h is called on the collection.
            val count = nodes.c
            if (count > 0) {
                val items = nodes.a
                for (i in 0 until count) {
                    (items[i] as o1.f_2).a0()
                }
            }
            (((dispatcher.c) as kb.b_2).a as K0.a_2).h()
        }
    }

}
