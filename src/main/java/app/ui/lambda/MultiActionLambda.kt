/*
 * Bundles many unrelated zero-argument actions into one function object, chosen by the integer
 * kind fixed at construction. Kinds 0 through 18 each have their own branch, and every other value
 * falls to the final branch. Each branch casts the three untyped slots arg0, arg1 and arg2 back to
 * the types it expects, then either runs side effects and returns Unit or returns a built value.
 * The secondary constructors fix kind and place their parameters into slots in their own orders,
 * so each constructor and its branch must agree on which slot holds what.
 */
package app.ui.lambda

import B3.U_2
import Cf.F_2
import Ff.z_2
import I0.J0_2
import I0.a0_2
import Uf.Z_2
import android.view.View
import app.forms.P_2
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import i0.f1_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m0.A_2
import app.functions.G_2
import app.functions.I_2
import app.functions.K_2
import app.functions.N_2
import app.functions.Q_2
import app.functions.g0_2
import v1.V0_2
import v1.W0_2

/**
 * Function object whose [kind] selects which of several captured actions [invoke] runs.
 */
public class MultiActionLambda private constructor(
    @JvmField public val kind: Int,
    @JvmField public val arg0: Any?,
    @JvmField public val arg1: Any?,
    @JvmField public val arg2: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 14: contentState goes to arg0, functionState to arg1 and countProvider to arg2, which
     * is the order branch 14 reads them in.
     */
    public constructor(
        contentState: a0_2<*>,
        functionState: a0_2<*>,
        countProvider: () -> Any?,
    ) : this(14, contentState, functionState, countProvider)

    /**
     * Kind 8 reorders its parameters: valuesState becomes arg0, viewModel becomes arg1 and
     * flagState becomes arg2, matching the casts in branch 8.
     */
    public constructor(
        viewModel: Vf.a0_2,
        valuesState: a0_2<*>,
        flagState: a0_2<*>,
    ) : this(8, valuesState, viewModel, flagState)

    /**
     * The slots are rotated: for (x, y, z, 4), arg0 = z, arg1 = x and arg2 = y, so branch 4 treats
     * x as the Cj.g_2, y as the certificate list and z as the String.
     */
    public constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, third, first, second)

    /**
     * Kind 0: visibleState goes to arg0, logger to arg1 and callback to arg2.
     */
    public constructor(
        logger: of.b_2,
        callback: (Boolean) -> Unit,
        visibleState: a0_2<*>,
    ) : this(0, visibleState, logger, callback)

    /**
     * Kind 15: boundsProvider goes to arg0, node to arg1 and coordinates to arg2.
     */
    public constructor(
        node: q0.i_2,
        coordinates: g0_2,
        boundsProvider: () -> Any?,
    ) : this(15, boundsProvider, node, coordinates)

    /**
     * All casts below are unchecked against kind, so a slot holding the wrong type throws
     * ClassCastException only when that branch runs.
     */
    override fun invoke(): Any? {
        when (kind) {
            // The state is set to false first, then the event of.c_2.Y is logged with a null
            // second argument, and only then is the callback told false.
            0 -> {
                (arg0 as a0_2<Boolean>).value = false
                (arg1 as of.b_2).a(of.c_2.Y, null)
                (arg2 as (Boolean) -> Unit).invoke(false)
                return Unit
            }
            // Kinds 1 and 2 run identical code: arg1 is invoked with null, then arg0 is handed to
            // the function in arg2.
            1 -> {
                (arg1 as mf.g_2).invoke(null)
                (arg2 as F_2).invoke(arg0 as z_2)
                return Unit
            }
            2 -> {
                (arg1 as mf.g_2).invoke(null)
                (arg2 as F_2).invoke(arg0 as z_2)
                return Unit
            }
            // Unlike kinds 1 and 2, the value is stored into the state in arg0 rather than passed
            // on, and a null arg2 fails the non-null cast.
            3 -> {
                (arg1 as mf.g_2).invoke(null)
                (arg0 as a0_2<z_2?>).value = arg2 as z_2
                return Unit
            }
            4 -> {
                // If the delegate b is null, the incoming list is returned unchanged apart from
                // the cast; otherwise j receives the String from arg0 and the list, and its result
                // replaces the list.
                val delegate = (arg1 as Cj.g_2).b
                var list = arg2 as List<Certificate>
                if (delegate != null) {
                    list = delegate.j(arg0 as String, list)
                }
                // Every element is cast, so one certificate that is not an X509Certificate makes
                // the whole call throw.
                return list.map { it as X509Certificate }
            }
            5 -> {
                val viewModelClass = (arg1 as KClass<*>).java
                val activity = arg2 as FinancialConnectionsSheetActivity
                // The extras may be absent, in which case args is null and is still passed to
                // B3.a_2.
                val extras = activity.intent.extras
                val args = extras?.get("mavericks:arg")
                // U_2.a receives the class from arg1, He.m_2's class, a B3.a_2 built from the
                // activity and its arguments, and the class name of arg0.
                return U_2.a(
                    viewModelClass,
                    He.m_2::class.java,
                    B3.a_2(activity, args),
                    (arg0 as KClass<*>).java.name,
                )
            }
            6 -> {
                // Unlike kind 4, a null delegate is not skipped here: the !! throws
                // NullPointerException.
                val delegate = (arg1 as Cj.g_2).b!!
                val arg = (arg2 as Cj.r_2).a()
                return delegate.j((arg0 as Cj.a_2).h.d, arg)
            }
            7 -> {
                // The F_2 in arg0 is wrapped once and reused as the result callback of the
                // registration below.
                val callback = Qg.t_2(arg0 as F_2)
                val activity: d.n_2 = arg1 as CardScanActivity
                val activityResultRegistry = activity.activityResultRegistry

                val key = arg2 as String
                val launcher = Bg.q_2(key)
                // The launcher stores the registered result in field b before being wrapped, so
                // the returned Qg.d_2 holds a launcher that is already registered under the key
                // from arg2.
                launcher.b = activity.registerForActivityResult(
                    Bg.q_2.c,
                    activityResultRegistry,
                    Bg.o_2(callback, 0),
                )
                return Qg.d_2(launcher)
            }
            8 -> {
                val activity = arg1 as Vf.a0_2
                val urls = (arg0 as a0_2<*>).value as Map<*, *>?
                val value = ((arg2 as a0_2<*>).value as Boolean?)!!
                val state = activity.i
                val enabled = false
                // The i state is switched to false before any map lookups, so it is already false
                // when the callback at the end runs.
                state.value = enabled
                // A null map or a missing key leaves that field null rather than throwing.
                val names = (urls?.get(P_2.c) as fh.a_2?)?.a
                val addressLine1 = (urls?.get(P_2.c0) as fh.a_2?)?.a
                val addressLine2 = (urls?.get(P_2.h0) as fh.a_2?)?.a
                val locality = (urls?.get(P_2.a0) as fh.a_2?)?.a
                val administrativeArea = (urls?.get(P_2.b0) as fh.a_2?)?.a
                val countryCode = (urls?.get(P_2.e0) as fh.a_2?)?.a
                val postalCode = (urls?.get(P_2.g0) as fh.a_2?)?.a
                val addr = Z_2(
                    addressLine1,
                    addressLine2,
                    locality,
                    administrativeArea,
                    countryCode,
                    postalCode,
                )
                val email = (urls?.get(P_2.Z) as fh.a_2?)?.a

                val payload = Vf.a_2(
                    names,
                    addr,
                    email,
                    value,
                )

                // The comparison and report below run only when the field read from P_2.h0 is
                // present; otherwise only the outcome callback runs.
                if (addressLine2 != null) {
                    val state = activity.f
                    val _value = state.value as Vf.a_2?
                    val verification = _value?.b?.c
                    // isVerified is taken from the previous state in f, so it reflects the earlier
                    // value and not the payload built above.
                    val isVerified = verification != null

                    val d = (state.value as Vf.a_2?)?.b
                    val a = addressLine1 ?: ""
                    val b = d?.a ?: ""
                    // A null on either side is replaced by an empty string before each call, and e
                    // sums the six results; results 0, 1, 0, 0, 0 and 2 give e = 3.
                    var e = Vf.m_2.e(a, b)
                    val a2 = addressLine2
                    val b2 = d?.b ?: ""

                    e += Vf.m_2.e(a2, b2)

                    val a3 = locality ?: ""
                    val b3 = d?.c ?: ""

                    e += Vf.m_2.e(a3, b3)

                    val a4 = administrativeArea ?: ""
                    val b4 = d?.d ?: ""

                    e += Vf.m_2.e(a4, b4)

                    val a5 = countryCode ?: ""
                    val b5 = d?.e ?: ""

                    e += Vf.m_2.e(a5, b5)

                    val a6 = postalCode ?: ""
                    val b6 = d?.f ?: ""

                    e += Vf.m_2.e(a6, b6)
                    val reporter = activity.d
                    val event = Wf.a_2(
                        addressLine2,
                        isVerified,
                        e,
                    )
                    // The launch is not awaited, so the event may be sent after the callback below
                    // has already run.
                    CoroutineScope(reporter.c).launch(
                        block = Wf.c_2(reporter, event, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
                val outcome = Vf.w_2(payload)
                val query = activity.c
                val callback = query.b
                // With no callback registered, the outcome is built and then dropped.
                if (callback != null) {
                    callback(outcome)
                }
                return Unit
            }
            9 -> {
                // The outline is computed from the shape in g0 with the scope's size and layout
                // direction, and the scope itself is passed as the third argument.
                val shape2 = (arg2 as e0.p_2).g0
                val scope = arg0 as K_2
                val size = scope.a.c()

                val direction = scope.layoutDirection

                val outline = shape2.a(size, direction, scope)
                val ref = arg1 as Ref.ObjectRef<Any?>
                // The outline is returned only through the ref, so a caller must read ref.element
                // after invoke returns.
                ref.element = outline
                return Unit
            }
            10 -> {
                val activity = arg1 as FinancialConnectionsSheetNativeActivity
                val quux = activity.n()
                val pane = arg2 as FinancialConnectionsSessionManifest.Pane
                val foo = df.k_2(quux, pane, null)
                // The coroutine is only launched, not joined, so the back dispatch below can
                // happen before its body runs.
                quux.b.launch(block = foo as suspend CoroutineScope.() -> Unit)
                // The back-press dispatch runs only when q() on arg0 returns false.
                if (!(arg0 as Q2.H_2).q()) {
                    activity.onBackPressedDispatcher.d()
                }
                return Unit
            }
            // Same steps as kind 5, but with the native activity in arg2 and df.a_2 in place of
            // He.m_2.
            11 -> {
                val viewModelClass = (arg1 as KClass<*>).java
                val activity = arg2 as FinancialConnectionsSheetNativeActivity
                val extras = activity.intent.extras
                val args = extras?.get("mavericks:arg")
                return U_2.a(
                    viewModelClass,
                    df.a_2::class.java,
                    B3.a_2(activity, args),
                    (arg0 as KClass<*>).java.name,
                )
            }
            12 -> {
                val leaf = arg1 as i0.m_2
                val focusChanged = leaf.h0
                // Entries are handled from the end of the vector, one per pass, while l() stays
                // true.
                while (focusChanged.a.l()) {
                    val peekOrNull = focusChanged.a
                    val count = peekOrNull.c
                    if (count == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val parent = peekOrNull.a[count - 1] as i0.i_2
                    // A null result from the entry's provider never stops the loop, so that entry
                    // is removed and resumed.
                    val focused = parent.a.invoke() as b1.d_2?
                    if (focused != null && !leaf.V0(leaf.l0, focused)) {
                        // The first entry that V0 rejects stops the loop, leaving it and every
                        // entry before it queued and suspended.
                        break
                    }
                    (peekOrNull.n(peekOrNull.c - 1) as i0.i_2).b.resume(Unit)
                }

                // k0 is cleared only when U0 finds an ancestor that V0 also accepts.
                if (leaf.k0) {
                    val ancestor = leaf.U0()
                    if (ancestor != null && leaf.V0(leaf.l0, ancestor)) {
                        leaf.k0 = false
                    }
                }
                val result = i0.m_2.T0(leaf, arg0 as i0.e_2)
                val ref = arg2 as f1_2
                // The result reaches the caller only through field e of the ref in arg2.
                ref.e = result
                return Unit
            }
            13 -> {
                // The value is read at invoke time, so each call sees the current focus value.
                val focused = (arg1 as J0_2<*>).value as m0.g_2
                val composable = arg2 as A_2
                val focusState = composable.d.f.value as Nh.g_2
                val done = A0.l_2(focusState, focused)
                return m0.i_2(composable, focused, arg0 as m0.c_2, done)
            }
            14 -> {
                val function2 = (arg0 as a0_2<*>).value as Function4<Any, Any, Any, Any?, Unit>
                val function = (arg1 as a0_2<*>).value as Function1<Any?, Unit>
                // countProvider runs on every invoke, and toInt truncates, so 3.9 becomes 3.
                val value = ((arg2 as () -> Any?)() as Number).toInt()

                return p0.t_2(function2, function, value)
            }
            15 -> {
                val coordinates = arg2 as g0_2
                val source = arg1 as q0.i_2
                // A null from T0 ends the branch with null before any placement check.
                val parent = q0.i_2.T0(source, coordinates, arg0 as () -> b1.d_2?) ?: return null
                val other = source.d0
                // An l0 equal to 0L is taken to mean the node is not yet placed, and the branch
                // throws IllegalStateException.
                if (P1.j.a(other.l0, 0L)) error("Expected BringIntoViewRequester to not be used before parents are placed.")

                // X0 yields two floats packed into one Long; the negation below turns, for
                // example, (10f, -4f) into (-10f, 4f) before parent.k uses it.
                val coord = other.X0(other.l0, parent)
                // Flipping the sign bit of both packed floats negates the offset.
                val bounds = parent.k(coord xor 0x8000000080000000UL.toLong())

                return bounds
            }
            16 -> {
                // The handler must be a D1.n_2, or the cast throws before any branch is chosen.
                val handler = (arg2 as D1.e_2).a as D1.n_2
                val linkHandler = arg0 as V0_2
                if (handler is D1.m_2) {
                    val action = handler.c
                    // A custom action takes precedence, so the link in handler.a is opened only
                    // when no action is set.
                    if (action != null) {
                        (action.b as () -> Any?).invoke()
                    } else {
                        try {
                            linkHandler.a(handler.a)
                        } catch (_: IllegalArgumentException) {
                            // links that cannot be opened are ignored
                        }
                    }
                } else if (handler is D1.l_2) {
                    // For this handler type only the action runs, and no link is opened; any other
                    // handler type does nothing.
                    val action = handler.c
                    if (action != null) {
                        (action.b as () -> Any?).invoke()
                    }
                }
                return Unit
            }
            17 -> {
                val blame = arg1 as N_2
                val vs = blame.n0
                // j is reset before the passes over the children.
                vs.j = 0

                val mutableVector = vs.a.v()
                val content = mutableVector.c
                if (content > 0) {
                    val array = mutableVector.a
                    var o = 0
                    do {
                        val node = array[o] as I_2
                        val node2 = node.p0
                        val nodeCoordinator = node2.s
                        // Each child's previous X is saved into C and X is reset to Int.MAX_VALUE,
                        // so pass three can tell which children were not given a new value during
                        // c().
                        nodeCoordinator!!.C = nodeCoordinator.X
                        nodeCoordinator.X = Int.MAX_VALUE
                        if (nodeCoordinator.Y == G_2.InLayoutBlock) {
                            nodeCoordinator.Y = G_2.NotUsed
                        }
                        o++
                    } while (o < content)
                }
                val vs2 = blame.n0
                val mutableVector2 = vs2.a.v()
                val content2 = mutableVector2.c
                if (content2 > 0) {
                    val array = mutableVector2.a
                    var o2 = 0
                    do {
                        val node = array[o2] as I_2
                        val node2 = node.p0
                        val nodeCoordinator = node2.s
                        val alignmentLines = nodeCoordinator!!.g0
                        // Clearing d here lets the final pass copy whatever c() sets back into e.
                        alignmentLines.d = false
                        o2++
                    } while (o2 < content2)
                }
                val zs = blame.h()
                val lookahead = zs.A0
                val res = arg0 as Q_2
                // The lookahead flag is copied to every child's lookahead delegate only when A0 is
                // present, and only for the length of the c() call.
                if (lookahead != null) {
                    val lookaheadFlag = lookahead.X
                    val list = res.a.n()
                    val size = list.size
                    for (i in 0 until size) {
                        val lookaheadPassDelegate = ((list[i] as I_2).o0.d as g0_2).P0()
                        if (lookaheadPassDelegate != null) {
                            lookaheadPassDelegate.X = lookaheadFlag
                        }
                    }
                }
                val owner = arg2 as u1.u_2
                // This call must sit between the resets above and the checks below, because those
                // checks compare what c() did against the reset values.
                owner.v0().c()
                val zs2 = blame.h()
                val lookahead2 = zs2.A0
                if (lookahead2 != null) {
                    // The list is read again after c(), so any change c() made to it is seen when
                    // the flags are cleared.
                    val listX2 = res.a.n()
                    val sizeX2 = listX2.size
                    for (x in 0 until sizeX2) {
                        val lookaheadDelegate = ((listX2[x] as I_2).o0.d as g0_2).P0()
                        if (lookaheadDelegate != null) {
                            lookaheadDelegate.X = false
                        }
                    }
                }
                val layoutNode = vs2.a
                val mutableVector3 = layoutNode.v()
                val content3 = mutableVector3.c
                if (content3 > 0) {
                    val array2 = mutableVector3.a
                    var o3 = 0
                    do {
                        val node3 = array2[o3] as I_2
                        val node4 = node3.p0
                        val nodeCoordinator2 = node4.s!!
                        val curLevel = nodeCoordinator2.C
                        val newLevel = nodeCoordinator2.X
                        // c0 runs only for children left at Int.MAX_VALUE whose saved C differs;
                        // for example, C = 3 with X still at the maximum triggers it, while an X
                        // set back to 3 does not.
                        if (curLevel != newLevel && newLevel == Int.MAX_VALUE) {
                            nodeCoordinator2.c0()
                        }
                        o3++
                    } while (o3 < content3)
                }
                val mutableVectorX4 = layoutNode.v()
                val contentX4 = mutableVectorX4.c
                if (contentX4 > 0) {
                    val arrayX4 = mutableVectorX4.a
                    var oX4 = 0
                    do {
                        val nodeX4 = arrayX4[oX4] as I_2
                        val pX4 = nodeX4.p0
                        val sX4 = pX4.s!!
                        val gX4 = sX4.g0
                        // Copying d into e records the state after c() as the new previous value.
                        gX4.e = gX4.d
                        oX4++
                    } while (oX4 < contentX4)
                }
                return Unit
            }
            18 -> {
                val path = arg2 as c1.r_2
                val canv = arg0 as f1.b_2
                (arg1 as g0_2).L0(path, canv)
                return Unit
            }
            else -> {
                val it: View = arg1 as v1.a_2
                // The attach listener is removed before the listener in arg0 is dropped from the
                // collection that w2.a_2.b finds for the same view.
                it.removeOnAttachStateChangeListener(arg2 as H5.m_2)
                val listener = arg0 as W0_2
                val target = w2.a_2.b(it)
                val listeningComposition = target.a
                listeningComposition.remove(listener)
                return Unit
            }
        }
    }
}
