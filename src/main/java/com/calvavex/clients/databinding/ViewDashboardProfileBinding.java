/*
 * Binds the dashboard profile layout: a ConstraintLayout root and four required children (a
 * divider, two images and a name text). The inflate overloads inflate the layout and always finish
 * in bind. bind resolves the four children in a fixed order and throws on the first missing one.
 * If all are present, it casts the root and constructs the binding through the private
 * constructor, which only bind calls.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewDashboardProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast that fills it runs only after all four lookups succeed, so a
   * missing child is reported before a wrong root type is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClientChecked;

  @NonNull
  public final AppCompatImageView ivClientNotification;

  @NonNull
  public final TextView tvClientName;

  private ViewDashboardProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivClientChecked, @NonNull AppCompatImageView ivClientNotification,
      @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivClientChecked = ivClientChecked;
    this.ivClientNotification = ivClientNotification;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does, and it requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.view_dashboard_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardProfileBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several children are absent.
      // For example, with both the divider and tvClientName gone, only the divider is named.
      id = AppResources.ViewIds.divider;
      View divider = AuthRecordMapper.findViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivClientChecked;
      ImageView ivClientChecked = AuthRecordMapper.findViewById(rootView, id);
      if (ivClientChecked == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivClientNotification;
      AppCompatImageView ivClientNotification = AuthRecordMapper.findViewById(rootView, id);
      if (ivClientNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvClientName;
      TextView tvClientName = AuthRecordMapper.findViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      return new ViewDashboardProfileBinding((ConstraintLayout) rootView, divider, ivClientChecked,
          ivClientNotification, tvClientName);
    }
    // The message uses the resource name of the failing ID, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
