/*
 * Gives typed access to the game-duration row layout, a ConstraintLayout root with a label
 * TextView and a value TextView. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up the two children by id before constructing the binding. A caller can also
 * call bind directly on a view that was already inflated. All fields are final, so each binding
 * stays tied to the one tree it was built from.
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

public final class ItemUserProfileGameDurationPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemUserProfileGameDurationLabel;

  @NonNull
  public final TextView itemUserProfileGameDurationValue;

  private ItemUserProfileGameDurationPortraitBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemUserProfileGameDurationPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileGameDurationPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be built for that parent type, while
    // false makes inflate return the inflated root rather than the parent; the manual addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_profile_game_duration_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileGameDurationPortraitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id at the lookup that failed: with the label found but no value view, id
    // holds the value id, and that id is named in the exception.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemUserProfileGameDurationPortraitBinding((ConstraintLayout) rootView,
          itemUserProfileGameDurationLabel, itemUserProfileGameDurationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
