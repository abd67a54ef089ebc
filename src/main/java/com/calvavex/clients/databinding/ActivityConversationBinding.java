/*
 * Holds typed references to the views of the activity_conversation layout, either by inflating
 * that layout or by binding a root view that is already inflated. Both inflate overloads end in
 * bind. bind passes each required id, in a fixed order, to e_2.C together with the root. It either
 * returns a fully populated instance or throws. Two of the entries are included layouts, so bind
 * builds their own binding classes from the container views it gets back. Every reference is final
 * and set once through the private constructor, which bind calls only after every lookup has
 * returned non-null.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.R;
import com.calvavex.clients.module.base.ConversationInputView;
import com.calvavex.clients.module.messenger.conversation.ui.ConversationAwayBannerView;
import com.calvavex.clients.module.messenger.messages.ui.AwayUsersTextView;

import f3.a_2;

public final class ActivityConversationBinding implements a_2 {
  /**
   * Private and reachable only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final ConversationAwayBannerView awayBanner;

  @NonNull
  public final View awayBannerPlaceholder;

  @NonNull
  public final Barrier awayBarrier;

  /**
   * Not a view but the binding of an included layout, built in bind from the container with id
   * errorViewContainer; statusViewContainer is built the same way.
   */
  @NonNull
  public final ViewMessagingErrorBinding errorViewContainer;

  @NonNull
  public final ConversationInputView inputView;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final ViewMessagingStatusBinding statusViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AwayUsersTextView toolbarTitle;

  private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull ConversationAwayBannerView awayBanner,
      @NonNull View awayBannerPlaceholder, @NonNull Barrier awayBarrier,
      @NonNull ViewMessagingErrorBinding errorViewContainer,
      @NonNull ConversationInputView inputView, @NonNull RecyclerView messagesList,
      @NonNull ViewMessagingStatusBinding statusViewContainer, @NonNull Toolbar toolbar,
      @NonNull AwayUsersTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.awayBanner = awayBanner;
    this.awayBannerPlaceholder = awayBannerPlaceholder;
    this.awayBarrier = awayBarrier;
    this.errorViewContainer = errorViewContainer;
    this.inputView = inputView;
    this.messagesList = messagesList;
    this.statusViewContainer = statusViewContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so layout params declared on the layout's root element are not
   * applied to the returned root.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed so the root's layout params
    // can be generated from it. Attaching is done by hand afterwards, so attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way; each break leaves it at the first id whose lookup
    // returned null, and the code after the block turns that id into the error message.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception;
    // getting past every check returns from inside the block.
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = (AppBarLayout) e_2.C(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.awayBanner;
      ConversationAwayBannerView awayBanner = (ConversationAwayBannerView) e_2.C(rootView, id);
      if (awayBanner == null) {
        break missingId;
      }

      id = R.id.awayBannerPlaceholder;
      View awayBannerPlaceholder = e_2.C(rootView, id);
      if (awayBannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.awayBarrier;
      Barrier awayBarrier = (Barrier) e_2.C(rootView, id);
      if (awayBarrier == null) {
        break missingId;
      }

      id = R.id.errorViewContainer;
      View errorViewContainer = e_2.C(rootView, id);
      if (errorViewContainer == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found, before the later ids are
      // checked.
      ViewMessagingErrorBinding binding_errorViewContainer = ViewMessagingErrorBinding.bind(errorViewContainer);

      id = R.id.inputView;
      ConversationInputView inputView = (ConversationInputView) e_2.C(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.messagesList;
      RecyclerView messagesList = (RecyclerView) e_2.C(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.statusViewContainer;
      View statusViewContainer = e_2.C(rootView, id);
      if (statusViewContainer == null) {
        break missingId;
      }
      ViewMessagingStatusBinding binding_statusViewContainer = ViewMessagingStatusBinding.bind(statusViewContainer);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) e_2.C(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AwayUsersTextView toolbarTitle = (AwayUsersTextView) e_2.C(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException, not the missing-view error, if the layout's
      // root is not a ConstraintLayout.
      return new ActivityConversationBinding((ConstraintLayout) rootView, actionBar, awayBanner,
          awayBannerPlaceholder, awayBarrier, binding_errorViewContainer, inputView, messagesList,
          binding_statusViewContainer, toolbar, toolbarTitle);
    }
    // getResourceName yields a name of the form package:type/entry, so a missing toolbar gives a
    // message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
