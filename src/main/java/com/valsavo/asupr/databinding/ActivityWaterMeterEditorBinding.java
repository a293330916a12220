/*
 * Collects the 24 required child views of the activity_water_meter_editor layout into final fields
 * of one object rooted at a ConstraintLayout. The inflate overloads create the hierarchy and feed
 * its root to bind. bind walks the ids one by one: the first id with no matching descendant aborts
 * with a NullPointerException, and a view of the wrong class aborts with ClassCastException. Only
 * when all lookups succeed does the private constructor run, copying each reference into the field
 * of the same name, so every spinner, text input, error label and container is non-null once an
 * instance exists.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

public final class ActivityWaterMeterEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addWaterMeter;

  @NonNull
  public final ImageView donedPhoto;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final Spinner meterModelSpinner;

  @NonNull
  public final Button photo;

  @NonNull
  public final Spinner pipeTypeSpinner;

  @NonNull
  public final LinearLayout pipesLayout;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final Spinner profileSpinner;

  @NonNull
  public final Spinner resourceTypeSpinner;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final SingleLineEditText serialNumber;

  @NonNull
  public final TextView serialNumberError;

  @NonNull
  public final SingleLineEditText startValue;

  @NonNull
  public final TextView startValueError;

  @NonNull
  public final ScrollView svAdding;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNoUspd;

  @NonNull
  public final LinearLayout typesLayout;

  @NonNull
  public final LinearLayout uspdLayout;

  @NonNull
  public final Spinner uspdSpinner;

  /**
   * Takes the root and then the 24 children in the same order that bind looks them up; the
   * arguments are assigned one to one to fields with no checks, since bind has already done them.
   */
  private ActivityWaterMeterEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addWaterMeter, @NonNull ImageView donedPhoto,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull Spinner meterModelSpinner, @NonNull Button photo,
      @NonNull Spinner pipeTypeSpinner, @NonNull LinearLayout pipesLayout,
      @NonNull LinearLayout profileLayout, @NonNull Spinner profileSpinner,
      @NonNull Spinner resourceTypeSpinner, @NonNull ImageView scan,
      @NonNull SingleLineEditText serialNumber, @NonNull TextView serialNumberError,
      @NonNull SingleLineEditText startValue, @NonNull TextView startValueError,
      @NonNull ScrollView svAdding, @NonNull TextView tvEmpty, @NonNull TextView tvNoUspd,
      @NonNull LinearLayout typesLayout, @NonNull LinearLayout uspdLayout,
      @NonNull Spinner uspdSpinner) {
    this.rootView = rootView;
    this.addWaterMeter = addWaterMeter;
    this.donedPhoto = donedPhoto;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.meterModelSpinner = meterModelSpinner;
    this.photo = photo;
    this.pipeTypeSpinner = pipeTypeSpinner;
    this.pipesLayout = pipesLayout;
    this.profileLayout = profileLayout;
    this.profileSpinner = profileSpinner;
    this.resourceTypeSpinner = resourceTypeSpinner;
    this.scan = scan;
    this.serialNumber = serialNumber;
    this.serialNumberError = serialNumberError;
    this.startValue = startValue;
    this.startValueError = startValueError;
    this.svAdding = svAdding;
    this.tvEmpty = tvEmpty;
    this.tvNoUspd = tvNoUspd;
    this.typesLayout = typesLayout;
    this.uspdLayout = uspdLayout;
    this.uspdSpinner = uspdSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object bind received, typed as ConstraintLayout, so it can be placed
    // in a hierarchy directly.
    return rootView;
  }

  @NonNull
  public static ActivityWaterMeterEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the inflated root gets no layout
    // params from a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMeterEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as the layout root; if true were passed,
    // LayoutInflater would return the parent instead and bind would look for the children under
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_water_meter_editor, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so that
    // combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMeterEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow the alphabetical order of the id names, from add_water_meter to uspd_spinner;
    // when several views are missing, the one earliest in this order is the one reported.
    missingId: {
      id = R.id.add_water_meter;
      Button addWaterMeter = ViewBindings.findChildViewById(rootView, id);
      if (addWaterMeter == null) {
        break missingId;
      }

      id = R.id.doned_photo;
      ImageView donedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (donedPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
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

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.meter_model_spinner;
      Spinner meterModelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (meterModelSpinner == null) {
        break missingId;
      }

      id = R.id.photo;
      Button photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.pipe_type_spinner;
      Spinner pipeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pipeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.pipes_layout;
      LinearLayout pipesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipesLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_spinner;
      Spinner profileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileSpinner == null) {
        break missingId;
      }

      id = R.id.resource_type_spinner;
      Spinner resourceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (resourceTypeSpinner == null) {
        break missingId;
      }

      // scan is looked up as an ImageView; the id name scan also appears in the uspd editor
      // layout, but each binding resolves it only under its own root.
      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.serial_number;
      // The lookup result is assigned to SingleLineEditText, so the generic return type makes the
      // cast happen here; a plain EditText under this id fails with ClassCastException, and
      // start_value below follows the same rule.
      SingleLineEditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serial_number_error;
      TextView serialNumberError = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberError == null) {
        break missingId;
      }

      id = R.id.start_value;
      SingleLineEditText startValue = ViewBindings.findChildViewById(rootView, id);
      if (startValue == null) {
        break missingId;
      }

      id = R.id.start_value_error;
      TextView startValueError = ViewBindings.findChildViewById(rootView, id);
      if (startValueError == null) {
        break missingId;
      }

      id = R.id.sv_adding;
      ScrollView svAdding = ViewBindings.findChildViewById(rootView, id);
      if (svAdding == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_uspd;
      TextView tvNoUspd = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUspd == null) {
        break missingId;
      }

      id = R.id.types_layout;
      LinearLayout typesLayout = ViewBindings.findChildViewById(rootView, id);
      if (typesLayout == null) {
        break missingId;
      }

      id = R.id.uspd_layout;
      LinearLayout uspdLayout = ViewBindings.findChildViewById(rootView, id);
      if (uspdLayout == null) {
        break missingId;
      }

      id = R.id.uspd_spinner;
      Spinner uspdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (uspdSpinner == null) {
        break missingId;
      }

      // Reached only if none of the 24 checks broke out of the block; the cast requires the layout
      // root to be a ConstraintLayout, or ClassCastException is thrown here.
      return new ActivityWaterMeterEditorBinding((ConstraintLayout) rootView, addWaterMeter,
          donedPhoto, linearLayout2, linearLayout4, linearLayout5, linearLayout6, meterModelSpinner,
          photo, pipeTypeSpinner, pipesLayout, profileLayout, profileSpinner, resourceTypeSpinner,
          scan, serialNumber, serialNumberError, startValue, startValueError, svAdding, tvEmpty,
          tvNoUspd, typesLayout, uspdLayout, uspdSpinner);
    }
    // For example, a missing uspd_spinner gives "Missing required view with ID:
    // com.valsavo.asupr:id/uspd_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // bound object; the exception propagates out of bind and out of whichever inflate overload
    // called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
