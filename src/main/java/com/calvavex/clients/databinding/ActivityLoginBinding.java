/*
 * Holds typed references to the views of the activity_login layout. inflate creates the layout and
 * hands its root to bind. bind takes activityRoot straight from the root and checks the two
 * remaining ids in order. It either builds the instance or throws NullPointerException naming the
 * first id for which e_2.C returned null.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calvavex.clients.R;

import f3.a_2;

public final class ActivityLoginBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull ComposeView composeView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.composeView = composeView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is first assigned, which compiles because no break can happen until after
      // the next assignment; a root of another type fails here with ClassCastException.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) e_2.C(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) e_2.C(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, activityRoot, composeView,
          navHostFragment);
    }
    // The message names the missing entry, e.g. ":id/compose_view", in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
