/*
 * Binds the item_hid_value_short layout, exposing its createdAt, serial and value text views, the
 * item row and the root frame. The inflate methods create the view and pass it to bind. bind finds
 * each required child once, in a fixed order, and either returns a fully populated binding or
 * throws a NullPointerException naming the first absent id.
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

public final class ItemHidValueShortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final LinearLayout item;

  /**
   * Refers to the same object as rootView, which is what getRoot returns through the ViewBinding
   * interface.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView value;

  private ItemHidValueShortBinding(@NonNull FrameLayout rootView, @NonNull TextView createdAt,
      @NonNull LinearLayout item, @NonNull FrameLayout root, @NonNull TextView serial,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.item = item;
    this.root = root;
    this.serial = serial;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidValueShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidValueShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hid_value_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidValueShortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run createdAt, item, serial, value; with item and value both absent, the exception
      // names item.
      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Cast rather than lookup because the search skips rootView itself; a non-FrameLayout root
      // throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemHidValueShortBinding((FrameLayout) rootView, createdAt, item, root, serial,
          value);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
