/*
 * Binds the session screen's layout, rooted at a CoordinatorLayout, into typed final fields,
 * including four sub-bindings for included layouts. inflate builds the tree and delegates to bind.
 * bind walks twenty child ids in a fixed order and casts each view to its expected type. For the
 * four included layouts, it hands the found view to that layout's own bind method. A missing id
 * stops the walk and raises a NullPointerException naming that id; otherwise the binding is built
 * with the root cast to CoordinatorLayout, and it holds only references.
 */
package com.calvavex.shared.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;
import com.calvavex.shared.ui.session.ui.THDraggableVideoContainer;

import androidx.viewbinding.ViewBinding;

public final class ActivitySessionBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return the narrower type; bind casts the view it
   * receives to this type.
   */
  private final CoordinatorLayout rootView;

  /** The gradient_overlay element of this view */
  public final View gradientOverlay;

  /** The participants_drawer element of this view */
  public final LinearLayout participantsDrawer;

  /** The pin_controls_button element of this view */
  public final TextView pinControlsButton;

  /** The pin_controls_container element of this view */
  public final LinearLayout pinControlsContainer;

  /** The pin_controls_icon element of this view */
  public final ImageView pinControlsIcon;

  /** The session_background element of this view */
  public final ImageView sessionBackground;

  /** The session_controls element of this view */
  public final LayoutSessionControlsBinding sessionControls;

  /** The session_layout_switcher element of this view */
  public final ImageView sessionLayoutSwitcher;

  /** The session_message_overlay element of this view */
  public final LayoutChatMessageOverlayViewBinding sessionMessageOverlay;

  /** The session_more_options element of this view */
  public final ImageView sessionMoreOptions;

  /** The session_options_dialog element of this view */
  public final LayoutSessionOptionsDialogBinding sessionOptionsDialog;

  /** The session_room_main_container element of this view */
  public final THDraggableVideoContainer sessionRoomMainContainer;

  /** The session_room_parent_coordinator element of this view */
  public final CoordinatorLayout sessionRoomParentCoordinator;

  /** The session_self_visibility_button element of this view */
  public final TextView sessionSelfVisibilityButton;

  /** The session_status_header element of this view */
  public final TextView sessionStatusHeader;

  /** The session_status_message element of this view */
  public final TextView sessionStatusMessage;

  /** The session_top_controls_edge element of this view */
  public final Barrier sessionTopControlsEdge;

  /** The session_top_notification_view element of this view */
  public final TextView sessionTopNotificationView;

  /** The session_video_container element of this view */
  public final FrameLayout sessionVideoContainer;

  /** The session_waiting_room_count_view element of this view */
  public final TextView sessionWaitingRoomCountView;

  /** The waiting_room_dialog_container element of this view */
  public final ViewWaitingRoomControlsDialogBinding waitingRoomDialogContainer;

  /**
   * Private; bind is the only caller, and it passes the same root twice, once as rootView and once
   * as sessionRoomParentCoordinator.
   */
  private ActivitySessionBinding(CoordinatorLayout rootView, View gradientOverlay,
      LinearLayout participantsDrawer, TextView pinControlsButton,
      LinearLayout pinControlsContainer, ImageView pinControlsIcon,
      ImageView sessionBackground, LayoutSessionControlsBinding sessionControls,
      ImageView sessionLayoutSwitcher,
      LayoutChatMessageOverlayViewBinding sessionMessageOverlay,
      ImageView sessionMoreOptions,
      LayoutSessionOptionsDialogBinding sessionOptionsDialog,
      THDraggableVideoContainer sessionRoomMainContainer,
      CoordinatorLayout sessionRoomParentCoordinator,
      TextView sessionSelfVisibilityButton, TextView sessionStatusHeader,
      TextView sessionStatusMessage, Barrier sessionTopControlsEdge,
      TextView sessionTopNotificationView, FrameLayout sessionVideoContainer,
      TextView sessionWaitingRoomCountView,
      ViewWaitingRoomControlsDialogBinding waitingRoomDialogContainer) {
    this.rootView = rootView;
    this.gradientOverlay = gradientOverlay;
    this.participantsDrawer = participantsDrawer;
    this.pinControlsButton = pinControlsButton;
    this.pinControlsContainer = pinControlsContainer;
    this.pinControlsIcon = pinControlsIcon;
    this.sessionBackground = sessionBackground;
    this.sessionControls = sessionControls;
    this.sessionLayoutSwitcher = sessionLayoutSwitcher;
    this.sessionMessageOverlay = sessionMessageOverlay;
    this.sessionMoreOptions = sessionMoreOptions;
    this.sessionOptionsDialog = sessionOptionsDialog;
    this.sessionRoomMainContainer = sessionRoomMainContainer;
    this.sessionRoomParentCoordinator = sessionRoomParentCoordinator;
    this.sessionSelfVisibilityButton = sessionSelfVisibilityButton;
    this.sessionStatusHeader = sessionStatusHeader;
    this.sessionStatusMessage = sessionStatusMessage;
    this.sessionTopControlsEdge = sessionTopControlsEdge;
    this.sessionTopNotificationView = sessionTopNotificationView;
    this.sessionVideoContainer = sessionVideoContainer;
    this.sessionWaitingRoomCountView = sessionWaitingRoomCountView;
    this.waitingRoomDialogContainer = waitingRoomDialogContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    // Covariant return type, so callers get a CoordinatorLayout without casting.
    return rootView;
  }

  public static ActivitySessionBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  public static ActivitySessionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root. Attaching it separately
    // keeps the view handed to bind as the session's CoordinatorLayout rather than parent, which
    // bind then casts. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySessionBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so on any break it holds the id that failed; the error
    // path after the block reads it. A complete pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = ViewIds.gradient_overlay;
      // Kept as a plain View with no cast, so a view of any type under this id is accepted.
      View gradientOverlay = AuthRecordMapper.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = ViewIds.participants_drawer;
      // A null result passes the cast and is handled by the check below. A non-null view of the
      // wrong class throws ClassCastException instead of the missing-view error.
      LinearLayout participantsDrawer = (LinearLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (participantsDrawer == null) {
        break missingId;
      }

      id = ViewIds.pin_controls_button;
      TextView pinControlsButton = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (pinControlsButton == null) {
        break missingId;
      }

      id = ViewIds.pin_controls_container;
      LinearLayout pinControlsContainer = (LinearLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (pinControlsContainer == null) {
        break missingId;
      }

      id = ViewIds.pin_controls_icon;
      ImageView pinControlsIcon = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (pinControlsIcon == null) {
        break missingId;
      }

      id = ViewIds.session_background;
      ImageView sessionBackground = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionBackground == null) {
        break missingId;
      }

      id = ViewIds.session_controls;
      View sessionControls = AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionControls == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own binding class as soon as it is found,
      // before any later id here is checked. The field stores this sub-binding, not the raw view.
      LayoutSessionControlsBinding binding_sessionControls = LayoutSessionControlsBinding.bind(sessionControls);

      id = ViewIds.session_layout_switcher;
      ImageView sessionLayoutSwitcher = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionLayoutSwitcher == null) {
        break missingId;
      }

      id = ViewIds.session_message_overlay;
      View sessionMessageOverlay = AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionMessageOverlay == null) {
        break missingId;
      }
      // Same pattern as session_controls: the found view is passed to
      // LayoutChatMessageOverlayViewBinding.bind, and the result fills the sessionMessageOverlay
      // field.
      LayoutChatMessageOverlayViewBinding binding_sessionMessageOverlay = LayoutChatMessageOverlayViewBinding.bind(sessionMessageOverlay);

      id = ViewIds.session_more_options;
      ImageView sessionMoreOptions = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionMoreOptions == null) {
        break missingId;
      }

      id = ViewIds.session_options_dialog;
      View sessionOptionsDialog = AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionOptionsDialog == null) {
        break missingId;
      }
      // Third sub-binding. It is built from the view found under session_options_dialog and stored
      // in place of the raw view.
      LayoutSessionOptionsDialogBinding binding_sessionOptionsDialog = LayoutSessionOptionsDialogBinding.bind(sessionOptionsDialog);

      id = ViewIds.session_room_main_container;
      // The cast requires the project's THDraggableVideoContainer or a subclass; any other view
      // under this id throws ClassCastException.
      THDraggableVideoContainer sessionRoomMainContainer = (THDraggableVideoContainer) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionRoomMainContainer == null) {
        break missingId;
      }

      // Not looked up, because the root is itself this coordinator, so this field and getRoot
      // return the same object. The cast throws ClassCastException if bind is given a root that is
      // not a CoordinatorLayout, but only after the twelve lookups above have succeeded.
      CoordinatorLayout sessionRoomParentCoordinator = (CoordinatorLayout) rootView;

      id = ViewIds.session_self_visibility_button;
      TextView sessionSelfVisibilityButton = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionSelfVisibilityButton == null) {
        break missingId;
      }

      id = ViewIds.session_status_header;
      TextView sessionStatusHeader = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionStatusHeader == null) {
        break missingId;
      }

      id = ViewIds.session_status_message;
      TextView sessionStatusMessage = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionStatusMessage == null) {
        break missingId;
      }

      id = ViewIds.session_top_controls_edge;
      // Barrier is a ConstraintLayout helper view; it is found by id and null-checked like the
      // other children.
      Barrier sessionTopControlsEdge = (Barrier) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionTopControlsEdge == null) {
        break missingId;
      }

      id = ViewIds.session_top_notification_view;
      TextView sessionTopNotificationView = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionTopNotificationView == null) {
        break missingId;
      }

      id = ViewIds.session_video_container;
      // The video container is required like every other id here; bind gives no optional fields.
      FrameLayout sessionVideoContainer = (FrameLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionVideoContainer == null) {
        break missingId;
      }

      id = ViewIds.session_waiting_room_count_view;
      TextView sessionWaitingRoomCountView = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (sessionWaitingRoomCountView == null) {
        break missingId;
      }

      id = ViewIds.waiting_room_dialog_container;
      View waitingRoomDialogContainer = AuthRecordMapper.findChildViewById(rootView, id);
      if (waitingRoomDialogContainer == null) {
        break missingId;
      }
      // Fourth and last sub-binding, built after the other nineteen lookups have passed.
      ViewWaitingRoomControlsDialogBinding binding_waitingRoomDialogContainer = ViewWaitingRoomControlsDialogBinding.bind(waitingRoomDialogContainer);

      // Reached only when all twenty lookups succeeded. The root is cast again here for the
      // rootView parameter, alongside the coordinator reference taken earlier.
      return new ActivitySessionBinding((CoordinatorLayout) rootView, gradientOverlay,
          participantsDrawer, pinControlsButton, pinControlsContainer, pinControlsIcon,
          sessionBackground, binding_sessionControls, sessionLayoutSwitcher,
          binding_sessionMessageOverlay, sessionMoreOptions, binding_sessionOptionsDialog,
          sessionRoomMainContainer, sessionRoomParentCoordinator, sessionSelfVisibilityButton,
          sessionStatusHeader, sessionStatusMessage, sessionTopControlsEdge,
          sessionTopNotificationView, sessionVideoContainer, sessionWaitingRoomCountView,
          binding_waitingRoomDialogContainer);
    }
    // Example: if session_status_header is absent but session_status_message exists, the walk
    // breaks at session_status_header, id still holds that value, and the message names it; later
    // ids such as session_video_container are never checked. getResourceName throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the id's resource name, so the failing view can be
    // identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
