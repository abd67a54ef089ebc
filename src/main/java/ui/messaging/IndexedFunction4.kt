/*
 * Composes the rows of three lazy lists and the entries of one animated navigation host; [any]
 * chooses the branch. [other] and [owner] carry the list or state and the listener that the chosen
 * branch needs. Branch 0, branch 1 and the else branch are item lambdas. Each takes an item scope,
 * an index, the composer and change flags, skips when skipsItem allows, and otherwise reads the
 * item at that index from [other] and draws the row for its type inside a replace group. Branch 2
 * takes an animated scope and a navigation entry instead. Click callbacks are stored in the
 * composer's remembered slots and rebuilt only when their inputs change.
 */
package ui.messaging

import androidx.compose.runtime.Composer
import animation.AnimatedScope
import animation.ComposeCalls
import announcements.AnnouncementHeaderItem
import announcements.AnnouncementItem
import announcements.AnnouncementListItem
import announcements.AnnouncementStaticItem
import announcements.header.AnnouncementHeaderRow
import announcements.row.AnnouncementRow
import announcements.staticrow.AnnouncementStaticRow
import app.notifications.AppHelper
import callbacks.BoundCallback
import composelambdas.EntryContentLambda
import composeui.ModifierCompanion
import composition.ObservedState
import entries.EntryItem
import entryactions.EntryClickListener
import entryrows.EntryRow
import errors.UnexpectedBranchException
import interaction.InteractionSourceHolder
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdaKt
import lazylist.ListItemScope
import listeners.RowActionListener
import material.Ripples
import navhost.EntryOwners
import navigation.NavEntry
import rowcallbacks.RowCallback
import rows.PrimaryActionRowItem
import rows.RowItem
import rows.SecondaryActionRowItem
import rows.SelectableRowItem
import rows.TitleRowItem
import rows.primary.PrimaryActionRow
import rows.secondary.SecondaryActionRow
import rows.selectable.SelectableRow
import rows.title.TitleRow

/**
 * Item content lambdas of several lazy lists and the content of an animated navigation host,
 * picked by [any].
 */
class IndexedFunction4(val any: Int, val other: Any?, val owner: Any?) :
  Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

  // True when neither the item scope nor the index changed and the composer may skip the item.
  private fun skipsItem(scope: Any?, index: Int, composer: Composer, changed: Int): Boolean {
    // If the caller left the bits under mask 6 at zero, the composer compares the scope and
    // records 4 if it changed or 2 if not; otherwise the caller's bits stand.
    val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
    // The index is handled the same way under mask 0x30, with 32 for changed and 16 for unchanged.
    val dirtyWithIndex = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
    // Example: changed = 146 already has both fields set, so dirty stays 146, and 146 and 0x93 is
    // 146, so the item skips if the composer is skipping. With changed = 0 and nothing changed,
    // dirty is 2 or 16 = 18, which masks to 18, so the item is composed.
    return (dirtyWithIndex and 0x93) == 146 && composer.skipping
  }

  /**
   * Every branch returns Unit. The casts assume the caller passes the argument types that branch
   * expects; any other type fails with a cast exception.
   */
  override fun invoke(a1: Any?, a2: Any?, a3: Any?, a4: Any?): Any? {
    when (any) {
      0 -> {
        val scope = a1 as ListItemScope
        val index = (a2 as Number).toInt()
        val composer = a3 as Composer
        val changed = (a4 as Number).toInt()
        if (skipsItem(scope, index, composer, changed)) {
          composer.skipToGroupEnd()
        } else {
          // [other] must be the list the lazy list was built from, so that index stays in range;
          // an element that is not an AnnouncementListItem fails the cast.
          val item = (other as List<*>)[index] as AnnouncementListItem
          // Fixed keys on the outer group and on each per-type group let the composer replace the
          // drawn content when an item's type changes between compositions.
          composer.startReplaceGroup(-2102545862)
          if (item is AnnouncementHeaderItem) {
            composer.startReplaceGroup(1179103722)
            AnnouncementHeaderRow.Content(item, composer, 48)
            composer.endReplaceGroup()
          } else if (item is AnnouncementItem) {
            composer.startReplaceGroup(1179107169)
            AnnouncementRow.Content(item, owner as AppHelper, composer, 384)
            composer.endReplaceGroup()
          } else {
            // An item of none of the three types opens and closes an empty group and then throws.
            if (item !is AnnouncementStaticItem) {
              composer.startReplaceGroup(1179101929)
              composer.endReplaceGroup()
              throw UnexpectedBranchException(0)
            }
            composer.startReplaceGroup(1179113042)
            AnnouncementStaticRow.Content(6, composer)
            composer.endReplaceGroup()
          }
          composer.endReplaceGroup()
        }
        return Unit
      }
      1 -> {
        val scope = a1 as ListItemScope
        val index = (a2 as Number).toInt()
        val composer = a3 as Composer
        val changed = (a4 as Number).toInt()
        if (skipsItem(scope, index, composer, changed)) {
          composer.skipToGroupEnd()
        } else {
          val item = (other as List<*>)[index] as EntryItem
          composer.startReplaceGroup(-986093850)
          val modifier = ModifierCompanion
          composer.startReplaceGroup(106743400)
          // If the slot still holds Composer.Empty, a new source comes from
          // ComposeCalls.rememberInteractionSource; otherwise the stored one is reused.
          val rememberedSource = composer.rememberedValue()
          val empty = Composer.Empty
          val interactionSource = (if (rememberedSource === empty) {
            ComposeCalls.rememberInteractionSource(composer)
          } else {
            rememberedSource
          }) as InteractionSourceHolder
          composer.endReplaceGroup()
          val indication = Ripples.ripple(6, 0L, true)
          composer.startReplaceGroup(106740746)
          val listener = owner as EntryClickListener
          // The item is compared with changed here, not by instance. A new callback is built when
          // the listener instance or the item differs from the last composition, so a click
          // reaches the current pair.
          val invalid = composer.changedInstance(listener) or composer.changed(item)
          var onClick = composer.rememberedValue()
          if (invalid || onClick === empty) {
            onClick = BoundCallback(15, listener, item)
            composer.updateRememberedValue(onClick)
          }
          val click = onClick as () -> Unit
          composer.endReplaceGroup()
          // The row gets a modifier built from the interaction source, the indication and the
          // click callback.
          EntryRow.Content(
            item,
            androidx.compose.foundation.a_2.d(modifier, interactionSource, indication, false, null, click, 28),
            composer,
            384
          )
          composer.endReplaceGroup()
        }
        return Unit
      }
      // This branch ignores the change flags and never skips.
      2 -> {
        val scope = a1 as AnimatedScope
        val entry = a2 as NavEntry
        val composer = a3 as Composer
        (a4 as Number).toInt()
        @Suppress("UNCHECKED_CAST")
        val entries = (owner as ObservedState<*>).value as List<NavEntry>
        // Newest back-stack entry equal to the animated target.
        val match = entries.lastOrNull { entry == it }
        // Nothing is drawn when the observed list holds no entry equal to the target.
        if (match != null) {
          // The matched entry, not the animated one, is wrapped with the scope in a composable
          // lambda. It is then handed to EntryOwners.provide together with [other], which must be
          // a SaveableHolder.
          val content = ComposableLambdaKt.composableLambda(composer, 158545465, EntryContentLambda(15, match, scope))
          EntryOwners.provide(match, other as SaveableHolder, content, composer, 456)
        }
        return Unit
      }
      else -> {
        val scope = a1 as ListItemScope
        val index = (a2 as Number).toInt()
        val composer = a3 as Composer
        val changed = (a4 as Number).toInt()
        if (skipsItem(scope, index, composer, changed)) {
          composer.skipToGroupEnd()
        } else {
          // [other] must hold RowItem elements, and [owner] must be a RowActionListener for every
          // row type except the title row.
          val item = (other as List<*>)[index] as RowItem
          composer.startReplaceGroup(1067779594)
          if (item is TitleRowItem) {
            composer.startReplaceGroup(1067816576)
            TitleRow.Content(item, composer, 48)
            composer.endReplaceGroup()
          } else {
            val empty = Composer.Empty
            val listener = owner as RowActionListener
            if (item is SelectableRowItem) {
              composer.startReplaceGroup(1067935554)
              composer.startReplaceGroup(-2043757041)
              // Selectable rows bind the callback to both listener and item, so it is rebuilt when
              // either instance changes.
              val invalid = composer.changedInstance(listener) or composer.changedInstance(item)
              var onClick = composer.rememberedValue()
              if (invalid || onClick === empty) {
                onClick = BoundCallback(22, listener, item)
                composer.updateRememberedValue(onClick)
              }
              val click = onClick as () -> Unit
              composer.endReplaceGroup()
              SelectableRow.Content(item, click, composer, 384)
              composer.endReplaceGroup()
            } else if (item is PrimaryActionRowItem) {
              composer.startReplaceGroup(1068183833)
              composer.startReplaceGroup(-2043748567)
              // Primary and secondary callbacks capture only the listener, with 0 or 1 as the
              // second argument, so only a new listener instance rebuilds them.
              val invalid = composer.changedInstance(listener)
              var onClick = composer.rememberedValue()
              if (invalid || onClick === empty) {
                onClick = RowCallback(listener, 0)
                composer.updateRememberedValue(onClick)
              }
              val click = onClick as () -> Unit
              composer.endReplaceGroup()
              PrimaryActionRow.Content(item, click, composer, 384)
              composer.endReplaceGroup()
            } else {
              // As in branch 0, an unknown row type throws after an empty group.
              if (item !is SecondaryActionRowItem) {
                composer.startReplaceGroup(-2043765479)
                composer.endReplaceGroup()
                throw UnexpectedBranchException(0)
              }
              composer.startReplaceGroup(1068440327)
              composer.startReplaceGroup(-2043740510)
              val invalid = composer.changedInstance(listener)
              var onClick = composer.rememberedValue()
              if (invalid || onClick === empty) {
                onClick = RowCallback(listener, 1)
                composer.updateRememberedValue(onClick)
              }
              val click = onClick as () -> Unit
              composer.endReplaceGroup()
              SecondaryActionRow.Content(item, click, composer, 384)
              composer.endReplaceGroup()
            }
          }
          // Closes the outer group that was opened before the type checks.
          composer.endReplaceGroup()
        }
        return Unit
      }
    }
  }
}
