/*
 * Wraps the away-banner layout in typed references to its ConstraintLayout root and three required
 * children. Both inflate overloads end in bind, and bind can also take a root inflated elsewhere.
 * bind resolves every child before calling the private constructor, which has no other caller, so
 * a returned binding holds no null field. A layout lacking a child fails with a
 * NullPointerException that names that child's resource.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewConversationAwayBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only after all three
   * children are found, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final AppCompatTextView expandView;

  private ViewConversationAwayBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull AppCompatTextView contentView,
      @NonNull AppCompatTextView expandView) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.contentView = contentView;
    this.expandView = expandView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationAwayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationAwayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the root,
    // while attaching is done separately below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_conversation_away_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationAwayBannerBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.bottomDivider;
      View bottomDivider = AuthRecordMapper.findViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentView;
      AppCompatTextView contentView = AuthRecordMapper.findViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.expandView;
      AppCompatTextView expandView = AuthRecordMapper.findViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      return new ViewConversationAwayBannerBinding((ConstraintLayout) rootView, bottomDivider,
          contentView, expandView);
    }
    // id keeps the last value assigned before the break, so the message names the missing child.
    // For example, it names expandView when bottomDivider and contentView were found.
    // getResourceName gives the name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
