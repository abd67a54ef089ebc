/*
 * Binds one cell of a participants list: a constraint layout root with an avatar, a name label, a
 * screen-sharing label and a more-options image. Every inflate call ends in bind on the freshly
 * inflated root. bind checks the four IDs in declaration order and returns a binding only when all
 * four views were found, so a caller never receives a partly filled binding.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.shared.ui.base.AvatarImageView;

import binding.RootViewBinding;

public final class ItemParticipantsListCellBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarImageView participantAvatarView;

  public final TextView participantName;

  public final TextView participantScreenSharingLabel;

  public final ImageView participantViewMoreOption;

  private ItemParticipantsListCellBinding(ConstraintLayout rootView,
      AvatarImageView participantAvatarView, TextView participantName,
      TextView participantScreenSharingLabel,
      ImageView participantViewMoreOption) {
    this.rootView = rootView;
    this.participantAvatarView = participantAvatarView;
    this.participantName = participantName;
    this.participantScreenSharingLabel = participantScreenSharingLabel;
    this.participantViewMoreOption = participantViewMoreOption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemParticipantsListCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not handed to the inflater. The layout is always inflated unattached, so the
   * returned view is the cell root and not the parent, and this method then adds it itself.
   */
  public static ItemParticipantsListCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_participants_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in order. If, say, the name and the screen-sharing label are both absent,
   * the error reports only participant_name, because the block breaks at the first null while id
   * still holds that ID.
   */
  public static ItemParticipantsListCellBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.participant_avatar_view;
      AvatarImageView participantAvatarView = (AvatarImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (participantAvatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.participant_name;
      TextView participantName = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.participant_screen_sharing_label;
      TextView participantScreenSharingLabel = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (participantScreenSharingLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.participant_view_more_option;
      ImageView participantViewMoreOption = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (participantViewMoreOption == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ItemParticipantsListCellBinding((ConstraintLayout) rootView,
          participantAvatarView, participantName, participantScreenSharingLabel,
          participantViewMoreOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
