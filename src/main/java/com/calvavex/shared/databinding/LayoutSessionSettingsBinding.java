/*
 * Binds the in-call settings panel: a title, a close button and three setting rows. Two rows use
 * the switcher row layout and one uses the text row layout. Each row is looked up as a plain view
 * and wrapped by its row layout's own bind, giving nested bindings. Both inflate methods finish in
 * bind, which throws a NullPointerException naming the first id whose lookup yields null.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class LayoutSessionSettingsBinding implements a_2 {
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding for a switcher row. settingsNoiseSuppressionOption has the same
   * type, so both expose the same inner fields.
   */
  public final LayoutCallSettingsRowSwitcherBinding settingsChatPreviewOption;

  public final ImageView settingsClose;

  public final LayoutCallSettingsRowSwitcherBinding settingsNoiseSuppressionOption;

  /**
   * This is the nested binding of the text row layout, a different type from the two switcher
   * rows.
   */
  public final LayoutCallSettingsRowTextBinding settingsSpeakerOption;

  public final TextView settingsTitle;

  private LayoutSessionSettingsBinding(ConstraintLayout rootView,
      LayoutCallSettingsRowSwitcherBinding settingsChatPreviewOption,
      ImageView settingsClose,
      LayoutCallSettingsRowSwitcherBinding settingsNoiseSuppressionOption,
      LayoutCallSettingsRowTextBinding settingsSpeakerOption,
      TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsChatPreviewOption = settingsChatPreviewOption;
    this.settingsClose = settingsClose;
    this.settingsNoiseSuppressionOption = settingsNoiseSuppressionOption;
    this.settingsSpeakerOption = settingsSpeakerOption;
    this.settingsTitle = settingsTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutSessionSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so bind receives the ConstraintLayout root rather than
   * parent. Attaching happens afterwards through addView, only when asked, and it needs a non-null
   * parent.
   */
  public static LayoutSessionSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_session_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSessionSettingsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.settings_chat_preview_option;
      View viewSettingsChatPreviewOption = e_2.C(rootView, id);
      if (viewSettingsChatPreviewOption == null) {
        break missingId;
      }
      // The nested row is bound as soon as its view is found, before the close button is checked.
      // The row's own bind therefore runs even when a later id turns out to be missing.
      LayoutCallSettingsRowSwitcherBinding settingsChatPreviewOption = LayoutCallSettingsRowSwitcherBinding.bind(viewSettingsChatPreviewOption);

      id = AppResources.ViewIds.settings_close;
      ImageView settingsClose = (ImageView) e_2.C(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settings_noise_suppression_option;
      View viewSettingsNoiseSuppressionOption = e_2.C(rootView, id);
      if (viewSettingsNoiseSuppressionOption == null) {
        break missingId;
      }
      LayoutCallSettingsRowSwitcherBinding settingsNoiseSuppressionOption = LayoutCallSettingsRowSwitcherBinding.bind(viewSettingsNoiseSuppressionOption);

      id = AppResources.ViewIds.settings_speaker_option;
      View viewSettingsSpeakerOption = e_2.C(rootView, id);
      if (viewSettingsSpeakerOption == null) {
        break missingId;
      }
      LayoutCallSettingsRowTextBinding settingsSpeakerOption = LayoutCallSettingsRowTextBinding.bind(viewSettingsSpeakerOption);

      id = AppResources.ViewIds.settings_title;
      TextView settingsTitle = (TextView) e_2.C(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutSessionSettingsBinding((ConstraintLayout) rootView,
          settingsChatPreviewOption, settingsClose, settingsNoiseSuppressionOption,
          settingsSpeakerOption, settingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
