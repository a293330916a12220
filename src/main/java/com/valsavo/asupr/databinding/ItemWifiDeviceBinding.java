/*
 * Wraps a view tree inflated from the item_wifi_device layout and keeps its ConstraintLayout root
 * and three required TextViews as fields. inflate builds the tree and passes it to bind. bind
 * finds each child by id and throws a NullPointerException naming the first one that is absent, so
 * a constructed object always has every field set.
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

public final class ItemWifiDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bssid;

  @NonNull
  public final TextView quality;

  /**
   * The same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView ssid;

  private ItemWifiDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bssid,
      @NonNull TextView quality, @NonNull ConstraintLayout root, @NonNull TextView ssid) {
    this.rootView = rootView;
    this.bssid = bssid;
    this.quality = quality;
    this.root = root;
    this.ssid = ssid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wifi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bssid;
      TextView bssid = ViewBindings.findChildViewById(rootView, id);
      if (bssid == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      // The cast runs only after bssid and quality are found. So a root of another type throws
      // ClassCastException instead of the missing-view error, unless one of those two was absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      return new ItemWifiDeviceBinding((ConstraintLayout) rootView, bssid, quality, root, ssid);
    }
    // If quality and ssid are both absent, the message names only quality, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
