/*
 * Binds the landscape game-duration row, a ConstraintLayout with a label TextView and a value
 * TextView. Either inflate overload loads item_user_profile_game_duration_landscape and passes the
 * root to bind, which resolves the label and then the value. The binding is built only when both
 * are present; otherwise bind throws a NullPointerException whose message is the resource name of
 * the first view not found.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R;

public final class ItemUserProfileGameDurationLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemUserProfileGameDurationLabel;

  @NonNull
  public final TextView itemUserProfileGameDurationValue;

  private ItemUserProfileGameDurationLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemUserProfileGameDurationLabel,
      @NonNull TextView itemUserProfileGameDurationValue) {
    this.rootView = rootView;
    this.itemUserProfileGameDurationLabel = itemUserProfileGameDurationLabel;
    this.itemUserProfileGameDurationValue = itemUserProfileGameDurationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileGameDurationLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileGameDurationLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the row is attached afterwards when asked, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_profile_game_duration_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileGameDurationLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // The label is checked before the value, so if both are missing only the label's id appears in
    // the message.
    missingId: {
      id = R.id.item_user_profile_game_duration_label;
      TextView itemUserProfileGameDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileGameDurationLabel == null) {
        break missingId;
      }

      id = R.id.item_user_profile_game_duration_value;
      TextView itemUserProfileGameDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileGameDurationValue == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUserProfileGameDurationLandscapeBinding((ConstraintLayout) rootView,
          itemUserProfileGameDurationLabel, itemUserProfileGameDurationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
