/*
 * Wraps a view tree inflated from the item_water_meter_value layout and keeps its FrameLayout root
 * and nine required children as final fields, so callers reach them without repeated lookups. Both
 * inflate overloads build the tree and hand it to bind. bind looks each child up by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The constructor is
 * private and only bind calls it, so every field is set once an object exists.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemWaterMeterValueBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same view as the public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView batteryCharge;

  @NonNull
  public final TextView batteryVoltage;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView magneticAlarmed;

  @NonNull
  public final TextView magneticAlarmedAt;

  /**
   * The same FrameLayout as rootView, exposed as a field; it is not a separate child found by id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView trampered;

  @NonNull
  public final TextView tramperedAt;

  @NonNull
  public final TextView value;

  /**
   * Reached only from bind, after all nine lookups have succeeded.
   */
  private ItemWaterMeterValueBinding(@NonNull FrameLayout rootView,
      @NonNull TextView batteryCharge, @NonNull TextView batteryVoltage,
      @NonNull TextView createdAt, @NonNull LinearLayout item,
      @NonNull TextView magneticAlarmed, @NonNull TextView magneticAlarmedAt,
      @NonNull FrameLayout root, @NonNull TextView trampered, @NonNull TextView tramperedAt,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.batteryCharge = batteryCharge;
    this.batteryVoltage = batteryVoltage;
    this.createdAt = createdAt;
    this.item = item;
    this.magneticAlarmed = magneticAlarmed;
    this.magneticAlarmedAt = magneticAlarmedAt;
    this.root = root;
    this.trampered = trampered;
    this.tramperedAt = tramperedAt;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterMeterValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterMeterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach makes it build the root's layout
    // params from parent and return the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_water_meter_value, parent, false);
    if (attachToParent) {
      // parent is used directly here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterMeterValueBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.battery_charge;
      TextView batteryCharge = ViewBindings.findChildViewById(rootView, id);
      if (batteryCharge == null) {
        break missingId;
      }

      id = R.id.battery_voltage;
      TextView batteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (batteryVoltage == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.magnetic_alarmed;
      TextView magneticAlarmed = ViewBindings.findChildViewById(rootView, id);
      if (magneticAlarmed == null) {
        break missingId;
      }

      id = R.id.magnetic_alarmed_at;
      TextView magneticAlarmedAt = ViewBindings.findChildViewById(rootView, id);
      if (magneticAlarmedAt == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a FrameLayout throws
      // ClassCastException, but only when the six children before it were all found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.trampered;
      TextView trampered = ViewBindings.findChildViewById(rootView, id);
      if (trampered == null) {
        break missingId;
      }

      id = R.id.trampered_at;
      TextView tramperedAt = ViewBindings.findChildViewById(rootView, id);
      if (tramperedAt == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView is cast again here, so the first argument and root are the same object.
      return new ItemWaterMeterValueBinding((FrameLayout) rootView, batteryCharge, batteryVoltage,
          createdAt, item, magneticAlarmed, magneticAlarmedAt, root, trampered, tramperedAt,
          value);
    }
    // getResourceName returns the full package:id/entry name. For example, if magnetic_alarmed and
    // value are both absent, only magnetic_alarmed is named, because the block is left at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
