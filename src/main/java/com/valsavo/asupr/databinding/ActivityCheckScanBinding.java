/*
 * Holds typed references to the five views of activity_check_scan: a text view, a button, an
 * ImageView, an EditText and a FrameLayout. Inflation goes through bind, which fetches each view
 * by ID in field order and builds the instance only when every one is found; otherwise it throws
 * NullPointerException naming the first absent ID.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityCheckScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button openEditor;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final EditText serialNumber;

  /**
   * Looked up by its own ID, serial_number_layout, separately from serialNumber, and just as
   * required.
   */
  @NonNull
  public final FrameLayout serialNumberLayout;

  private ActivityCheckScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info,
      @NonNull Button openEditor, @NonNull ImageView scan, @NonNull EditText serialNumber,
      @NonNull FrameLayout serialNumberLayout) {
    this.rootView = rootView;
    this.info = info;
    this.openEditor = openEditor;
    this.scan = scan;
    this.serialNumber = serialNumber;
    this.serialNumberLayout = serialNumberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_scan, parent, false);
    // The root is attached before bind runs, so a failed lookup throws with the view already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that came back null.
    // For example, with scan absent, info and open_editor pass and id ends as R.id.scan.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.open_editor;
      Button openEditor = ViewBindings.findChildViewById(rootView, id);
      if (openEditor == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.serial_number;
      EditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serial_number_layout;
      FrameLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityCheckScanBinding((ConstraintLayout) rootView, info, openEditor, scan,
          serialNumber, serialNumberLayout);
    }
    // Builds the message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
