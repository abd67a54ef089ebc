/*
 * Holds typed references to the chevron image and the two text views of the
 * layout_dashboard_drawer_header layout. The inflate overloads build the view tree and hand it to
 * bind. bind looks up the three children in a fixed order and either returns the binding or
 * throws, naming the first absent id.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;

public final class LayoutDashboardDrawerHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivChevron;

  public final TextView tvNotificationCount;

  public final AppCompatTextView tvTherapyName;

  private LayoutDashboardDrawerHeaderBinding(ConstraintLayout rootView,
      ImageView ivChevron, TextView tvNotificationCount,
      AppCompatTextView tvTherapyName) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.tvNotificationCount = tvNotificationCount;
    this.tvTherapyName = tvTherapyName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutDashboardDrawerHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDashboardDrawerHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_dashboard_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDashboardDrawerHeaderBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTherapyName;
      AppCompatTextView tvTherapyName = ViewBindings.findChildViewById(rootView, id);
      if (tvTherapyName == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. The root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new LayoutDashboardDrawerHeaderBinding((ConstraintLayout) rootView, ivChevron,
          tvNotificationCount, tvTherapyName);
    }
    // If ivChevron is found but tvNotificationCount is not, id still holds tvNotificationCount's
    // id. getResourceName then turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
