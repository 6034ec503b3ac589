/*
 * Gives typed access to the landscape leaderboard row layout: a ConstraintLayout root with a
 * dropdown icon, a rank-name text inside a LinearLayout container, and a rank-value text. inflate
 * creates the tree from the leaderboard landscape resource and passes the root to bind. bind
 * resolves the four children in order and builds the binding only if none is missing. The binding
 * is immutable and holds plain references into that one tree.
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

public final class ItemUserProfileLeaderboardLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is used exactly as its id declares it, so renaming it without renaming the id
   * in the layout breaks the lookup in bind.
   */
  @NonNull
  public final ImageView ditemUserProfileLeaderboardDropdownIcon;

  @NonNull
  public final TextView itemUserProfileLeaderboardRankName;

  /**
   * The rank name text and its container are looked up separately by id from the root, so each
   * must carry its own id in the layout.
   */
  @NonNull
  public final LinearLayout itemUserProfileLeaderboardRankNameContainer;

  @NonNull
  public final TextView itemUserProfileLeaderboardRankValue;

  private ItemUserProfileLeaderboardLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemUserProfileLeaderboardLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileLeaderboardLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself rather than the parent, while
    // still using the parent to create matching layout parameters; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_profile_leaderboard_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileLeaderboardLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The block exits at the first failed lookup, and id still holds that view's id. For example,
    // if the icon and rank name are present but the container is missing, the rank value is never
    // searched for and the container's id is reported.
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

      // This is reached only with all four children non-null; the cast assumes the root is a
      // ConstraintLayout.
      return new ItemUserProfileLeaderboardLandscapeBinding((ConstraintLayout) rootView,
          ditemUserProfileLeaderboardDropdownIcon, itemUserProfileLeaderboardRankName,
          itemUserProfileLeaderboardRankNameContainer, itemUserProfileLeaderboardRankValue);
    }
    // The integer id is converted to its resource name so the exception message identifies the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
