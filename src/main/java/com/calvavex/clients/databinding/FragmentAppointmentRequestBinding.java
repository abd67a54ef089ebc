/*
 * Binds the appointment-request screen: a CoordinatorLayout root holding a collapsing toolbar, a
 * close icon, a step-progress view, an info view, a ViewPager2 and a bottom frame with a next
 * button. Both inflate overloads load the layout and funnel into bind, which resolves eight
 * children by resource ID in a fixed order inside a labeled block. The first one that comes back
 * null breaks out of the block and becomes the subject of a NullPointerException, so the
 * constructor only receives a complete set of views.
 */
package com.calvavex.clients.databinding;

import viewutil.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.appointment.request.ui.view.AppointmentRequestInfoView;
import com.calvavex.clients.module.appointment.request.ui.view.AppointmentRequestProgressView;

import binding.ViewBinding;

public final class FragmentAppointmentRequestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CoordinatorLayout type rather than
   * a plain View.
   */
  private final CoordinatorLayout rootView;

  public final AppCompatButton bNext;

  public final FrameLayout bottomLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ImageView ivClose;

  public final AppointmentRequestProgressView pvSteps;

  public final Toolbar toolbar;

  public final AppointmentRequestInfoView vAppointmentRequestInfo;

  public final ViewPager2 viewPager;

  private FragmentAppointmentRequestBinding(CoordinatorLayout rootView,
      AppCompatButton bNext, FrameLayout bottomLayout,
      CollapsingToolbarLayout collapsingToolbar, ImageView ivClose,
      AppointmentRequestProgressView pvSteps, Toolbar toolbar,
      AppointmentRequestInfoView vAppointmentRequestInfo,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.bottomLayout = bottomLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.ivClose = ivClose;
    this.pvSteps = pvSteps;
    this.toolbar = toolbar;
    this.vAppointmentRequestInfo = vAppointmentRequestInfo;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentAppointmentRequestBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  public static FragmentAppointmentRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true the root is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_appointment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppointmentRequestBinding bind(View rootView) {
    int id;
    // Lookups run in the order bNext, bottomLayout, collapsing_toolbar, ivClose, pvSteps, toolbar,
    // vAppointmentRequestInfo, viewPager. If both ivClose and toolbar are missing, the error names
    // ivClose because its check runs first.
    missingId: {
      id = AppResources.id.bNext;
      AppCompatButton bNext = (AppCompatButton) AuthRecordMapper.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = AppResources.id.bottomLayout;
      FrameLayout bottomLayout = (FrameLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = AppResources.id.ivClose;
      ImageView ivClose = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.pvSteps;
      // The cast to the custom progress view type throws ClassCastException if a view with this ID
      // exists but is of another class. Only a null result reaches the error path.
      AppointmentRequestProgressView pvSteps = (AppointmentRequestProgressView) AuthRecordMapper.findChildViewById(rootView, id);
      if (pvSteps == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = (Toolbar) AuthRecordMapper.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.vAppointmentRequestInfo;
      AppointmentRequestInfoView vAppointmentRequestInfo = (AppointmentRequestInfoView) AuthRecordMapper.findChildViewById(rootView, id);
      if (vAppointmentRequestInfo == null) {
        break missingId;
      }

      id = AppResources.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) AuthRecordMapper.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentAppointmentRequestBinding((CoordinatorLayout) rootView, bNext, bottomLayout,
          collapsingToolbar, ivClose, pvSteps, toolbar, vAppointmentRequestInfo, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
