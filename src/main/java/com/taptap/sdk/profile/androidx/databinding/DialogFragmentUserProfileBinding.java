/*
 * Binds the dialog_fragment_user_profile layout, whose root is a LinearLayout holding a
 * RecyclerView. inflate resolves the layout and delegates to bind, which looks up the list and
 * throws with the missing resource name if it is absent.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R;

public final class DialogFragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final LinearLayout userProfileDialogContainer;

  private DialogFragmentUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcv, @NonNull LinearLayout userProfileDialogContainer) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.userProfileDialogContainer = userProfileDialogContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done by hand when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The dialog container is the root view itself, so it is cast rather than searched for, and
      // the rootView and userProfileDialogContainer fields hold the same object.
      LinearLayout userProfileDialogContainer = (LinearLayout) rootView;

      return new DialogFragmentUserProfileBinding((LinearLayout) rootView, rcv,
          userProfileDialogContainer);
    }
    // Reached only when rcv was not found; id still holds R.id.rcv, so the exception names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
