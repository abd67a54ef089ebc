/*
 * Binds the closing step of the appointment request: a ConstraintLayout root with a done button, a
 * main image, and title and description text. inflate loads the layout and passes it to bind. bind
 * looks up all four children by ID and throws a NullPointerException naming the first missing one
 * before any binding object is built.
 */
package com.calvavex.clients.databinding;

import viewutil.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class FragmentAppointmentRequestFinishBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bDone;

  public final ImageView ivMain;

  public final TextView tvDescription;

  public final TextView tvTitle;

  private FragmentAppointmentRequestFinishBinding(ConstraintLayout rootView,
      Button bDone, ImageView ivMain, TextView tvDescription,
      TextView tvTitle) {
    this.rootView = rootView;
    this.bDone = bDone;
    this.ivMain = ivMain;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAppointmentRequestFinishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppointmentRequestFinishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView on it below throws.
    View root = inflater.inflate(AppResources.layout.fragment_appointment_request_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppointmentRequestFinishBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it pointing at the failing view. For
      // example, if only tvTitle is absent, the three earlier checks pass and the message reports
      // the tvTitle resource name.
      id = AppResources.id.bDone;
      Button bDone = (Button) AuthRecordMapper.findChildViewById(rootView, id);
      if (bDone == null) {
        break missingId;
      }

      id = AppResources.id.ivMain;
      ImageView ivMain = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = AppResources.id.tvDescription;
      TextView tvDescription = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAppointmentRequestFinishBinding((ConstraintLayout) rootView, bDone, ivMain,
          tvDescription, tvTitle);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
