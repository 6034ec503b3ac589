/*
 * Binds the portrait follow-button row: a LinearLayout root and one TextView serving as the
 * button. Both inflate overloads load item_user_profile_follow_button_portrait and finish in bind,
 * which either returns the binding or throws naming the missing button id. Shape and checks match
 * the landscape follow-button binding.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R;

public final class ItemUserProfileFollowButtonPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemUserProfileFollowBtn;

  private ItemUserProfileFollowButtonPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemUserProfileFollowBtn) {
    this.rootView = rootView;
    this.itemUserProfileFollowBtn = itemUserProfileFollowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileFollowButtonPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileFollowButtonPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same attached result while
    // keeping the view in hand for bind; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_user_profile_follow_button_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileFollowButtonPortraitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_user_profile_follow_btn;
      TextView itemUserProfileFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileFollowBtn == null) {
        break missingId;
      }

      return new ItemUserProfileFollowButtonPortraitBinding((LinearLayout) rootView,
          itemUserProfileFollowBtn);
    }
    // Only reached when the button lookup returned null, so the message always names
    // item_user_profile_follow_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
