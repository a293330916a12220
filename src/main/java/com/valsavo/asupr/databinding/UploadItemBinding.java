/*
 * Wraps a view tree inflated from the upload_item layout and holds its FrameLayout root, four
 * TextViews, two ImageViews and a ProgressBar as final fields. The inflate overloads create the
 * tree and pass it to bind. bind casts the root first and then resolves the seven children by id
 * in a fixed order. Any absent child ends binding with a NullPointerException naming that child,
 * so every field of a built object is non-null.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class UploadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child found by lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView uploadDataBtn;

  @NonNull
  public final ProgressBar uploadDataProgress;

  @NonNull
  public final ImageView uploadSelection;

  private UploadItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView status, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView type, @NonNull ImageView uploadDataBtn,
      @NonNull ProgressBar uploadDataProgress, @NonNull ImageView uploadSelection) {
    this.rootView = rootView;
    this.root = root;
    this.status = status;
    this.text2 = text2;
    this.text3 = text3;
    this.type = type;
    this.uploadDataBtn = uploadDataBtn;
    this.uploadDataProgress = uploadDataProgress;
    this.uploadSelection = uploadSelection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. parent, when given,
    // only supplies that root's layout params.
    View root = inflater.inflate(R.layout.upload_item, parent, false);
    // With attachToParent true and a null parent, this call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is searched.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.upload_data_btn;
      ImageView uploadDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataBtn == null) {
        break missingId;
      }

      id = R.id.upload_data_progress;
      ProgressBar uploadDataProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataProgress == null) {
        break missingId;
      }

      id = R.id.upload_selection;
      ImageView uploadSelection = ViewBindings.findChildViewById(rootView, id);
      if (uploadSelection == null) {
        break missingId;
      }

      // The first argument and root are the same FrameLayout.
      return new UploadItemBinding((FrameLayout) rootView, root, status, text2, text3, type,
          uploadDataBtn, uploadDataProgress, uploadSelection);
    }
    // Example: if text3 and type are both missing, status and text2 resolve, the block is left at
    // text3, and the message ends with text3's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
