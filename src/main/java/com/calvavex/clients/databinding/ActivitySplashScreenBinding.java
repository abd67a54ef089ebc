/*
 * Wraps the view tree of a splash-screen layout with typed references to its ConstraintLayout
 * root, two image views and a fragment container. Both inflate overloads load the layout and end
 * in bind. bind resolves every child by resource ID and only then calls the private constructor,
 * so a returned instance holds non-null views.
 */
package com.calvavex.clients.databinding;

import viewutil.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class ActivitySplashScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView footerImage;

  public final AppCompatImageView logoImage;

  public final FragmentContainerView navHostFragment;

  private ActivitySplashScreenBinding(ConstraintLayout rootView,
      AppCompatImageView footerImage, AppCompatImageView logoImage,
      FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.footerImage = footerImage;
    this.logoImage = logoImage;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below. parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(AppResources.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashScreenBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the first view that came back null, and the message below reports
    // that view.
    missingId: {
      id = AppResources.id.footerImage;
      AppCompatImageView footerImage = (AppCompatImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = AppResources.id.logoImage;
      AppCompatImageView logoImage = (AppCompatImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = AppResources.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, footerImage, logoImage,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
