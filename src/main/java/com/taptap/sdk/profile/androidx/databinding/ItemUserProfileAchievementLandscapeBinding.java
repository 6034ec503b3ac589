/*
 * Binds one achievement row laid out for landscape, exposing its icon and its label and value text
 * views. Both inflate overloads inflate item_user_profile_achievement_landscape and hand the root
 * to bind. bind resolves the three views in order and either returns a binding with all of them
 * set or throws naming the first id missing. The portrait achievement binding has the same fields
 * and lookup order, differing only in its class and layout resource.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R;

public final class ItemUserProfileAchievementLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemUserProfileAchievementIcon;

  @NonNull
  public final TextView itemUserProfileAchievementLabelText;

  @NonNull
  public final TextView itemUserProfileAchievementValueText;

  private ItemUserProfileAchievementLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemUserProfileAchievementIcon,
      @NonNull TextView itemUserProfileAchievementLabelText,
      @NonNull TextView itemUserProfileAchievementValueText) {
    this.rootView = rootView;
    this.itemUserProfileAchievementIcon = itemUserProfileAchievementIcon;
    this.itemUserProfileAchievementLabelText = itemUserProfileAchievementLabelText;
    this.itemUserProfileAchievementValueText = itemUserProfileAchievementValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileAchievementLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row is created detached and its root
    // gets no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileAchievementLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the view exists before bind runs; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_user_profile_achievement_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileAchievementLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, label, value; a break leaves id at the view that failed, e.g. a missing
    // value text yields a message naming item_user_profile_achievement_value_text.
    missingId: {
      id = R.id.item_user_profile_achievement_icon;
      ImageView itemUserProfileAchievementIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileAchievementIcon == null) {
        break missingId;
      }

      id = R.id.item_user_profile_achievement_label_text;
      TextView itemUserProfileAchievementLabelText = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileAchievementLabelText == null) {
        break missingId;
      }

      id = R.id.item_user_profile_achievement_value_text;
      TextView itemUserProfileAchievementValueText = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileAchievementValueText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemUserProfileAchievementLandscapeBinding((ConstraintLayout) rootView,
          itemUserProfileAchievementIcon, itemUserProfileAchievementLabelText,
          itemUserProfileAchievementValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
