/*
 * Binds the item_bkfn layout, whose FrameLayout root contains an item container and a tv_number
 * text view. inflate builds the views and passes them to bind, which looks up both children in
 * order, throws on the first one missing, and otherwise returns a binding with all fields
 * non-null.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemBkfnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout item;

  /**
   * This is the same object as rootView, so root and getRoot() return one FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvNumber;

  private ItemBkfnBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout item,
      @NonNull FrameLayout root, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.item = item;
    this.root = root;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBkfnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBkfnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bkfn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBkfnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // This is a cast of the root rather than a search, so it fails with ClassCastException, not
      // the missing-view error, when the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemBkfnBinding((FrameLayout) rootView, item, root, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first id that was not found, by resource name, and gives no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
