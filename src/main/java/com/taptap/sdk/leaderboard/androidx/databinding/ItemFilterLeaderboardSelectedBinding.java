/*
 * Binds a filter option row: a LinearLayout root holding an ImageView and a TextView, exposed as
 * radioButton and tvOptionName. Callers get a binding either from inflate, which inflates,
 * optionally attaches to parent and then binds, or from bind on a root they already have.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.R;

public final class ItemFilterLeaderboardSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final TextView tvOptionName;

  private ItemFilterLeaderboardSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radioButton, @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterLeaderboardSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterLeaderboardSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_leaderboard_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLeaderboardSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButton;
      // Because the result is assigned to an ImageView, a child with this id that has another view
      // type throws ClassCastException here instead of reaching the null check.
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      return new ItemFilterLeaderboardSelectedBinding((LinearLayout) rootView, radioButton,
          tvOptionName);
    }
    // Reached only through a break, when id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
