/*
 * Binds a filter category row: a ConstraintLayout root with an indicator view and a category name
 * TextView. inflate creates the row, optionally attaches it to parent, and calls bind. bind
 * resolves both children by id before the private constructor stores them in final fields that are
 * never reassigned.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.R;

public final class ItemFilterCategorySelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts a child of any view type that has this id.
   */
  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final TextView tvCategoryName;

  private ItemFilterCategorySelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectedIndicator, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCategorySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCategorySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the row root's layout attributes be
    // resolved against it into layout params.
    View root = inflater.inflate(R.layout.item_filter_category_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCategorySelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedIndicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast and the constructor run only after both lookups succeed. A missing
      // selectedIndicator is reported before tvCategoryName is looked up at all.
      return new ItemFilterCategorySelectedBinding((ConstraintLayout) rootView, selectedIndicator,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
