/*
 * Binds the leaderboard dialog layout, whose FrameLayout root holds an EmptyTipsView and a
 * FrameLayout container. inflate builds the views and passes the root to bind. bind finds both
 * children by id in field order and returns a binding whose final fields keep those references.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.R;
import com.taptap.sdk.leaderboard.androidx.components.EmptyTipsView;

public final class DialogFragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyTipsView emptyTipsContent;

  @NonNull
  public final FrameLayout webViewContainer;

  private DialogFragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyTipsView emptyTipsContent, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.emptyTipsContent = emptyTipsContent;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_leaderboard, parent, false);
    // Adding by hand after inflation gives the same result as attaching during inflation, because
    // the root's layout params were already built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_tips_content;
      // findChildViewById is generic, so a view with this id that is not an EmptyTipsView throws
      // ClassCastException at this assignment instead of giving null.
      EmptyTipsView emptyTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsContent == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new DialogFragmentLeaderboardBinding((FrameLayout) rootView, emptyTipsContent,
          webViewContainer);
    }
    // getResourceName gives the id's full name in package:type/entry form. The message therefore
    // shows which child was absent, for example webViewContainer when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
