/*
 * Binds the water meter values layout. inflate builds the view tree, and bind looks up four
 * required views (content, progress, refresh and stub) and stores them in public final fields
 * beside the root layout. Callers reach the views through this object after one successful bind. A
 * missing view, or a root that is not a ConstraintLayout, makes bind throw.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class FragmentWaterMeterValuesBinding implements ViewBinding {
private final ConstraintLayout rootView;
public final RecyclerView content;
public final ProgressBar progress;
public final Button refresh;
public final TextView stub;

private FragmentWaterMeterValuesBinding(ConstraintLayout rootView, RecyclerView content,
    ProgressBar progress, Button refresh, TextView stub) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.refresh = refresh;
    this.stub = stub;
}

@Override
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Same as the three-argument form with a null parent and no attaching.
 */
public static FragmentWaterMeterValuesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static FragmentWaterMeterValuesBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_water_meter_values, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public static FragmentWaterMeterValuesBinding bind(View rootView) {
    // id holds the view that was last looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order content, progress, refresh, stub, and the first null breaks out
    // with id still naming that view. For example, a missing refresh button leaves id at
    // R.id.refresh after content and progress were found.
    missingId:
    {
        id = R.id.content;
        RecyclerView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            break missingId;
        }

        id = R.id.refresh;
        Button refresh = ViewBindings.findChildViewById(rootView, id);
        if (refresh == null) {
            break missingId;
        }

        id = R.id.stub;
        TextView stub = ViewBindings.findChildViewById(rootView, id);
        if (stub == null) {
            break missingId;
        }

        // The root is cast only after all four views are found, so a root of the wrong type is
        // reported as ClassCastException, not as a missing view.
        return new FragmentWaterMeterValuesBinding((ConstraintLayout) rootView, content, progress,
            refresh, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
