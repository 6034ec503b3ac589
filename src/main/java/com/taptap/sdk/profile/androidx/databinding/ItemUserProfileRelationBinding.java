/*
 * Gives typed access to the profile relation layout, whose LinearLayout root holds chat, invite
 * and unfollow containers plus an unfollow TextView. inflate builds the view tree from the
 * relation resource and passes the root to bind. bind finds the four children by id, in order, and
 * throws on the first one it cannot find. Unlike the header and leaderboard bindings, its root is
 * a LinearLayout, and both the field and getRoot use that type.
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

public final class ItemUserProfileRelationBinding implements ViewBinding {
  /**
   * This field holds the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileChatContainer;

  @NonNull
  public final LinearLayout profileInviteContainer;

  /**
   * This TextView sits apart from the unfollow container field; bind resolves each one by its own
   * id from the root, so they can be handled independently.
   */
  @NonNull
  public final TextView profileUnfollowButton;

  @NonNull
  public final LinearLayout profileUnfollowContainer;

  private ItemUserProfileRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileChatContainer, @NonNull LinearLayout profileInviteContainer,
      @NonNull TextView profileUnfollowButton, @NonNull LinearLayout profileUnfollowContainer) {
    this.rootView = rootView;
    this.profileChatContainer = profileChatContainer;
    this.profileInviteContainer = profileInviteContainer;
    this.profileUnfollowButton = profileUnfollowButton;
    this.profileUnfollowContainer = profileUnfollowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false returns the relation root itself while giving it
    // parent-appropriate layout parameters; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_user_profile_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileRelationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup jumps past the return. For example, with the chat and invite containers
    // present but no unfollow button, id is left holding the unfollow button id.
    missingId: {
      id = R.id.profile_chat_container;
      LinearLayout profileChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileChatContainer == null) {
        break missingId;
      }

      id = R.id.profile_invite_container;
      LinearLayout profileInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInviteContainer == null) {
        break missingId;
      }

      id = R.id.profile_unfollow_button;
      TextView profileUnfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileUnfollowButton == null) {
        break missingId;
      }

      id = R.id.profile_unfollow_container;
      LinearLayout profileUnfollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUnfollowContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ItemUserProfileRelationBinding((LinearLayout) rootView, profileChatContainer,
          profileInviteContainer, profileUnfollowButton, profileUnfollowContainer);
    }
    // The missing child is named by its resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
