/*
 * Binds the stream preview layout, rooted at a ConstraintLayout, into twenty-two typed final
 * fields. inflate builds the tree and delegates to bind. bind looks up twenty-one child ids in a
 * fixed order and casts each view to its expected widget type. The twenty-second field,
 * previewRoot, is the root itself. A missing id stops bind with a NullPointerException naming that
 * id, so any binding it returns has every field non-null; there are no nested bindings and no
 * state beyond these references.
 */
package com.calvavex.shared.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;
import com.calvavex.shared.ui.base.AvatarImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityStreamPreviewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast; it is the same object as
   * previewRoot.
   */
  private final ConstraintLayout rootView;

  /** The appointment_header element of this view */
  public final TextView appointmentHeader;

  /** The appointment_preview_hint element of this view */
  public final TextView appointmentPreviewHint;

  /** The appointment_start_time element of this view */
  public final TextView appointmentStartTime;

  /** The bottom_barrier element of this view */
  public final Barrier bottomBarrier;

  /** The camera_control_button element of this view */
  public final ImageView cameraControlButton;

  /** The clinician_avatar_label element of this view */
  public final AvatarImageView clinicianAvatarLabel;

  /** The early_joiners_icon element of this view */
  public final ImageView earlyJoinersIcon;

  /** The early_joiners_warning element of this view */
  public final TextView earlyJoinersWarning;

  /** The join_appointment_button element of this view */
  public final MaterialButton joinAppointmentButton;

  /** The join_button_progress element of this view */
  public final ContentLoadingProgressBar joinButtonProgress;

  /** The mic_control_button element of this view */
  public final ImageView micControlButton;

  /** The name_bottom_hint element of this view */
  public final TextView nameBottomHint;

  /** The name_form_hint element of this view */
  public final TextView nameFormHint;

  /** The preview_back_button element of this view */
  public final ImageView previewBackButton;

  /** The preview_connection_test_label element of this view */
  public final AppCompatTextView previewConnectionTestLabel;

  /** The preview_info_container element of this view */
  public final ConstraintLayout previewInfoContainer;

  /** The preview_root element of this view */
  public final ConstraintLayout previewRoot;

  /** The system_camera_preview element of this view */
  public final PreviewView systemCameraPreview;

  /** The telehealth_name_edittext element of this view */
  public final TextInputEditText telehealthNameEdittext;

  /** The telehealth_name_layout element of this view */
  public final TextInputLayout telehealthNameLayout;

  /** The video_preview_off_label element of this view */
  public final AppCompatTextView videoPreviewOffLabel;

  /** The video_preview_overlay element of this view */
  public final ImageFilterView videoPreviewOverlay;

  /**
   * Private; only bind builds instances, and it passes the root as both rootView and previewRoot.
   */
  private ActivityStreamPreviewBinding(ConstraintLayout rootView,
      TextView appointmentHeader, TextView appointmentPreviewHint,
      TextView appointmentStartTime, Barrier bottomBarrier,
      ImageView cameraControlButton, AvatarImageView clinicianAvatarLabel,
      ImageView earlyJoinersIcon, TextView earlyJoinersWarning,
      MaterialButton joinAppointmentButton,
      ContentLoadingProgressBar joinButtonProgress, ImageView micControlButton,
      TextView nameBottomHint, TextView nameFormHint,
      ImageView previewBackButton, AppCompatTextView previewConnectionTestLabel,
      ConstraintLayout previewInfoContainer, ConstraintLayout previewRoot,
      PreviewView systemCameraPreview, TextInputEditText telehealthNameEdittext,
      TextInputLayout telehealthNameLayout,
      AppCompatTextView videoPreviewOffLabel,
      ImageFilterView videoPreviewOverlay) {
    this.rootView = rootView;
    this.appointmentHeader = appointmentHeader;
    this.appointmentPreviewHint = appointmentPreviewHint;
    this.appointmentStartTime = appointmentStartTime;
    this.bottomBarrier = bottomBarrier;
    this.cameraControlButton = cameraControlButton;
    this.clinicianAvatarLabel = clinicianAvatarLabel;
    this.earlyJoinersIcon = earlyJoinersIcon;
    this.earlyJoinersWarning = earlyJoinersWarning;
    this.joinAppointmentButton = joinAppointmentButton;
    this.joinButtonProgress = joinButtonProgress;
    this.micControlButton = micControlButton;
    this.nameBottomHint = nameBottomHint;
    this.nameFormHint = nameFormHint;
    this.previewBackButton = previewBackButton;
    this.previewConnectionTestLabel = previewConnectionTestLabel;
    this.previewInfoContainer = previewInfoContainer;
    this.previewRoot = previewRoot;
    this.systemCameraPreview = systemCameraPreview;
    this.telehealthNameEdittext = telehealthNameEdittext;
    this.telehealthNameLayout = telehealthNameLayout;
    this.videoPreviewOffLabel = videoPreviewOffLabel;
    this.videoPreviewOverlay = videoPreviewOverlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Covariant return, so callers get the ConstraintLayout directly.
    return rootView;
  }

  public static ActivityStreamPreviewBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityStreamPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind then casts to
    // ConstraintLayout. Had the inflater attached, it would return parent instead. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_stream_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStreamPreviewBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so after a break it names the view that was not found; only a
    // pass with all lookups non-null returns from inside the block.
    missingId: {
      id = ViewIds.appointment_header;
      TextView appointmentHeader = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (appointmentHeader == null) {
        break missingId;
      }

      id = ViewIds.appointment_preview_hint;
      TextView appointmentPreviewHint = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (appointmentPreviewHint == null) {
        break missingId;
      }

      id = ViewIds.appointment_start_time;
      TextView appointmentStartTime = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (appointmentStartTime == null) {
        break missingId;
      }

      id = ViewIds.bottom_barrier;
      // Barrier is a ConstraintLayout helper; it has an id and is found and null-checked like any
      // child view.
      Barrier bottomBarrier = (Barrier) AuthRecordMapper.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.camera_control_button;
      ImageView cameraControlButton = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (cameraControlButton == null) {
        break missingId;
      }

      id = ViewIds.clinician_avatar_label;
      // The cast requires the project's AvatarImageView or a subclass; a plain ImageView under
      // this id throws ClassCastException instead of the missing-view error.
      AvatarImageView clinicianAvatarLabel = (AvatarImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (clinicianAvatarLabel == null) {
        break missingId;
      }

      id = ViewIds.early_joiners_icon;
      ImageView earlyJoinersIcon = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (earlyJoinersIcon == null) {
        break missingId;
      }

      id = ViewIds.early_joiners_warning;
      TextView earlyJoinersWarning = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (earlyJoinersWarning == null) {
        break missingId;
      }

      id = ViewIds.join_appointment_button;
      MaterialButton joinAppointmentButton = (MaterialButton) AuthRecordMapper.findChildViewById(rootView, id);
      if (joinAppointmentButton == null) {
        break missingId;
      }

      id = ViewIds.join_button_progress;
      // A null result passes the cast and is caught below; only a non-null view of another class
      // makes the cast itself fail.
      ContentLoadingProgressBar joinButtonProgress = (ContentLoadingProgressBar) AuthRecordMapper.findChildViewById(rootView, id);
      if (joinButtonProgress == null) {
        break missingId;
      }

      id = ViewIds.mic_control_button;
      ImageView micControlButton = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (micControlButton == null) {
        break missingId;
      }

      id = ViewIds.name_bottom_hint;
      TextView nameBottomHint = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (nameBottomHint == null) {
        break missingId;
      }

      id = ViewIds.name_form_hint;
      TextView nameFormHint = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (nameFormHint == null) {
        break missingId;
      }

      id = ViewIds.preview_back_button;
      ImageView previewBackButton = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (previewBackButton == null) {
        break missingId;
      }

      id = ViewIds.preview_connection_test_label;
      // The cast accepts only AppCompatTextView or a subclass. The same rule holds for
      // video_preview_off_label further down.
      AppCompatTextView previewConnectionTestLabel = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (previewConnectionTestLabel == null) {
        break missingId;
      }

      id = ViewIds.preview_info_container;
      ConstraintLayout previewInfoContainer = (ConstraintLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (previewInfoContainer == null) {
        break missingId;
      }

      // Not looked up, because the root is this container. The cast throws ClassCastException if
      // bind gets a root that is not a ConstraintLayout, but only after the sixteen lookups above
      // have passed.
      ConstraintLayout previewRoot = (ConstraintLayout) rootView;

      id = ViewIds.system_camera_preview;
      // The camera preview is found by id like the other children; bind only stores it and does
      // not configure it.
      PreviewView systemCameraPreview = (PreviewView) AuthRecordMapper.findChildViewById(rootView, id);
      if (systemCameraPreview == null) {
        break missingId;
      }

      id = ViewIds.telehealth_name_edittext;
      // The edit text and its surrounding input layout are resolved by separate ids, the edit text
      // first. Each must exist under rootView for bind to succeed.
      TextInputEditText telehealthNameEdittext = (TextInputEditText) AuthRecordMapper.findChildViewById(rootView, id);
      if (telehealthNameEdittext == null) {
        break missingId;
      }

      id = ViewIds.telehealth_name_layout;
      TextInputLayout telehealthNameLayout = (TextInputLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (telehealthNameLayout == null) {
        break missingId;
      }

      id = ViewIds.video_preview_off_label;
      AppCompatTextView videoPreviewOffLabel = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (videoPreviewOffLabel == null) {
        break missingId;
      }

      id = ViewIds.video_preview_overlay;
      ImageFilterView videoPreviewOverlay = (ImageFilterView) AuthRecordMapper.findChildViewById(rootView, id);
      if (videoPreviewOverlay == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. The root is cast again here for
      // the rootView parameter, matching the previewRoot value taken earlier.
      return new ActivityStreamPreviewBinding((ConstraintLayout) rootView, appointmentHeader,
          appointmentPreviewHint, appointmentStartTime, bottomBarrier, cameraControlButton,
          clinicianAvatarLabel, earlyJoinersIcon, earlyJoinersWarning, joinAppointmentButton,
          joinButtonProgress, micControlButton, nameBottomHint, nameFormHint, previewBackButton,
          previewConnectionTestLabel, previewInfoContainer, previewRoot, systemCameraPreview,
          telehealthNameEdittext, telehealthNameLayout, videoPreviewOffLabel, videoPreviewOverlay);
    }
    // Example: if telehealth_name_layout is missing while every earlier id is present, the walk
    // breaks there, id still holds ViewIds.telehealth_name_layout, and the message names it;
    // video_preview_off_label and video_preview_overlay are never checked. getResourceName throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; every missing required view ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
