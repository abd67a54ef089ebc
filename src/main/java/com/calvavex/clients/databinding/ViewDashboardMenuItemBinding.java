/*
 * Binds a dashboard menu item: a LinearLayout root holding an icon ImageView and a label TextView.
 * inflate creates the view and passes it to bind, which looks up the icon and then the text. If
 * either lookup yields null, bind throws a NullPointerException naming that ID; otherwise it
 * returns a binding whose fields are all set.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewDashboardMenuItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only once both children are found, so a root of another
   * type fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDashboardMenuIcon;

  @NonNull
  public final TextView tvDashboardMenuText;

  private ViewDashboardMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDashboardMenuIcon, @NonNull TextView tvDashboardMenuText) {
    this.rootView = rootView;
    this.ivDashboardMenuIcon = ivDashboardMenuIcon;
    this.tvDashboardMenuText = tvDashboardMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets inflation produce layout params for the root; it is attached
    // only by the addView below.
    View root = inflater.inflate(AppResources.layout.view_dashboard_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardMenuItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivDashboardMenuIcon;
      // A null result here counts as missing and skips straight to the error path with id still
      // set to the icon's ID.
      ImageView ivDashboardMenuIcon = AuthRecordMapper.findViewById(rootView, id);
      if (ivDashboardMenuIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDashboardMenuText;
      TextView tvDashboardMenuText = AuthRecordMapper.findViewById(rootView, id);
      if (tvDashboardMenuText == null) {
        break missingId;
      }

      return new ViewDashboardMenuItemBinding((LinearLayout) rootView, ivDashboardMenuIcon,
          tvDashboardMenuText);
    }
    // If the icon is present and the text is not, id holds the text's ID, so the message names
    // tvDashboardMenuText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
