/*
 * Inflates the barcode_scanner layout and holds its two image views together with the BarcodeView
 * surface and ViewfinderView from the journeyapps library. Its root is a RelativeLayout, returned
 * by getRoot. bind resolves all four children by id under that root and throws a
 * NullPointerException with the first missing resource name. A built instance therefore has every
 * field set.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.valsavo.asupr.R;

public final class BarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scanBorder;

  @NonNull
  public final ImageView scanDone;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  /**
   * Private; bind passes the four checked views in the same order as the fields.
   */
  private BarcodeScannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView scanBorder,
      @NonNull ImageView scanDone, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.scanBorder = scanBorder;
    this.scanDone = scanDone;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, then added by hand; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Checks run scan_border, scan_done, zxing_barcode_surface, zxing_viewfinder_view in that
    // order. If both zxing views are absent, the message names zxing_barcode_surface only.
    missingId: {
      id = R.id.scan_border;
      ImageView scanBorder = ViewBindings.findChildViewById(rootView, id);
      if (scanBorder == null) {
        break missingId;
      }

      id = R.id.scan_done;
      ImageView scanDone = ViewBindings.findChildViewById(rootView, id);
      if (scanDone == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new BarcodeScannerBinding((RelativeLayout) rootView, scanBorder, scanDone,
          zxingBarcodeSurface, zxingViewfinderView);
    }
    // Reached only through break, with id set to the lookup that returned null; getResourceName
    // gives a readable name such as package:id/scan_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
