/*
 * Holds typed references to the views of the water meter info layout so a caller can reach them
 * without repeated lookups. One of the inflate methods builds the view tree and passes its root to
 * bind. bind looks up nine required child views in a fixed order and stores them in public final
 * fields, and getRoot returns the root layout. The references never change after construction.
 * bind throws if the root is not a ConstraintLayout or lacks any of the nine ids.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class FragmentWaterMeterInfoBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot, whose return type narrows the interface's View to
 * ConstraintLayout.
 */
private final ConstraintLayout rootView;
public final TextView batteryCharge;
public final TextView batteryChargeTitle;
public final NestedScrollView nestedScrollView;
public final ProgressBar progress;
public final TextView serialNumber;
public final TextView serialTitle;
public final TextView stub;
public final RecyclerView values;
public final TextView valuesTitle;

/**
 * Private so that instances come only from bind, after every view has been checked for null.
 */
private FragmentWaterMeterInfoBinding(ConstraintLayout rootView, TextView batteryCharge,
    TextView batteryChargeTitle, NestedScrollView nestedScrollView, ProgressBar progress,
    TextView serialNumber, TextView serialTitle, TextView stub, RecyclerView values,
    TextView valuesTitle) {
    this.rootView = rootView;
    this.batteryCharge = batteryCharge;
    this.batteryChargeTitle = batteryChargeTitle;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.serialNumber = serialNumber;
    this.serialTitle = serialTitle;
    this.stub = stub;
    this.values = values;
    this.valuesTitle = valuesTitle;
}

@Override
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent, so the root gets no layout parameters from a container and stays
 * detached.
 */
public static FragmentWaterMeterInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static FragmentWaterMeterInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent and leaves attaching to the check below. A null parent works here, but attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_water_meter_info, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Also accepts a tree that was inflated elsewhere. The cast in the final return throws
 * ClassCastException if rootView is not a ConstraintLayout.
 */
public static FragmentWaterMeterInfoBinding bind(View rootView) {
    // id holds the view that was last looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. Only the first
    // missing id is reported, and the lookups after it never run.
    missingId:
    {
        id = R.id.battery_charge;
        TextView batteryCharge = ViewBindings.findChildViewById(rootView, id);
        if (batteryCharge == null) {
            break missingId;
        }

        id = R.id.battery_charge_title;
        TextView batteryChargeTitle = ViewBindings.findChildViewById(rootView, id);
        if (batteryChargeTitle == null) {
            break missingId;
        }

        id = R.id.nestedScrollView;
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollView == null) {
            break missingId;
        }

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            break missingId;
        }

        id = R.id.serial_number;
        TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
        if (serialNumber == null) {
            break missingId;
        }

        id = R.id.serial_title;
        TextView serialTitle = ViewBindings.findChildViewById(rootView, id);
        if (serialTitle == null) {
            break missingId;
        }

        id = R.id.stub;
        TextView stub = ViewBindings.findChildViewById(rootView, id);
        if (stub == null) {
            break missingId;
        }

        id = R.id.values;
        RecyclerView values = ViewBindings.findChildViewById(rootView, id);
        if (values == null) {
            break missingId;
        }

        id = R.id.values_title;
        TextView valuesTitle = ViewBindings.findChildViewById(rootView, id);
        if (valuesTitle == null) {
            break missingId;
        }

        // Reached only when all nine lookups found a view.
        return new FragmentWaterMeterInfoBinding((ConstraintLayout) rootView, batteryCharge,
            batteryChargeTitle, nestedScrollView, progress, serialNumber, serialTitle, stub,
            values, valuesTitle);
    }
    // For example, with serial_number absent, the first four lookups succeed and id is left at
    // R.id.serial_number. That id's resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
