/*
 * Turns a stored target and a kind number into a zero-argument function whose invoke runs one of
 * thirty branches chosen by kind. Most branches cast target to a provider and return its result,
 * often as a ViewModelStoreOwner. Others cancel a task, emit a paging event, fire a default
 * action, or build a view binding or GL renderer. Kind 21 walks the class loader's resources and
 * returns file-system roots for plain directories and for jars, reading each jar's ZIP central
 * directory into a ZipFs. A target of the wrong type for its kind fails with a ClassCastException
 * at the cast.
 */
package app.payment.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.account.AccountInfo
import app.account.provider.AccountHolder
import app.actions.ActionEvent
import app.actions.ActionsHolder
import app.auth.AuthenticatedAccount
import app.auth.provider.ProviderHolder
import app.billing.card.FragmentArgumentsProvider
import app.bridge.NameValuePair
import app.coroutines.JsonListener
import app.deferred.ProviderThunk
import app.documents.DocumentsFormsBrowserArgsProvider
import app.documents.consent.ConsentArgsProvider
import app.fs.Sources
import app.fs.ZipFs
import app.fs.paths.PathFactory
import app.fs.zip.ClassPathHolder
import app.fs.zip.EndRecord
import app.fs.zip.ZipEntryInfo
import app.fs.zip.ZipReader
import app.functions.FunctionHolder
import app.gl.GlRenderer
import app.items.ItemHolder
import app.owners.OwnerSupplier
import app.paging.state.PagingHolder
import app.payment.AuthHolder
import app.payment.holder.HolderTarget
import app.payment.result.PaymentHolder
import app.payment.result.PaymentResult
import app.prefs.ContextHolder
import app.tasks.Coroutines
import app.tasks.internal.PendingTask
import app.tasks.internal.SuspendHolder
import app.ui.geometry.SizeValue
import app.ui.graphics.ComposeHolder
import app.ui.graphics.Slot
import app.ui.measure.RangeHolder
import app.ui.node.NodeLookup
import app.ui.owner.ComposeView2
import app.callbacks.SelectionHandler
import app.ui.compose.SheetDelegate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.calvavex.clients.module.billing.payment.screens.card.add.BillingPaymentAddCardFragment
import com.stripe.android.ui.core.cardscan.CardScanActivity
import com.stripe.android.ui.core.databinding.ActivityCardScanBinding
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda

/**
 * target is cast anew on every invoke, so it must match kind; any kind outside 0 to 28, negative
 * ones included, falls to the else branch and is treated as a Fragment.
 */
class DispatchingFunction0(
  @JvmField val target: Any,
  @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
  override operator fun invoke(): Any? = when (kind) {
    0 -> (target as TaggedDelegate).invoke() as ViewModelStoreOwner
    1 -> (target as FunctionHolder).create()
    2 -> (target as ItemHolder).invoke() as ViewModelStoreOwner
    3 -> (target as ItemHolder).invoke() as ViewModelStoreOwner
    4 -> run {
      val holder = target as RangeHolder
      // 9205357640488583168L packs two NaN float halves.
      if (holder.sizeState.value.packedValue != 9205357640488583168L && !SizeValue.isEmpty(holder.sizeState.value.packedValue)) {
        // Only a specified, non-empty size reaches the mapper; otherwise this branch yields null.
        holder.sizeMapper.map(holder.sizeState.value.packedValue)
      } else {
        null
      }
    }
    5 -> GlRenderer((target as TextureRenderView).logger)
    6 -> (target as PaymentHolder).run { PaymentResult(request, config) }
    7 -> (target as HolderTarget).value
    8 -> (target as OwnerSupplier).invoke() as ViewModelStoreOwner
    9 -> target as BillingPaymentAddCardFragment
    // Delegates to another DispatchingFunction0, so the result depends on that instance's kind and
    // must be a ViewModelStoreOwner or the cast fails.
    10 -> (target as DispatchingFunction0).invoke() as ViewModelStoreOwner
    11 -> ActivityCardScanBinding.inflate((target as CardScanActivity).getLayoutInflater())
    12 -> run {
      Coroutines.cancelSafely(target as PendingTask)
      Unit
    }
    13 -> run {
      (target as SuspendHolder).task!!.cancel()
      Unit
    }
    14 -> run {
      val handler = target as SelectionHandler
      // Coordinates that exist but are detached count as absent, so the result is true only with
      // attached coordinates and a known popup content size.
      val coordinates = SelectionHandler.parentCoordinates(handler)?.takeIf { it.isAttached }
      coordinates != null && handler.popupContentSize != null
    }
    15 -> run {
      (target as JsonListener).cancel(null)
      Unit
    }
    16 -> run {
      (target as PagingHolder).events.tryEmit(Unit)
      Unit
    }
    17 -> (target as ProviderHolder).component.accountProvider.get() as AuthenticatedAccount
    // Mode 0 is Context.MODE_PRIVATE.
    18 -> (target as ContextHolder).context.getSharedPreferences("DefaultPrefsRepository", 0)
    19 -> (target as ModalBottomSheetState).a.g.value as SheetDelegate
    20 -> (target as ActionsHolder).run {
      listener.onAction?.invoke(ActionEvent.DEFAULT)
      Unit
    }
    21 -> (target as ClassPathHolder).findResources()
    22 -> (target as ProviderThunk).invoke() as ViewModelStoreOwner
    23 -> (target as FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
    24 -> (target as ConsentArgsProvider).invoke() as ViewModelStoreOwner
    25 -> run {
      val holder = target as ComposeHolder
      var slot = holder.graphicsSlot
      // The slot is created once and stored on the holder, so later calls reuse it.
      if (slot == null) {
        slot = Slot()
        holder.graphicsSlot = slot
      }
      // A graphics context is attached only when missing, and reset runs first, so a slot that
      // already has one is returned untouched.
      if (slot.graphicsContext == null) {
        val graphicsContext = (NodeLookup.requireOwner(holder) as ComposeView2).graphicsContext
        slot.reset()
        slot.graphicsContext = graphicsContext
      }
      slot
    }
    26 -> ((target as AccountHolder).get() as AccountInfo).mrn
    27 -> ((target as AuthHolder).get() as AccountInfo).corporateEntityId
    28 -> (target as DocumentsFormsBrowserArgsProvider).invoke() as ViewModelStoreOwner
    else -> (target as Fragment).getDefaultViewModelCreationExtras()
  }

  /**
   * Builds NameValuePair roots: each jar named by a manifest URL paired with ClassPathHolder.ROOT,
   * then each file-protocol directory paired with its own path.
   */
  private fun ClassPathHolder.findResources(): Any? {
    val loader = classLoader
    val roots = mutableListOf<Any>()
    // Only file: URLs from the empty-name lookup become directory roots; jars are found through
    // their manifests below.
    java.util.Collections.list(loader.getResources("")).forEach {
      if (it.protocol == "file") {
        val uri = it.toURI()
        val path = PathFactory.fromFile(File(uri))
        roots += NameValuePair(fileSystem, path)
      }
    }
    val manifestList = java.util.Collections.list(loader.getResources("META-INF/MANIFEST.MF"))
    val result = mutableListOf<Any>()
    manifestList.forEach {
      val string = it.toString()
      if (string.startsWith("jar:file:")) {
        val index = string.indexOf("!")
        if (index != -1) {
          // For jar:file:/a/b.jar!/META-INF/MANIFEST.MF the cut at the bang and the dropped
          // four-character prefix leave file:/a/b.jar for the URI.
          val str = string.substring(4, index)
          val uri = java.net.URI.create(str)
          val path = PathFactory.fromFile(File(uri))
          val handle = fileSystem.openReadOnly(path)
          val zipFs = try {
            // The fields read after a matching signature total 22 bytes (4-byte signature, four
            // shorts, 4 skipped, 4-byte offset, 2-byte comment length), so this is the last offset
            // where a full record fits; smaller files are rejected.
            var scanOffset = handle.size() - 22
            if (scanOffset < 0L) {
              throw IOException("not a zip: size=" + handle.size())
            }
            // commentLength is an unsigned 16-bit value, so the scan goes back at most 65536 bytes
            // or to the file start; a 100-byte file scans offsets 78 down to 0.
            val stopOffset = Math.max(scanOffset - 65536L, 0L)
            lateinit var record: EndRecord
            var commentLength = 0
            // Scan backwards for the end of central directory signature.
            while (true) {
              val source = Sources.buffer(handle.source(scanOffset))
              try {
                if (source.readIntLe() == 101010256) {
                  val diskNumber = source.readShortLe().toInt() and 0xffff
                  val diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                  val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                  // Two differing entry counts or a nonzero disk number are refused as a
                  // multi-disk archive.
                  if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                    throw IOException("unsupported zip: spanned")
                  }
                  source.skip(4L)
                  val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                  commentLength = source.readShortLe().toInt() and 0xffff
                  record = EndRecord(entryCount, centralDirectoryOffset, commentLength)
                  // The comment is read only to move past it; its text is dropped.
                  source.readText(commentLength)
                  break
                }
              } finally {
                source.close()
              }
              scanOffset--
              if (scanOffset < stopOffset) {
                throw IOException("not a zip: end of central directory signature not found")
              }
            }
            // A locator in front of the record points to a 64-bit record that replaces it.
            val locatorOffset = scanOffset - 20
            // The locator reads two ints, a long and an int, 20 bytes in all, so it would sit
            // directly before the record.
            if (locatorOffset > 0L) {
              Sources.buffer(handle.source(locatorOffset)).use { locator ->
                if (locator.readIntLe() == 117853008) {
                  val locatorDisk = locator.readIntLe()
                  val wideRecordOffset = locator.readLongLe()
                  if (locator.readIntLe() != 1 || locatorDisk != 0) {
                    throw IOException("unsupported zip: spanned")
                  }
                  Sources.buffer(handle.source(wideRecordOffset)).use { wideRecord ->
                    val signature = wideRecord.readIntLe()
                    if (signature != 101075792) {
                      throw IOException("bad zip: expected " + ZipReader.hex(101075792) + " but was " + ZipReader.hex(signature))
                    }
                    // The 64-bit count and offset replace the earlier values, while the comment
                    // length from the first record is kept.
                    wideRecord.skip(12L)
                    val diskNumber = wideRecord.readIntLe()
                    val diskWithCentralDirectory = wideRecord.readIntLe()
                    val entryCount = wideRecord.readLongLe()
                    if (entryCount != wideRecord.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                      throw IOException("unsupported zip: spanned")
                    }
                    wideRecord.skip(8L)
                    val centralDirectoryOffset = wideRecord.readLongLe()
                    record = EndRecord(entryCount, centralDirectoryOffset, commentLength)
                  }
                }
              }
            }
            val entries = ArrayList<ZipEntryInfo>()
            Sources.buffer(handle.source(record.centralDirectoryOffset)).use { source ->
              val entryCount = record.entryCount
              for (entryIndex in 0L until entryCount) {
                val entry = ZipReader.readEntry(source)
                // A local header at or past the central directory aborts the whole jar.
                if (entry.offset >= record.centralDirectoryOffset) {
                  throw IOException("bad zip: local file header offset >= central directory offset")
                }
                // Entries rejected by shouldKeep are still read, which keeps the stream aligned,
                // but they stay out of the index.
                if (PathFactory.shouldKeep(entry.path)) {
                  entries.add(entry)
                }
              }
            }
            ZipFs(path, fileSystem, ZipReader.buildIndex(entries))
          } catch (e: Throwable) {
            // On failure the handle is closed, any close error is attached as suppressed, and the
            // original error propagates, ending the scan of all remaining manifests.
            try {
              handle.close()
            } catch (closeError: Throwable) {
              e.addSuppressed(closeError)
            }
            throw e
          }
          // After success, close errors are ignored; the ZipFs gets the path and fileSystem, not
          // this handle.
          try {
            handle.close()
          } catch (ignored: Throwable) {
          }
          result += NameValuePair(zipFs, ClassPathHolder.ROOT)
        }
      }
    }
    return result + roots
  }
}
