/*
 * Binds the connectivity test layout: a constraint layout root with four text views for the test
 * title, status, result message and tips, plus an icon for the score result. The inflate overloads
 * share one path into bind, which resolves the five children in a fixed order. The binding is
 * constructed only once all five are found. The exception names only the first ID whose lookup
 * returned null, so other absent views go unreported until that one is present.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class LayoutConnectivityTestBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final TextView connectivityResultMessage;

  public final TextView connectivityResultTips;

  public final TextView connectivityTestStatusView;

  public final TextView connectivityTestTitle;

  /**
   * An ImageView, unlike the four text fields, so the view under score_result_icon must be an
   * ImageView or a subclass.
   */
  public final ImageView scoreResultIcon;

  private LayoutConnectivityTestBinding(ConstraintLayout rootView,
      TextView connectivityResultMessage, TextView connectivityResultTips,
      TextView connectivityTestStatusView, TextView connectivityTestTitle,
      ImageView scoreResultIcon) {
    this.rootView = rootView;
    this.connectivityResultMessage = connectivityResultMessage;
    this.connectivityResultTips = connectivityResultTips;
    this.connectivityTestStatusView = connectivityTestStatusView;
    this.connectivityTestTitle = connectivityTestTitle;
    this.scoreResultIcon = scoreResultIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutConnectivityTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutConnectivityTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the value passed to bind is the layout root, not the
    // parent container.
    View root = inflater.inflate(AppResources.layout.layout_connectivity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in this order: connectivity_result_message, connectivity_result_tips,
   * connectivity_test_status_view, connectivity_test_title, score_result_icon. For example, if the
   * tips and the icon are both absent, the exception reports connectivity_result_tips.
   */
  public static LayoutConnectivityTestBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.connectivity_result_message;
      TextView connectivityResultMessage = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (connectivityResultMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectivity_result_tips;
      TextView connectivityResultTips = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (connectivityResultTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectivity_test_status_view;
      TextView connectivityTestStatusView = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (connectivityTestStatusView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectivity_test_title;
      TextView connectivityTestTitle = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (connectivityTestTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.score_result_icon;
      ImageView scoreResultIcon = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (scoreResultIcon == null) {
        break missingId;
      }

      return new LayoutConnectivityTestBinding((ConstraintLayout) rootView,
          connectivityResultMessage, connectivityResultTips, connectivityTestStatusView,
          connectivityTestTitle, scoreResultIcon);
    }
    // getResourceName yields a full name of the form package:id/entry, which concat appends to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
