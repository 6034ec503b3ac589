/*
 * Binds the filter dialog layout: a FrameLayout root holding two RecyclerViews, exposed as
 * rvLeftCategories and rvRightItems. inflate creates the view tree and passes its root to bind.
 * bind resolves both lists and builds the binding through the private constructor. The fields are
 * final and set once.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.R;

public final class DialogFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLeftCategories;

  @NonNull
  public final RecyclerView rvRightItems;

  private DialogFragmentFilterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLeftCategories, @NonNull RecyclerView rvRightItems) {
    this.rootView = rootView;
    this.rvLeftCategories = rvLeftCategories;
    this.rvRightItems = rvRightItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. If rvLeftCategories exists
    // but rvRightItems does not, id is R.id.rvRightItems when the block is left, so the exception
    // message names that resource.
    missingId: {
      id = R.id.rvLeftCategories;
      RecyclerView rvLeftCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftCategories == null) {
        break missingId;
      }

      id = R.id.rvRightItems;
      RecyclerView rvRightItems = ViewBindings.findChildViewById(rootView, id);
      if (rvRightItems == null) {
        break missingId;
      }

      return new DialogFragmentFilterBinding((FrameLayout) rootView, rvLeftCategories, rvRightItems
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
