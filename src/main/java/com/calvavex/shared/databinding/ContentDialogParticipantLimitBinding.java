/*
 * Binds the participant limit dialog layout to typed references: a constraint layout root holding
 * two text views, header and message. Callers can use either inflate overload, both of which end
 * in bind, or pass an already inflated root to bind directly. bind looks up each child by its
 * resource ID and throws if one is absent, so a returned binding holds non-null views.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class ContentDialogParticipantLimitBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView header;

  public final AppCompatTextView message;

  private ContentDialogParticipantLimitBinding(ConstraintLayout rootView,
      AppCompatTextView header, AppCompatTextView message) {
    this.rootView = rootView;
    this.header = header;
    this.message = message;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentDialogParticipantLimitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentDialogParticipantLimitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout root itself and
    // bind can cast it. Attaching is then done by hand below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.content_dialog_participant_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentDialogParticipantLimitBinding bind(View rootView) {
    int id;
    // The label lets each failed lookup jump past the constructor. id keeps the last ID tried, so
    // the exception names the first view not found; for example, header is reported before
    // message.
    missingId: {
      id = AppResources.ViewIds.header;
      AppCompatTextView header = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message;
      AppCompatTextView message = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ContentDialogParticipantLimitBinding((ConstraintLayout) rootView, header,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
