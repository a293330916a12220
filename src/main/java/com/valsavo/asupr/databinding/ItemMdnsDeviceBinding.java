/*
 * Binds the item_mdns_device layout, whose root is a ConstraintLayout holding ip, mac, model,
 * serial and version text views. inflate builds the root view and delegates to bind. bind looks up
 * each child once, in the order ip, mac, model, serial, version, and returns a binding only when
 * all are found. A missing view stops the lookups and surfaces as a NullPointerException naming
 * that id, so a returned binding never holds a null field.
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

public final class ItemMdnsDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView model;

  /**
   * Same ConstraintLayout as rootView; bind fills both from the one passed view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView version;

  private ItemMdnsDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ip,
      @NonNull TextView mac, @NonNull TextView model, @NonNull ConstraintLayout root,
      @NonNull TextView serial, @NonNull TextView version) {
    this.rootView = rootView;
    this.ip = ip;
    this.mac = mac;
    this.model = model;
    this.root = root;
    this.serial = serial;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMdnsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMdnsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only contributes layout params; attaching, if asked, follows
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mdns_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMdnsDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported: if mac and version are both absent,
      // the message names mac.
      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      // Cast, not searched, because findChildViewById skips rootView itself; a root of another
      // type throws ClassCastException after ip, mac and model were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ItemMdnsDeviceBinding((ConstraintLayout) rootView, ip, mac, model, root, serial,
          version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
