/*
 * Gives typed access to the item_heat_meter_value layout, a LinearLayout row of eight text views.
 * inflate builds the row, optionally adds it to a parent, and returns bind's result; bind can also
 * wrap a row inflated elsewhere. bind resolves the eight views by id in field order and throws as
 * soon as one is absent, so a returned binding never holds a null view.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemHeatMeterValueBinding implements ViewBinding {
    /**
     * Kept for getRoot, and identical to root, since both come from the view passed to bind.
     */
    private final LinearLayout rootView;

    public final TextView batteryCharge;

    public final TextView batteryVoltage;

    public final TextView createdAt;

    public final TextView eSumCold;

    public final TextView eSumHeat;

    public final LinearLayout root;

    public final TextView tempIn;

    public final TextView tempOut;

    public final TextView volume;

    private ItemHeatMeterValueBinding(LinearLayout rootView,
            TextView batteryCharge, TextView batteryVoltage,
            TextView createdAt, TextView eSumCold, TextView eSumHeat,
            LinearLayout root, TextView tempIn, TextView tempOut,
            TextView volume) {
        this.rootView = rootView;
        this.batteryCharge = batteryCharge;
        this.batteryVoltage = batteryVoltage;
        this.createdAt = createdAt;
        this.eSumCold = eSumCold;
        this.eSumHeat = eSumHeat;
        this.root = root;
        this.tempIn = tempIn;
        this.tempOut = tempOut;
        this.volume = volume;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The null parent leaves the row detached and without layout parameters from any container.
     */
    public static ItemHeatMeterValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by addView after inflating, not by the inflater, so bind receives
     * the row rather than the parent. Setting the flag with no parent throws at addView.
     */
    public static ItemHeatMeterValueBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_heat_meter_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHeatMeterValueBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Each break jumps past the return to the throw, with id naming the failed lookup.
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

            id = R.id.e_sum_cold;
            TextView eSumCold = ViewBindings.findChildViewById(rootView, id);
            if (eSumCold == null) {
                break missingId;
            }

            id = R.id.e_sum_heat;
            TextView eSumHeat = ViewBindings.findChildViewById(rootView, id);
            if (eSumHeat == null) {
                break missingId;
            }

            // Cast reached only after the five lookups above succeed. A root that is not a
            // LinearLayout then throws ClassCastException instead of the missing-view message.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.temp_in;
            TextView tempIn = ViewBindings.findChildViewById(rootView, id);
            if (tempIn == null) {
                break missingId;
            }

            id = R.id.temp_out;
            TextView tempOut = ViewBindings.findChildViewById(rootView, id);
            if (tempOut == null) {
                break missingId;
            }

            id = R.id.volume;
            TextView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            // rootView is passed twice, filling both rootView and root.
            return new ItemHeatMeterValueBinding((LinearLayout) rootView, batteryCharge, batteryVoltage, createdAt, eSumCold, eSumHeat, root, tempIn, tempOut, volume);
        }
        // If e_sum_heat is missing, the first four lookups pass and the message names
        // id/e_sum_heat; temp_in, temp_out and volume are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
