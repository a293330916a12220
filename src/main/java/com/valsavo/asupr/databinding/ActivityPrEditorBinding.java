/*
 * Builds and binds the activity_pr_editor layout. inflate creates the view tree and passes its
 * root to bind. bind finds seven child views by id, including an OverviewEditText from the app's
 * utils package and a nested ScrollView. It returns an instance holding them as public final
 * fields, and getRoot gives the ConstraintLayout root.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.OverviewEditText;

public final class ActivityPrEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Typed as the app's own OverviewEditText view. The layout must declare this view with that
   * class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final OverviewEditText overview;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final EditText serialNumber;

  /**
   * A ScrollView found as a child under the ConstraintLayout root, unlike screens where the
   * ScrollView is the root itself.
   */
  @NonNull
  public final ScrollView svAdding;

  /**
   * Private, so instances come only from bind. It stores the references it is given without
   * checking them.
   */
  private ActivityPrEditorBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull OverviewEditText overview, @NonNull ImageView scan,
      @NonNull EditText serialNumber, @NonNull ScrollView svAdding) {
    this.rootView = rootView;
    this.add = add;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.overview = overview;
    this.scan = scan;
    this.serialNumber = serialNumber;
    this.svAdding = svAdding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout parameters and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned. Attaching to a parent is
    // done afterwards by hand. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_pr_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break reports the first absent view only. If overview and
    // scan are both missing, the message ends with com.valsavo.asupr:id/overview.
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.overview;
      OverviewEditText overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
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

      id = R.id.sv_adding;
      ScrollView svAdding = ViewBindings.findChildViewById(rootView, id);
      if (svAdding == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout fails
      // at this cast with ClassCastException.
      return new ActivityPrEditorBinding((ConstraintLayout) rootView, add, linearLayout4,
          linearLayout5, overview, scan, serialNumber, svAdding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
