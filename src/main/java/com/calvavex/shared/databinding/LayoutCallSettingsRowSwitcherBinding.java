/*
 * Binds one call settings row with a switch: a constraint layout root with label and title text
 * views and a material switch. Callers inflate it through either overload or bind an existing
 * root. Each path ends in bind, which looks up setting_label, setting_title and settings_switch
 * and returns a binding only when all three are present.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class LayoutCallSettingsRowSwitcherBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final TextView settingLabel;

  public final TextView settingTitle;

  /**
   * Typed as SwitchMaterial, so the view with ID settings_switch in the layout must be that class
   * or a subclass.
   */
  public final SwitchMaterial settingsSwitch;

  private LayoutCallSettingsRowSwitcherBinding(ConstraintLayout rootView,
      TextView settingLabel, TextView settingTitle,
      SwitchMaterial settingsSwitch) {
    this.rootView = rootView;
    this.settingLabel = settingLabel;
    this.settingTitle = settingTitle;
    this.settingsSwitch = settingsSwitch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCallSettingsRowSwitcherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent is dereferenced, so passing a null parent with true
   * throws a NullPointerException from addView.
   */
  public static LayoutCallSettingsRowSwitcherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_call_settings_row_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCallSettingsRowSwitcherBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.setting_label;
      TextView settingLabel = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.setting_title;
      TextView settingTitle = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settings_switch;
      SwitchMaterial settingsSwitch = (SwitchMaterial) AuthRecordMapper.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      return new LayoutCallSettingsRowSwitcherBinding((ConstraintLayout) rootView, settingLabel,
          settingTitle, settingsSwitch);
    }
    // id still holds the ID whose lookup returned null. Its resource name is appended so the
    // message points straight at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
