/*
 * Holds typed references to the views of the activity_passcode layout: two
 * LockScreenIndicatorDots, a LockScreenPinView, the texts and image around them, and a fragment
 * container. Both inflate overloads end in bind. bind passes eight required ids in a fixed order
 * to e_2.C and stops at the first null result, reporting it by resource name. It returns an
 * instance only when all lookups succeed.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calvavex.clients.R;
import com.calvavex.clients.module.lock.view.LockScreenIndicatorDots;
import com.calvavex.clients.module.lock.view.LockScreenPinView;

import f3.a_2;

public final class ActivityPasscodeBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two LockScreenIndicatorDots fields; it and indicatorDots are found under different ids
   * and are both required.
   */
  @NonNull
  public final LockScreenIndicatorDots dotsErrorView;

  @NonNull
  public final AppCompatTextView fingerText;

  @NonNull
  public final AppCompatImageView fingerView;

  @NonNull
  public final LockScreenIndicatorDots indicatorDots;

  /**
   * Found under the id nav_host_fragment, the same id the login binding uses for its container.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LockScreenPinView pinLockView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ActivityPasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockScreenIndicatorDots dotsErrorView, @NonNull AppCompatTextView fingerText,
      @NonNull AppCompatImageView fingerView, @NonNull LockScreenIndicatorDots indicatorDots,
      @NonNull FragmentContainerView navHostFragment, @NonNull LockScreenPinView pinLockView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dotsErrorView = dotsErrorView;
    this.fingerText = fingerText;
    this.fingerView = fingerView;
    this.indicatorDots = indicatorDots;
    this.navHostFragment = navHostFragment;
    this.pinLockView = pinLockView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the code below attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasscodeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the code after the block reads it only after a break.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are missing, only the first in this order
      // is reported.
      id = R.id.dotsErrorView;
      LockScreenIndicatorDots dotsErrorView = (LockScreenIndicatorDots) e_2.C(rootView, id);
      if (dotsErrorView == null) {
        break missingId;
      }

      id = R.id.fingerText;
      AppCompatTextView fingerText = (AppCompatTextView) e_2.C(rootView, id);
      if (fingerText == null) {
        break missingId;
      }

      id = R.id.fingerView;
      AppCompatImageView fingerView = (AppCompatImageView) e_2.C(rootView, id);
      if (fingerView == null) {
        break missingId;
      }

      id = R.id.indicatorDots;
      LockScreenIndicatorDots indicatorDots = (LockScreenIndicatorDots) e_2.C(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) e_2.C(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.pinLockView;
      LockScreenPinView pinLockView = (LockScreenPinView) e_2.C(rootView, id);
      if (pinLockView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) e_2.C(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) e_2.C(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // lookups have passed.
      return new ActivityPasscodeBinding((ConstraintLayout) rootView, dotsErrorView, fingerText,
          fingerView, indicatorDots, navHostFragment, pinLockView, subtitle, title);
    }
    // The message ends in the entry name, e.g. ":id/pinLockView" if the pin view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
