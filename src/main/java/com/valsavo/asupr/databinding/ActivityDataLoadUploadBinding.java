/*
 * Holds typed references to activity_data_load_upload: a guideline, a text view, a RecyclerView
 * and three buttons, plus rootLayout. inflate creates the tree and calls bind, which looks each
 * view up by ID and stops at the first one not found, throwing NullPointerException with its
 * resource name. Otherwise the private constructor stores them all.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityDataLoadUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView noUploadData;

  /**
   * Not a separate child: bind fills it with the root view itself, so rootLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView uploadData;

  @NonNull
  public final Button uploadDataBtn;

  @NonNull
  public final Button uploadDataDeleteSelected;

  @NonNull
  public final Button uploadDataRemoveAllBtn;

  private ActivityDataLoadUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView noUploadData,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView uploadData,
      @NonNull Button uploadDataBtn, @NonNull Button uploadDataDeleteSelected,
      @NonNull Button uploadDataRemoveAllBtn) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.noUploadData = noUploadData;
    this.rootLayout = rootLayout;
    this.uploadData = uploadData;
    this.uploadDataBtn = uploadDataBtn;
    this.uploadDataDeleteSelected = uploadDataDeleteSelected;
    this.uploadDataRemoveAllBtn = uploadDataRemoveAllBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataLoadUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataLoadUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_data_load_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataLoadUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is guideline, no_upload_data, upload_data, upload_data_btn,
    // upload_data_delete_selected, upload_data_remove_all_btn.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.no_upload_data;
      TextView noUploadData = ViewBindings.findChildViewById(rootView, id);
      if (noUploadData == null) {
        break missingId;
      }

      // The root's ID is not searched; the root is cast directly. This cast sits between lookups.
      // With a root that is not a ConstraintLayout, ClassCastException is thrown here even if
      // upload_data or a button is also absent, while a missing guideline or no_upload_data is
      // still reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.upload_data;
      RecyclerView uploadData = ViewBindings.findChildViewById(rootView, id);
      if (uploadData == null) {
        break missingId;
      }

      id = R.id.upload_data_btn;
      Button uploadDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataBtn == null) {
        break missingId;
      }

      id = R.id.upload_data_delete_selected;
      Button uploadDataDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataDeleteSelected == null) {
        break missingId;
      }

      id = R.id.upload_data_remove_all_btn;
      Button uploadDataRemoveAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataRemoveAllBtn == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rootLayout.
      return new ActivityDataLoadUploadBinding((ConstraintLayout) rootView, guideline, noUploadData,
          rootLayout, uploadData, uploadDataBtn, uploadDataDeleteSelected, uploadDataRemoveAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
