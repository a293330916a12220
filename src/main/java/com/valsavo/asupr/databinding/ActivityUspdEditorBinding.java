/*
 * Holds typed references into the activity_uspd_editor layout: a ConstraintLayout root plus seven
 * required children, namely a Button, an ImageView, an EditText, an OverviewEditText, two
 * LinearLayouts and a ScrollView. inflate creates the hierarchy and passes it to bind, and bind
 * can also wrap a hierarchy the caller already has. bind resolves the ids in alphabetical order of
 * their names and throws a NullPointerException for the first one it cannot find, so a layout
 * missing both scan and sv_adding reports scan.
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

public final class ActivityUspdEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final OverviewEditText overview;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final ScrollView svAdding;

  /**
   * Private so that bind is the only way to build an instance; every argument has already been
   * null-checked there.
   */
  private ActivityUspdEditorBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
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
  public static ActivityUspdEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot to a
    // view tree itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUspdEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uspd_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUspdEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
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
      // The result is assigned to OverviewEditText, so a view with this id of another class fails
      // here with ClassCastException rather than at a later use.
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

      return new ActivityUspdEditorBinding((ConstraintLayout) rootView, add, linearLayout4,
          linearLayout5, overview, scan, serialNumber, svAdding);
    }
    // id still holds the value assigned just before the failed lookup, because every assignment
    // precedes its check and the break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
