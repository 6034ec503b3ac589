/*
 * Gives typed access to the portrait leaderboard row layout, which has the same four children as
 * the landscape variant: a dropdown icon, a rank-name text, the LinearLayout holding it, and a
 * rank-value text. The inflate overloads turn the portrait leaderboard resource into a view tree
 * and forward its root to bind. bind checks each child in a fixed order, either returning a
 * complete binding or throwing with the first missing id. Nothing is cached between calls, so
 * every bind call does fresh lookups.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R;

public final class ItemUserProfileLeaderboardPortraitBinding implements ViewBinding {
  /**
   * This field keeps the view bind was given, typed as ConstraintLayout for getRoot's return
   * value.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The name matches its layout id as written, and bind looks it up by that id.
   */
  @NonNull
  public final ImageView ditemUserProfileLeaderboardDropdownIcon;

  @NonNull
  public final TextView itemUserProfileLeaderboardRankName;

  @NonNull
  public final LinearLayout itemUserProfileLeaderboardRankNameContainer;

  @NonNull
  public final TextView itemUserProfileLeaderboardRankValue;

  private ItemUserProfileLeaderboardPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ditemUserProfileLeaderboardDropdownIcon,
      @NonNull TextView itemUserProfileLeaderboardRankName,
      @NonNull LinearLayout itemUserProfileLeaderboardRankNameContainer,
      @NonNull TextView itemUserProfileLeaderboardRankValue) {
    this.rootView = rootView;
    this.ditemUserProfileLeaderboardDropdownIcon = ditemUserProfileLeaderboardDropdownIcon;
    this.itemUserProfileLeaderboardRankName = itemUserProfileLeaderboardRankName;
    this.itemUserProfileLeaderboardRankNameContainer = itemUserProfileLeaderboardRankNameContainer;
    this.itemUserProfileLeaderboardRankValue = itemUserProfileLeaderboardRankValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileLeaderboardPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload delegates with no parent, so no parent-specific layout parameters are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileLeaderboardPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root itself; the parent is passed only so the root's
    // layout parameters fit that container. Attaching then happens by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_profile_leaderboard_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileLeaderboardPortraitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // After an early exit, id points at the view that failed. If only the rank value is absent,
    // the first three lookups succeed and id ends as the rank value id.
    missingId: {
      id = R.id.ditem_user_profile_leaderboard_dropdown_icon;
      ImageView ditemUserProfileLeaderboardDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ditemUserProfileLeaderboardDropdownIcon == null) {
        break missingId;
      }

      id = R.id.item_user_profile_leaderboard_rank_name;
      TextView itemUserProfileLeaderboardRankName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileLeaderboardRankName == null) {
        break missingId;
      }

      id = R.id.item_user_profile_leaderboard_rank_name_container;
      LinearLayout itemUserProfileLeaderboardRankNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileLeaderboardRankNameContainer == null) {
        break missingId;
      }

      id = R.id.item_user_profile_leaderboard_rank_value;
      TextView itemUserProfileLeaderboardRankValue = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileLeaderboardRankValue == null) {
        break missingId;
      }

      // The constructor runs only once every lookup has produced a view; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemUserProfileLeaderboardPortraitBinding((ConstraintLayout) rootView,
          ditemUserProfileLeaderboardDropdownIcon, itemUserProfileLeaderboardRankName,
          itemUserProfileLeaderboardRankNameContainer, itemUserProfileLeaderboardRankValue);
    }
    // The missing view is reported by resource name, not by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
