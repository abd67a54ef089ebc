/*
 * Holds typed references to the views of the activity_messages layout: the conversations list, a
 * group of empty-list views, a fragment container and the toolbar. Both inflate overloads end in
 * bind. bind checks eight ids in a fixed order and returns an instance only when every lookup
 * returned non-null. Otherwise it throws NullPointerException naming the first id that was absent.
 * Every reference is final and set once in the private constructor.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.R;

import f3.a_2;

public final class ActivityMessagesBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final RecyclerView conversationsList;

  @NonNull
  public final AppCompatTextView emptyDescription;

  @NonNull
  public final ImageView emptyImage;

  /**
   * A ConstraintLayout found by its own id, separate from rootView; emptyTitle, emptyDescription
   * and emptyImage are required alongside it.
   */
  @NonNull
  public final ConstraintLayout emptyListView;

  @NonNull
  public final AppCompatTextView emptyTitle;

  /**
   * Found by id nav_host_fragment_messages; only its presence and type are checked here.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentMessages;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull RecyclerView conversationsList,
      @NonNull AppCompatTextView emptyDescription, @NonNull ImageView emptyImage,
      @NonNull ConstraintLayout emptyListView, @NonNull AppCompatTextView emptyTitle,
      @NonNull FragmentContainerView navHostFragmentMessages, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.conversationsList = conversationsList;
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyListView = emptyListView;
    this.emptyTitle = emptyTitle;
    this.navHostFragmentMessages = navHostFragmentMessages;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. Attaching happens just
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break always leaves the id of the missing view
    // here.
    int id;
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = (AppBarLayout) e_2.C(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.conversationsList;
      RecyclerView conversationsList = (RecyclerView) e_2.C(rootView, id);
      if (conversationsList == null) {
        break missingId;
      }

      id = R.id.emptyDescription;
      AppCompatTextView emptyDescription = (AppCompatTextView) e_2.C(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = (ImageView) e_2.C(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // If the layout holds several views with this id, only the one e_2.C returns is kept.
      id = R.id.emptyListView;
      ConstraintLayout emptyListView = (ConstraintLayout) e_2.C(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      AppCompatTextView emptyTitle = (AppCompatTextView) e_2.C(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_messages;
      FragmentContainerView navHostFragmentMessages = (FragmentContainerView) e_2.C(rootView, id);
      if (navHostFragmentMessages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) e_2.C(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all eight lookups have passed.
      return new ActivityMessagesBinding((ConstraintLayout) rootView, actionBar, conversationsList,
          emptyDescription, emptyImage, emptyListView, emptyTitle, navHostFragmentMessages, toolbar);
    }
    // For instance, with no emptyTitle in the layout, the message ends in ":id/emptyTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
