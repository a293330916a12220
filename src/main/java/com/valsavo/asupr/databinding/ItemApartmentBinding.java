/*
 * Binds the item_apartment layout, whose root is a FrameLayout, by looking up its item container
 * and tv_number text under that root. The inflate overloads create the views and pass them to
 * bind, which throws on the first missing id, so a returned binding always has all of its fields
 * set.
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

public final class ItemApartmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout item;

  /**
   * This holds the same object as rootView, so root and getRoot() give the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvNumber;

  private ItemApartmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout item,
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
  public static ItemApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, so root is the
    // layout's own FrameLayout and not parent.
    View root = inflater.inflate(R.layout.item_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // This cast needs no lookup, but a non-FrameLayout root throws ClassCastException here, once
      // item has been found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemApartmentBinding((FrameLayout) rootView, item, root, tvNumber);
    }
    // The missing id is turned into its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
