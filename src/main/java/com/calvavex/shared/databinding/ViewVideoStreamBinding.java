/*
 * Binds the video stream cell layout, whose VideoStreamView root holds an avatar view, two nested
 * info containers, two status ImageViews, a name label and a TextureRenderView from the Chime SDK.
 * The root appears both as the private rootView returned by getRoot and as the public
 * videoCellRoot. Either inflate overload ends in bind, which resolves seven children by id in
 * field order and casts the root partway through. bind constructs the binding only when all seven
 * children are present, and the first absent one is reported by resource name through a
 * NullPointerException.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView;
import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;
import com.calvavex.shared.ui.session.participant.VideoStreamView;
import com.calvavex.shared.ui.session.ui.MultipleParticipantsAvatarView;

import f3.a_2;

public final class ViewVideoStreamBinding implements a_2 {
  @NonNull
  private final VideoStreamView rootView;

  @NonNull
  public final MultipleParticipantsAvatarView avatarView;

  @NonNull
  public final LinearLayout videoCellInfoContainer;

  @NonNull
  public final FrameLayout videoCellInfoOuterContainer;

  /**
   * Same instance as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final VideoStreamView videoCellRoot;

  @NonNull
  public final ImageView videoMicStatusSmall;

  @NonNull
  public final ImageView videoStreamConnectionStatus;

  @NonNull
  public final AppCompatTextView videoStreamNameLabel;

  @NonNull
  public final TextureRenderView videoTextureContainer;

  private ViewVideoStreamBinding(@NonNull VideoStreamView rootView,
      @NonNull MultipleParticipantsAvatarView avatarView,
      @NonNull LinearLayout videoCellInfoContainer,
      @NonNull FrameLayout videoCellInfoOuterContainer, @NonNull VideoStreamView videoCellRoot,
      @NonNull ImageView videoMicStatusSmall, @NonNull ImageView videoStreamConnectionStatus,
      @NonNull AppCompatTextView videoStreamNameLabel,
      @NonNull TextureRenderView videoTextureContainer) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.videoCellInfoContainer = videoCellInfoContainer;
    this.videoCellInfoOuterContainer = videoCellInfoOuterContainer;
    this.videoCellRoot = videoCellRoot;
    this.videoMicStatusSmall = videoMicStatusSmall;
    this.videoStreamConnectionStatus = videoStreamConnectionStatus;
    this.videoStreamNameLabel = videoStreamNameLabel;
    this.videoTextureContainer = videoTextureContainer;
  }

  @Override
  @NonNull
  public VideoStreamView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation; the view is added to it
   * afterwards only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewVideoStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.view_video_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoStreamBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookup order fixes which id gets reported: if both video_mic_status_small and
    // video_stream_name_label are missing, the error names video_mic_status_small, because its
    // check breaks out first.
    missingId: {
      id = ViewIds.avatar_view;
      MultipleParticipantsAvatarView avatarView =
          (MultipleParticipantsAvatarView) e_2.C(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.video_cell_info_container;
      LinearLayout videoCellInfoContainer = (LinearLayout) e_2.C(rootView, id);
      if (videoCellInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.video_cell_info_outer_container;
      FrameLayout videoCellInfoOuterContainer = (FrameLayout) e_2.C(rootView, id);
      if (videoCellInfoOuterContainer == null) {
        break missingId;
      }

      // Casting the root cannot break out of the block; a root of another type throws
      // ClassCastException here, after the first three children were already found.
      VideoStreamView videoCellRoot = (VideoStreamView) rootView;

      id = ViewIds.video_mic_status_small;
      ImageView videoMicStatusSmall = (ImageView) e_2.C(rootView, id);
      if (videoMicStatusSmall == null) {
        break missingId;
      }

      id = ViewIds.video_stream_connection_status;
      ImageView videoStreamConnectionStatus = (ImageView) e_2.C(rootView, id);
      if (videoStreamConnectionStatus == null) {
        break missingId;
      }

      id = ViewIds.video_stream_name_label;
      AppCompatTextView videoStreamNameLabel = (AppCompatTextView) e_2.C(rootView, id);
      if (videoStreamNameLabel == null) {
        break missingId;
      }

      id = ViewIds.video_texture_container;
      TextureRenderView videoTextureContainer = (TextureRenderView) e_2.C(rootView, id);
      if (videoTextureContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and videoCellRoot hold
      // the same object.
      return new ViewVideoStreamBinding((VideoStreamView) rootView, avatarView,
          videoCellInfoContainer, videoCellInfoOuterContainer, videoCellRoot, videoMicStatusSmall,
          videoStreamConnectionStatus, videoStreamNameLabel, videoTextureContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
