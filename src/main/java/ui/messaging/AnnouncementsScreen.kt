package ui.messaging

import actions.ListenerAction
import androidx.compose.runtime.Composer
import app.announcements.AnnouncementsState
import app.notifications.AppHelper
import lambdas.ComposableLambdaKt
import lazylist.ListScrollStates
import recompose.RestartLambda
import screens.ScreenScaffold
import scrolling.ListScrollEffects

/**
 * Announcements screen: remembers the list state, hands the list's scroll callback to the
 * action listener and shows [AnnouncementsContent] in the screen scaffold.
 */
object AnnouncementsScreen {

  fun render(
    screenData: AnnouncementsState,
    actionListener: AppHelper,
    composer: Composer,
    changed: Int,
  ) {
    composer.startRestartGroup(546522212)
    // When bits 6 are unset, screenData is compared by instance, and 4 marks changed while 2 marks
    // unchanged.
    var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(screenData)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      // For the listener, bit 0x40 chooses instance comparison over equality. 32 marks changed and
      // 16 marks unchanged.
      val listenerChanged = if ((changed and 0x40) == 0) {
        composer.changed(actionListener)
      } else {
        composer.changedInstance(actionListener)
      }
      dirty = dirty or (if (listenerChanged) 32 else 16)
    }
    // Skips only when both arguments are unchanged (2 and 16), force bit 1 is clear and the
    // composer is skipping.
    if ((dirty and 0x13) == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val listState = ListScrollStates.rememberState(composer)
      val itemCount = screenData.finalData.size
      composer.startReplaceGroup(-1364523513)
      // The scroll callback is rebuilt when the listener is known to have changed (32), or when
      // bit 0x40 asks for an instance check that finds a new listener.
      val listenerInvalid = (dirty and 0x70) == 32 ||
        ((dirty and 0x40) != 0 && composer.changedInstance(actionListener))
      var onScroll = composer.rememberedValue()
      if (listenerInvalid || onScroll === Composer.Empty) {
        onScroll = ListenerAction(actionListener, 5)
        composer.updateRememberedValue(onScroll)
      }
      val onScrollAction = onScroll as () -> Unit
      composer.endReplaceGroup()
      ListScrollEffects.trackScroll(listState, itemCount, onScrollAction, composer, 384)
      ScreenScaffold.Container(
        ComposableLambdaKt.rememberComposableLambda(
          -1952327304,
          AnnouncementsContent(
            actionListener = actionListener,
            listState      = listState,
            screenData     = screenData,
          ),
          composer,
        ),
        composer,
        6,
      )
    }
    // Lets the runtime re-run this function with the same arguments when the group is invalidated.
    composer.endRestartGroup()?.updateScope(RestartLambda(this, screenData, actionListener, changed, 2))
  }
}
