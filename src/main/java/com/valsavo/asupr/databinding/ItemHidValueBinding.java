/*
 * Keeps direct, typed references to the views of the item_hid_value layout so callers can fill
 * them without repeated lookups. Both inflate methods end in bind, and callers that already hold
 * an inflated view can call bind directly. bind resolves each required child once, in a fixed
 * order, and either returns a binding with every field set or throws, so a returned instance never
 * holds a null view.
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

public final class ItemHidValueBinding implements ViewBinding {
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

  /**
   * Same FrameLayout as the private rootView, since bind takes it by cast instead of by lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView tampered;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView version;

  private ItemHidValueBinding(@NonNull FrameLayout rootView, @NonNull TextView batteryCharge,
      @NonNull TextView batteryVoltage, @NonNull TextView createdAt,
      @NonNull LinearLayout item, @NonNull TextView magneticAlarmed, @NonNull FrameLayout root,
      @NonNull TextView serial, @NonNull TextView tampered, @NonNull TextView value,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.batteryCharge = batteryCharge;
    this.batteryVoltage = batteryVoltage;
    this.createdAt = createdAt;
    this.item = item;
    this.magneticAlarmed = magneticAlarmed;
    this.root = root;
    this.serial = serial;
    this.tampered = tampered;
    this.value = value;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached; the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // attaching is decided below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_hid_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first absent view, and id keeps its value for the message below; if
      // both serial and value are absent, only serial is reported because it is checked first.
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

      // findChildViewById searches only below rootView, so the root is taken by cast; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.tampered;
      TextView tampered = ViewBindings.findChildViewById(rootView, id);
      if (tampered == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ItemHidValueBinding((FrameLayout) rootView, batteryCharge, batteryVoltage,
          createdAt, item, magneticAlarmed, root, serial, tampered, value, version);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
