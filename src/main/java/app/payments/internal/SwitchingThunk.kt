/*
 * Runs one of many unrelated small actions against a single captured target, picking the action by
 * the integer kind and casting target to the type that branch expects. Some branches return a
 * built or looked-up value, and others only change state and end at the final return Unit. Kinds
 * 2, 7 and 16 call another SwitchingThunk and cast its result, so thunks can be nested. If kind
 * and target don't match, the cast throws ClassCastException, and any kind outside 0..28,
 * negatives included, goes to the else branch.
 */
package app.payments.internal

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import app.apiclient.ApiClientImpl
import app.apiclient.ApiDefaults
import app.apiclient.RequestOptions
import app.camera.CameraHolder
import app.channels.ChannelHolder
import app.collect.ItemCollector
import app.core.actions.Editor
import app.coroutines.EmptyCoroutine
import app.density.DensityHolder
import app.di.registry.HashUtil
import app.events.BaseConfigProvider
import appointment.request2.FragmentArgumentsProvider
import app.functions.LayoutChild
import app.functions.LayoutNode
import app.functions.LayoutNode2
import app.functions.LayoutState
import app.functions.MeasurePass
import app.functions.UsageState
import app.geometry.IntOffset
import app.geometry.OffsetPair
import ui.Painter
import ui.ScaleFactor
import billing.invoice.args.InvoiceFragmentArgs
import app.labels.NamedLabel
import app.nodes.ChainNode
import app.passes.LocalKey
import core.PassManager
import app.payment3.ClientHolder
import app.payment3.TokenHolder
import app.scanner.ScannerHelper
import app.slots.SlotLayoutState
import app.snapshot.SnapshotState
import app.sources.LabelSource
import app.text.AnnotatedText
import app.values.ValueCell
import app.values.ValueSource
import com.google.android.gms.common.api.k_2
import com.calvavex.clients.module.billing.payment.screens.pay.totalbalance.BillingPaymentPayTotalBalanceFragment
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import com.calvavex.clients.module.profile.ProfileSelectFragment
import com.stripe.android.camera.a_2
import org.json.JSONObject

/** Zero-argument function whose behaviour is chosen by [kind], acting on the captured [target]. */
class SwitchingThunk(val target: Any?, val kind: Int) : () -> Any? {
  /**
   * Branches that return give their own value, while branches that only change state fall through
   * to return Unit, so callers must be ready for either.
   */
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val h = target as ToggleHolder
        h.enabled = true
      }
      1 -> return target as DocumentsViewAllFragment
      // The inner thunk's result must itself be a ViewModelStoreOwner, or this cast throws.
      2 -> return (target as SwitchingThunk).invoke() as ViewModelStoreOwner
      3 -> {
        val h = target as ClientHolder
        return ApiClientImpl(
          h.context,
          null,
          ApiDefaults.api,
          RequestOptions(ItemCollector(3).apply {
              // The holder's source value is read each time this thunk runs, so every call builds
              // a new client from the current value.
              add(h.source.value())
            }),
          k_2.c,
        )
      }
      4 -> return (target as TokenHolder).token as String
      5 -> {
        val fa = target as FragmentArgumentsProvider
        return fa() as ViewModelStoreOwner
      }
      6 -> {
        val f = target as ProfileSelectFragment
        return f
      }
      7 -> return (target as SwitchingThunk).invoke() as ViewModelStoreOwner
      // A missing "timestamp" key gives -1L rather than throwing, so {} returns -1L.
      8 -> return (target as JSONObject).optLong("timestamp", -1L)
      9 -> return (target as ValueCell).value
      10 -> {
        val vs = target as ValueSource
        return vs.currentValue()
      }
      11 -> {
        val fa = target as InvoiceFragmentArgs
        return fa() as ViewModelStoreOwner
      }
      12 -> {
        val holder = target as SnapshotState
        return ChannelHolder(holder, EmptyCoroutine.instance)
      }
      13 -> {
        val h = target as CameraHolder
        // With no camera this returns null rather than Unit. Otherwise it starts the preview and
        // returns Unit.
        val camera = h.camera ?: return null
        camera.startPreview()
      }
      14 -> {
        val context: Context = target as a_2
        // The helper gets the application context, not the target object itself.
        return ScannerHelper(context.applicationContext)
      }
      15 -> {
        val f = target as BillingPaymentPayTotalBalanceFragment
        return f
      }
      16 -> return (target as SwitchingThunk).invoke() as ViewModelStoreOwner
      17 -> {
        val obj = target as LabelSource
        // simpleName comes from the runtime class, so a subclass gives its own name.
        val cls = obj.javaClass.simpleName
        return NamedLabel(cls)
      }
      18 -> BaseConfigProvider.refresh(target as BaseConfigProvider)
      19 -> { with(target as Editor) { onChange(!enabled) } }
      20 -> {
        val child = target as SlotLayoutState
        val s = child.measureScope()
        val newSize = s.layoutNode.placementChildren().size
        // Only a change in child count acts here: with a cached size of 3 and 4 children now,
        // every placeable is marked stale. A remeasure is requested only when none is pending
        // already.
        if (s.cachedSize != newSize) {
          s.placeables.values.forEach { it.stale = true }
          if (!s.layoutNode.layoutState.measurePending) {
            LayoutNode.markRemeasure(s.layoutNode, false, 7)
          }
        }
      }
      21 -> return target as AnnotatedText
      22 -> return (target as Painter).build()
      23 -> return ScaleFactor(target as DensityHolder, 0f)
      24 -> {
        val o = target as OffsetPair
        return IntOffset(HashUtil.combine(o.first, o.second))
      }
      25 -> {
        val pm = target as PassManager
          // The dirty flag is cleared first. Then the removed pairs and the inserted pairs are
          // drained, each list indexed in step with its key list. The set means each child's
          // updateLocals runs once even if both passes collect it.
          pm.dirty = false
          val set = HashSet<LayoutChild>()
        val nodes = pm.removedNodes
        val holders = pm.removedKeys
        for (i in 0 until nodes.size) {
          val node = nodes.content[i] as LayoutNode
          val holder = holders.content[i] as LocalKey
          // Removed nodes are checked through the head of their modifier chain, while inserted
          // children are checked directly.
          val entry = node.modifier.head as ChainNode
          if (entry.attached) {
            PassManager.collectDirty(entry, holder, set)
          }
        }
        // Both list pairs are cleared after use so a later run doesn't process them again.
        nodes.clear()
        holders.clear()
        val bNodes = pm.insertedNodes
        val bHolders = pm.insertedKeys
        for (i in 0 until bNodes.size) {
          val node = bNodes.content[i] as LayoutChild
          val holder = bHolders.content[i] as LocalKey
          val entry = node
          if (entry.attached) {
            PassManager.collectDirty(entry, holder, set)
          }
        }
        bNodes.clear()
        bHolders.clear()
        for (child in set) {
          child.updateLocals()
        }
      }
      26 -> {
        val ls = target as LayoutNode
        ls.layoutState.pass.childrenDirty = true
        ls.layoutState.scrollState?.childrenDirty = true
      }
      27 -> {
        val pass = target as MeasurePass
        // The steps run in order: save each child's order and reset it to Int.MAX_VALUE, clear the
        // used flags, commit the measurer, compare, then record the used flags.
        pass.measurer.nextPlaceOrder = 0
        val s = pass.measurer.node
        val list = s.children()
        for (i in 0 until list.size) {
          (list.content[i] as LayoutNode).layoutState.pass.apply {
            previous = current
            current = Int.MAX_VALUE
            dirty = false
            if (usage == UsageState.InLayoutBlock) {
              usage = UsageState.NotUsed
            }
          }
        }
        val list2 = s.children()
        for (i in 0 until list2.size) {
          (list2.content[i] as LayoutNode).layoutState.pass.apply {
            flags.used = false
          }
        }
        pass.owner().measurer().commit()
        val list3 = s.children()
        for (i in 0 until list3.size) {
          val child = list3.content[i] as LayoutNode
          val pass = child.layoutState.pass
          // A child whose depth() differs from the saved previous value makes the parent reset and
          // request layout. If that depth() is Int.MAX_VALUE, the child is also remeasured.
          if (pass.previous != child.depth()) {
            s.resetLayout()
            s.requestLayout()
            if (child.depth() == Int.MAX_VALUE) {
              child.layoutState.pass.remeasure()
            }
          }
        }
        val list4 = s.children()
        for (i in 0 until list4.size) {
          val child = list4.content[i] as LayoutNode
          val flags = child.layoutState.pass.flags
          // The used flag is saved into previousUsed so the next run has it to compare against.
          flags.previousUsed = flags.used
        }
      }
      28 -> {
        val state = target as LayoutState
        state.owner().update(state.token)
      }
      else -> {
        (target as LayoutNode2).delegate?.detach()
      }
    }
    return Unit
  }
}
