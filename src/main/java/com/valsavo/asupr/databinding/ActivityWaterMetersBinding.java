/*
 * Inflates the activity_water_meters layout and exposes its add button, empty-list text view and
 * RecyclerView as non-null fields. inflate always routes through bind, which finds the three
 * children by id under the root. bind fails fast with a NullPointerException naming the first
 * absent child, so holders of an instance never need null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityWaterMetersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewWaterMeter;

  @NonNull
  public final TextView noWaterMeters;

  @NonNull
  public final RecyclerView rvWaterMeters;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ActivityWaterMetersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addNewWaterMeter, @NonNull TextView noWaterMeters,
      @NonNull RecyclerView rvWaterMeters) {
    this.rootView = rootView;
    this.addNewWaterMeter = addNewWaterMeter;
    this.noWaterMeters = noWaterMeters;
    this.rvWaterMeters = rvWaterMeters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMetersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMetersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens just below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_water_meters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMetersBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookup runs in field order: add_new_water_meter, no_water_meters, rv_water_meters. The first
    // null ends the block, with id still holding that lookup's id.
    missingId: {
      id = R.id.add_new_water_meter;
      Button addNewWaterMeter = ViewBindings.findChildViewById(rootView, id);
      if (addNewWaterMeter == null) {
        break missingId;
      }

      id = R.id.no_water_meters;
      TextView noWaterMeters = ViewBindings.findChildViewById(rootView, id);
      if (noWaterMeters == null) {
        break missingId;
      }

      id = R.id.rv_water_meters;
      RecyclerView rvWaterMeters = ViewBindings.findChildViewById(rootView, id);
      if (rvWaterMeters == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException.
      return new ActivityWaterMetersBinding((ConstraintLayout) rootView, addNewWaterMeter,
          noWaterMeters, rvWaterMeters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
