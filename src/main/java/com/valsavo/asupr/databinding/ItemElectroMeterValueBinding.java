/*
 * Gives typed access to the item_electro_meter_value layout, a LinearLayout row of text views.
 * inflate builds the row from its layout resource, optionally adds it to a parent, and always
 * returns the result of bind. bind resolves seven text views by id in field order. On the first
 * one absent, it throws with that id's resource name instead of returning a binding with null
 * fields.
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

public final class ItemElectroMeterValueBinding implements ViewBinding {
    /**
     * Same object as root; getRoot returns it typed as LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView createdAt;

    public final TextView meterFrequency;

    public final TextView meterVoltage;

    public final LinearLayout root;

    public final TextView t1Value;

    public final TextView t2Value;

    public final TextView t3Value;

    public final TextView t4Value;

    private ItemElectroMeterValueBinding(LinearLayout rootView,
            TextView createdAt, TextView meterFrequency,
            TextView meterVoltage, LinearLayout root, TextView t1Value,
            TextView t2Value, TextView t3Value, TextView t4Value) {
        this.rootView = rootView;
        this.createdAt = createdAt;
        this.meterFrequency = meterFrequency;
        this.meterVoltage = meterVoltage;
        this.root = root;
        this.t1Value = t1Value;
        this.t2Value = t2Value;
        this.t3Value = t3Value;
        this.t4Value = t4Value;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has nothing to derive layout parameters from, and the row stays
     * detached.
     */
    public static ItemElectroMeterValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, because an attaching call returns parent. addView
     * does the attaching instead, so bind always sees the inflated row, and it needs a non-null
     * parent.
     */
    public static ItemElectroMeterValueBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_electro_meter_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemElectroMeterValueBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Every break exits here with id set to the lookup that failed.
        missingId: {
            id = R.id.created_at;
            TextView createdAt = ViewBindings.findChildViewById(rootView, id);
            if (createdAt == null) {
                break missingId;
            }

            id = R.id.meter_frequency;
            TextView meterFrequency = ViewBindings.findChildViewById(rootView, id);
            if (meterFrequency == null) {
                break missingId;
            }

            id = R.id.meter_voltage;
            TextView meterVoltage = ViewBindings.findChildViewById(rootView, id);
            if (meterVoltage == null) {
                break missingId;
            }

            // Runs only after created_at, meter_frequency and meter_voltage are found. A root that
            // is not a LinearLayout then throws ClassCastException rather than the missing-view
            // error.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.t1_value;
            TextView t1Value = ViewBindings.findChildViewById(rootView, id);
            if (t1Value == null) {
                break missingId;
            }

            id = R.id.t2_value;
            TextView t2Value = ViewBindings.findChildViewById(rootView, id);
            if (t2Value == null) {
                break missingId;
            }

            id = R.id.t3_value;
            TextView t3Value = ViewBindings.findChildViewById(rootView, id);
            if (t3Value == null) {
                break missingId;
            }

            id = R.id.t4_value;
            TextView t4Value = ViewBindings.findChildViewById(rootView, id);
            if (t4Value == null) {
                break missingId;
            }

            return new ItemElectroMeterValueBinding((LinearLayout) rootView, createdAt, meterFrequency, meterVoltage, root, t1Value, t2Value, t3Value, t4Value);
        }
        // For instance, a row lacking t3_value passes five lookups and the cast, then produces a
        // message naming id/t3_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
