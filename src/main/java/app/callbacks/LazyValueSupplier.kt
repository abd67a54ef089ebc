/*
 * Computes a value chosen by caseId from the captured object, testing the ids in order and
 * returning on the first match. Any id not handled by an earlier branch, negatives included, falls
 * to the final HTTP/2 ping branch. Some cases only cast captured back to a nullable type or call
 * another LazyValueSupplier. Others compute pixel sizes, flip or update state, rebind a video
 * source, copy TLS certificates or create system objects. FlowCollectCoroutine passes case 0 to
 * snapshotFlow, so the state read in that branch is what lets the flow emit again when the
 * ComposeState changes.
 */
package app.callbacks

import android.opengl.EGLContext
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.G0_2
import animation.Easings
import app.details.DetailsHolder
import app.http2.Http2Session
import app.net.ConnectionTask
import app.net.tasks.TaskDelegate
import app.node.NodeActions
import app.state.StateEntry
import app.toggle.ToggleNode
import app.toggle.ToggleState
import app.ui.lambda.FlowStepHandler
import collections.CollectionOps
import com.calvavex.clients.module.announcements.AnnouncementsFragment
import com.calvavex.clients.module.appointment.viewall.AppointmentViewAllFragment
import com.calvavex.clients.module.billing.viewall.ui.BillingViewAllFragment
import com.calvavex.clients.module.legalinfo.ui.LegalInformationFragment
import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragment
import geometry.Offset
import graphics.ColorAlpha
import graphics.ColorFilterFactory
import input.ImeController
import java.io.IOException
import java.security.cert.X509Certificate
import linkflow.AuthStep
import linkflow.StepCallback
import meeting.MeetingMediaController
import modelloader.ModelResourceLoader
import models.ModelConfig
import motion.ValueSource
import motion.ValueSourceImpl
import payments.ScannerHelper
import security.TlsSession
import state.ComposeState
import state.ObservableState
import text.EntryPredicate
import text.FieldDimensions
import text.HandleDimensions
import text.LayoutState
import text.ScopeTracker
import textinput.InputSession
import theme.ColorTransition
import unit.Density
import video.ClientState
import video.VideoSubscriptionManager

/**
 * Function0 whose result is chosen by [caseId]; [captured] is the value the
 * selected case works on.
 */
class LazyValueSupplier(private val captured: Any?, private val caseId: Int) : Function0<Any?> {
    /**
     * Each branch casts captured to the type it expects, so a mismatched caseId and captured
     * throws ClassCastException. Casts to nullable types let a null captured pass through as null.
     */
    override fun invoke(): Any? {
        val id = this.caseId
            if (id == 0) {
                val converter = OffsetAnimationDefaults.offsetConverter
                // The ComposeState value is read here, so inside snapshotFlow this read is
                // recorded and a change to the state produces a new Offset built from the same
                // packed Long.
                val a = ((captured as ComposeState<*>).value as Offset).packedValue
                return Offset(a)
            }
            if (id == 1) {
                return captured as AppointmentViewAllFragment?
            }
            if (id == 2) {
                // Calls the nested supplier and casts its result, so suppliers can be chained; a
                // null result from the inner supplier is returned as null.
                return (captured as LazyValueSupplier).invoke() as G0_2?
            }
            if (id == 3) {
                return captured as LegalInformationFragment?
            }
            if (id == 4) {
                return (captured as LazyValueSupplier).invoke() as G0_2?
            }
            if (id == 5) {
                // Converts the handle size to pixels using the density taken from the layout
                // state.
                return LayoutState.density(captured as LayoutState).toPx(HandleDimensions.size)
            }
            if (id == 6) {
                return (captured as Density).toPx(FieldDimensions.size)
            }
            if (id == 7) {
                // The cleanup runs only while tracker.current is non-null; otherwise nothing
                // changes and Unit is still returned.
                val tracker = captured as ScopeTracker
                if (null != tracker.current) {
                    // Removes the entries matched by EntryPredicate(1, 7), then calls invalidate
                    // on the scope's b with the scope and null, but only when both are non-null.
                    CollectionOps.removeMatching(tracker.entries, EntryPredicate(1, 7))
                    val c = tracker.scope
                    if (c != null) {
                        val d = c.b
                        if (d != null) {
                            d.invalidate(c, null)
                        }
                    }
                }
                return Unit
            }
            if (id == 8) {
                // Returns the runtime class's simple name, which is empty for anonymous classes.
                return (captured as StateEntry).javaClass.simpleName
            }
            if (id == 9) {
                (captured as FlowStepHandler).stepController.moveTo(AuthStep.WALLET, true)
                return Unit
            }
            if (id == 10) {
                return captured as AnnouncementsFragment?
            }
            if (id == 11) {
                return (captured as LazyValueSupplier).invoke() as G0_2?
            }
            if (id == 12) {
                return captured as SecuritySettingsFragment?
            }
            if (id == 13) {
                return (captured as LazyValueSupplier).invoke() as G0_2?
            }
            if (id == 14) {
                (captured as StepCallback).invoke(null)
                return Unit
            }
            if (id == 15) {
                // The delegate must be a TaskDelegate; its result() value is returned unchanged.
                return ((captured as ConnectionTask).delegate as TaskDelegate).result()
            }
            if (id == 16) {
                // Flips the boolean held in the toggle's state.
                val toggle = captured as ToggleState
                val z = !((toggle.checked as ObservableState<Any?>).value as Boolean)
                val checked = toggle.checked
                val b = z
                (checked as ObservableState<Any?>).value = b
                return Unit
            }
            if (id == 17) {
                NodeActions.update(captured as ToggleNode)
                return Unit
            }
            if (id == 18) {
                return captured as DetailsHolder?
            }
            if (id == 19) {
                val transition = captured as ColorTransition
                // Evaluates the standard easing at fraction 0.0 and blends startColor toward
                // endColor by that eased weight.
                val b = Easings.standard.transform(0.0f)
                val x = ColorFilterFactory.lerp(transition.startColor, transition.endColor, b)
                return ColorAlpha(x)
            }
            if (id == 20) {
                // Switches the media client over to the internal camera source.
                val f = (captured as MeetingMediaController).extra as VideoSubscriptionManager
                // Before the client reaches INITIALIZED this branch does nothing.
                if (f.state.isAtLeast(ClientState.INITIALIZED)) {
                    val q = f.sourceAdapter
                    val a = q.source
                    if (a != null) {
                        // The adapter is detached from its previous source first so that the old
                        // source stops feeding frames into it.
                        a.removeVideoSink(q)
                    }
                    val p = f.cameraSource
                    q.source = p
                    if (p != null) {
                        // The adapter becomes the camera source's sink only when a camera source
                        // exists.
                        p.sinks.add(q)
                    }
                    val message = "Setting external video source in media client to internal camera source"
                    f.logger.info(f.tag, message)
                    val s = f.videoClient
                    if (s != null) {
                        val t = f.eglCore
                        // Passes the EGL context of eglCore when it exists, otherwise null.
                        s.setExternalVideoSource(q, if (t != null) {
                            t.eglContext as EGLContext?
                            } else {
                            null
                        })
                    }
                    val s1 = f.videoClient
                    if (s1 != null) {
                        s1.setSending(true)
                    }
                    p!!.start()
                    f.cameraStarted = true
                }
                return Unit
            }
            if (id == 21) {
                // Mode 0 is Context.MODE_PRIVATE.
                return (captured as ScannerHelper).context.getSharedPreferences("stripe_shared_prefs", 0)
            }
            if (id == 22) {
                // The provider's current value must be a Number; for example an Int 3 becomes
                // 3.0f.
                return (((captured as ValueSource) as ValueSourceImpl).provider.current() as Number).toFloat()
            }
            if (id == 23) {
                val certificates = (captured as TlsSession).peerCertificates()
                // Presizes to the collection size when the certificates form a Collection,
                // otherwise to 10. Each element is cast, so a non-X509 certificate throws.
                val destination = ArrayList<X509Certificate>(if (certificates is Collection<*>) certificates.size else 10)
                for (item in certificates) {
                        destination.add(item as X509Certificate)
                    }
                return destination
            }
            if (id == 24) {
                return captured as BillingViewAllFragment?
            }
            if (id == 25) {
                return (captured as LazyValueSupplier).invoke() as G0_2?
            }
            if (id == 26) {
                return ModelResourceLoader((captured as ModelConfig).resources)
            }
            if (id == 27) {
                return (((captured as ImeController).view as View).context.getSystemService("input_method")) as InputMethodManager
            }
            if (id == 28) {
                // The false argument creates the connection as not a full editor.
                return BaseInputConnection((captured as InputSession).view, false)
            }
            val r = captured as Http2Session
            try {
                // An IOException from the ping is passed to fail(e) instead of propagating, and
                // Unit is returned either way.
                r.frameWriter.ping(2, 0, false)
            } catch (e: IOException) {
                r.fail(e)
            }
            return Unit
    }
}
