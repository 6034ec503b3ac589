/*
 * Gives typed access to the landscape profile header layout: a ConstraintLayout root holding an
 * avatar container and avatar image, a background image, a title bar, a logo image and a username
 * text. inflate builds the tree from the layout resource and hands the root to bind. bind looks up
 * all six children in a fixed order and constructs a binding only when every one is present. The
 * binding holds only final references, and getRoot returns the same view that bind received. Its
 * members and lookups match those of the portrait header binding, but it inflates a different
 * layout resource.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.androidx.widgets.RoundedImageView;
import com.taptap.sdk.profile.androidx.R;

public final class ItemUserProfileHeaderLandscapeBinding implements ViewBinding {
  /**
   * This is the view given to bind, stored privately and exposed only through getRoot as its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemUserProfileHeaderAvatarContainer;

  /**
   * This field and the background field are typed as the shared RoundedImageView widget, so the
   * layout must declare those two ids with that class or the lookup fails with a
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemUserProfileHeaderAvatarIv;

  @NonNull
  public final RoundedImageView itemUserProfileHeaderBackground;

  @NonNull
  public final FrameLayout itemUserProfileHeaderTitleBar;

  @NonNull
  public final ImageView itemUserProfileHeaderTitleTapLogo;

  @NonNull
  public final TextView itemUserProfileHeaderUsername;

  private ItemUserProfileHeaderLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemUserProfileHeaderAvatarContainer,
      @NonNull RoundedImageView itemUserProfileHeaderAvatarIv,
      @NonNull RoundedImageView itemUserProfileHeaderBackground,
      @NonNull FrameLayout itemUserProfileHeaderTitleBar,
      @NonNull ImageView itemUserProfileHeaderTitleTapLogo,
      @NonNull TextView itemUserProfileHeaderUsername) {
    this.rootView = rootView;
    this.itemUserProfileHeaderAvatarContainer = itemUserProfileHeaderAvatarContainer;
    this.itemUserProfileHeaderAvatarIv = itemUserProfileHeaderAvatarIv;
    this.itemUserProfileHeaderBackground = itemUserProfileHeaderBackground;
    this.itemUserProfileHeaderTitleBar = itemUserProfileHeaderTitleBar;
    this.itemUserProfileHeaderTitleTapLogo = itemUserProfileHeaderTitleTapLogo;
    this.itemUserProfileHeaderUsername = itemUserProfileHeaderUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout parameters and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemUserProfileHeaderLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileHeaderLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the header root itself, and the parent still shapes its layout
    // parameters; attaching happens only on request, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_user_profile_header_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileHeaderLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The lookups run in declaration order and stop at the first absent view. For example, if the
    // avatar container and avatar image exist but the background does not, id holds the background
    // id when the block is left.
    missingId: {
      id = R.id.item_user_profile_header_avatar_container;
      FrameLayout itemUserProfileHeaderAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileHeaderAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_avatar_iv;
      RoundedImageView itemUserProfileHeaderAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileHeaderAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_background;
      RoundedImageView itemUserProfileHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileHeaderBackground == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_title_bar;
      FrameLayout itemUserProfileHeaderTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileHeaderTitleBar == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_title_tap_logo;
      ImageView itemUserProfileHeaderTitleTapLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileHeaderTitleTapLogo == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_username;
      TextView itemUserProfileHeaderUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProfileHeaderUsername == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ItemUserProfileHeaderLandscapeBinding((ConstraintLayout) rootView,
          itemUserProfileHeaderAvatarContainer, itemUserProfileHeaderAvatarIv,
          itemUserProfileHeaderBackground, itemUserProfileHeaderTitleBar,
          itemUserProfileHeaderTitleTapLogo, itemUserProfileHeaderUsername);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, so a
    // layout mismatch points to the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
