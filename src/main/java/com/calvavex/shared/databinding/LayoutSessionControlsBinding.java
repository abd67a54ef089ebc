/*
 * Binds the session controls bar, a ConstraintLayout holding five image buttons for camera, chat,
 * ending the call, microphone and recording. The inflate methods build the view and pass it to
 * bind. bind reads each button id in a fixed order. At the first null result it reports that id's
 * resource name in a NullPointerException, so it never returns a partial binding.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class LayoutSessionControlsBinding implements a_2 {
    private final ConstraintLayout rootView;

    public final ImageView cameraControlButton;

    public final ImageView chatControlButton;

    public final ImageView endCallButton;

    public final ImageView micControlButton;

    public final ImageView recordingButton;

    private LayoutSessionControlsBinding(ConstraintLayout rootView,
            ImageView cameraControlButton, ImageView chatControlButton,
            ImageView endCallButton, ImageView micControlButton,
            ImageView recordingButton) {
        this.rootView = rootView;
        this.cameraControlButton = cameraControlButton;
        this.chatControlButton = chatControlButton;
        this.endCallButton = endCallButton;
        this.micControlButton = micControlButton;
        this.recordingButton = recordingButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutSessionControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the ConstraintLayout root rather than
     * parent, which bind needs for its cast. The view is added to parent only when attachToParent
     * is true, and a null parent then throws.
     */
    public static LayoutSessionControlsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.layout_session_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSessionControlsBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of these five checks decides which name is reported. If both the chat and
            // mic buttons were absent, the message would name the chat button's id, because it is
            // tried first.
            id = AppResources.ViewIds.camera_control_button;
            ImageView cameraControlButton = (ImageView) e_2.C(rootView, id);
            if (cameraControlButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chat_control_button;
            ImageView chatControlButton = (ImageView) e_2.C(rootView, id);
            if (chatControlButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.end_call_button;
            ImageView endCallButton = (ImageView) e_2.C(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.mic_control_button;
            ImageView micControlButton = (ImageView) e_2.C(rootView, id);
            if (micControlButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recording_button;
            ImageView recordingButton = (ImageView) e_2.C(rootView, id);
            if (recordingButton == null) {
                break missingId;
            }

            // This cast assumes the layout root is a ConstraintLayout. The five ImageView casts
            // above likewise throw ClassCastException if an id sits on a view of another type.
            return new LayoutSessionControlsBinding((ConstraintLayout) rootView,
                    cameraControlButton, chatControlButton, endCallButton, micControlButton,
                    recordingButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
