/*
 * Sends a click to the fragment's view model. Kind 0 sends CommonAction, kind 1 sends the
 * first-document action and kind 2 the second; any other kind sends the third. For the three
 * document kinds the handler then reads the view model's analytics value and tracks a
 * ClickTrackingEvent. The event code is 15, 16 or 17, in the same order. getViewModel is called on
 * every click instead of being cached.
 */
package app.legalinfo;

import ui.singletons.FirstDocumentClicked;
import ui.singletons.SecondDocumentClicked;
import ui.singletons.ThirdDocumentClicked;

import app.messages.CommonAction;

import com.calvavex.clients.module.legalinfo.ui.LegalInformationFragment;
import com.calvavex.clients.module.legalinfo.viewmodel.LegalInformationViewModel;

import documents.analytics.DocumentRequestAnalytics;

import tracking.ClickTrackingEvent;
import tracking.TrackingEvent;

import android.view.View;

/** Click listener of the legal information screen; {@code kind} selects the action sent to the view model. */
public final class LegalInfoClickListener implements View.OnClickListener {
  /**
   * Any value other than 0, 1 or 2, including negatives, behaves as the third-document click.
   */
  public final int kind;
  public final LegalInformationFragment fragment;

  public LegalInfoClickListener(LegalInformationFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    LegalInformationFragment f = this.fragment;
    switch (this.kind) {
      case 0 -> f.getViewModel().onAction(CommonAction.INSTANCE);
      case 1 -> {
        LegalInformationViewModel model = f.getViewModel();
        model.onAction(FirstDocumentClicked.INSTANCE);
        // Tracking runs after onAction, so the action is delivered before the click is recorded.
        DocumentRequestAnalytics value = (DocumentRequestAnalytics) model.analytics.getValue();
        value.tracker.track(new ClickTrackingEvent(15));
      }
      case 2 -> {
        LegalInformationViewModel model = f.getViewModel();
        model.onAction(SecondDocumentClicked.INSTANCE);
        DocumentRequestAnalytics value = (DocumentRequestAnalytics) model.analytics.getValue();
        value.tracker.track(new ClickTrackingEvent(16));
      }
      default -> {
        LegalInformationViewModel model = f.getViewModel();
        model.onAction(ThirdDocumentClicked.INSTANCE);
        DocumentRequestAnalytics value = (DocumentRequestAnalytics) model.analytics.getValue();
        value.tracker.track(new ClickTrackingEvent(17));
      }
    }
  }
}
