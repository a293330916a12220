/*
 * Binds the item_bluetooth_device layout, whose ConstraintLayout root holds two text views with
 * the ids mac and name. The inflate overloads build the views and pass the root to bind, which
 * looks up mac, then name, and builds the binding only if both exist; otherwise it throws with the
 * missing id's resource name, so every field of a returned binding is non-null.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView name;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an id lookup, so
   * root and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout root;

  private ItemBluetoothDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mac,
      @NonNull TextView name, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.mac = mac;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters for parent and makes
    // inflate return the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing mac or name is reported before a root of
      // the wrong type raises ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemBluetoothDeviceBinding((ConstraintLayout) rootView, mac, name, root);
    }
    // Converts the id that was not found into its resource name and throws, so a caller never
    // receives a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
