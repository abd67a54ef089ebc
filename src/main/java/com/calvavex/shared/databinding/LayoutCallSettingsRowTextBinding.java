/*
 * Binds a call settings row that shows text instead of a switch: a constraint layout root with a
 * row title, a setting label and an action text view. It inflates the layout unattached, adds it
 * to the parent if asked, then calls bind. bind checks row_title, setting_label and
 * settings_action in that order and throws on the first one missing.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class LayoutCallSettingsRowTextBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final TextView rowTitle;

  public final TextView settingLabel;

  /**
   * Typed as a TextView, so the action element in the layout must be a TextView or a subclass.
   */
  public final TextView settingsAction;

  private LayoutCallSettingsRowTextBinding(ConstraintLayout rootView,
      TextView rowTitle, TextView settingLabel,
      TextView settingsAction) {
    this.rootView = rootView;
    this.rowTitle = rowTitle;
    this.settingLabel = settingLabel;
    this.settingsAction = settingsAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCallSettingsRowTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCallSettingsRowTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the row root, which bind needs so it can cast
    // it to ConstraintLayout.
    View root = inflater.inflate(AppResources.layout.layout_call_settings_row_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup breaks out with id set to that view's ID. When none is missing, control
   * returns inside the block and the exception code below is never reached.
   */
  public static LayoutCallSettingsRowTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.row_title;
      TextView rowTitle = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.setting_label;
      TextView settingLabel = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settings_action;
      TextView settingsAction = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (settingsAction == null) {
        break missingId;
      }

      return new LayoutCallSettingsRowTextBinding((ConstraintLayout) rootView, rowTitle,
          settingLabel, settingsAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
