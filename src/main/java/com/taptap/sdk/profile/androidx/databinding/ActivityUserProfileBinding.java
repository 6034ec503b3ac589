/*
 * Holds typed references to the three required child views of the activity_user_profile layout: a
 * frame container and two close images, one for each orientation as their ids name them. Both
 * inflate overloads end in bind, and callers with an already inflated root can call bind directly.
 * bind looks each view up in turn and throws, naming the first id it could not find, so a returned
 * instance has every field set.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout profileFragmentContainer;

  @NonNull
  public final ImageView profileLandscapeClose;

  @NonNull
  public final ImageView profilePortraitClose;

  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout profileFragmentContainer, @NonNull ImageView profileLandscapeClose,
      @NonNull ImageView profilePortraitClose) {
    this.rootView = rootView;
    this.profileFragmentContainer = profileFragmentContainer;
    this.profileLandscapeClose = profileLandscapeClose;
    this.profilePortraitClose = profilePortraitClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; attachment, when asked for, is done by hand before binding and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried;
    // e.g. if the fragment container is found but the landscape close image is not, id is
    // R.id.profile_landscape_close and the message names that resource.
    missingId: {
      id = R.id.profile_fragment_container;
      FrameLayout profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.profile_landscape_close;
      ImageView profileLandscapeClose = ViewBindings.findChildViewById(rootView, id);
      if (profileLandscapeClose == null) {
        break missingId;
      }

      id = R.id.profile_portrait_close;
      ImageView profilePortraitClose = ViewBindings.findChildViewById(rootView, id);
      if (profilePortraitClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, profileFragmentContainer,
          profileLandscapeClose, profilePortraitClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
