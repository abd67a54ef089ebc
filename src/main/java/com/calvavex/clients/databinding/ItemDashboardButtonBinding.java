/*
 * Holds typed references to the views of a dashboard button item: an AppCompatButton, an
 * AppCompatTextView and the ConstraintLayout root. The inflate overloads create the layout and
 * pass its root to bind. bind looks up the button and the info text by id and takes the background
 * straight from the root. It throws naming the first id whose lookup returned null.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ItemDashboardButtonBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView infoText;

  /**
   * Not a looked-up child: bind assigns the root itself, so it is the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sectionBackground;

  private ItemDashboardButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatTextView infoText,
      @NonNull ConstraintLayout sectionBackground) {
    this.rootView = rootView;
    this.button = button;
    this.infoText = infoText;
    this.sectionBackground = sectionBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. The addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_dashboard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardButtonBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      // If both button and infoText are absent, the error names button, which is looked up first.
      id = AppResources.ViewIds.button;
      AppCompatButton button = (AppCompatButton) AuthRecordMapper.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.ViewIds.infoText;
      AppCompatTextView infoText = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This cast follows both lookups, so a wrongly typed root is seen only once both children
      // are found.
      ConstraintLayout sectionBackground = (ConstraintLayout) rootView;

      return new ItemDashboardButtonBinding((ConstraintLayout) rootView, button, infoText,
          sectionBackground);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
