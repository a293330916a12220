/*
 * Gives typed access to the views of the item_building layout. An instance comes either from
 * inflate, which builds the tree from R.layout.item_building and can add it to a parent, or from
 * bind, which takes a tree that already exists. Because inflate always finishes by calling bind,
 * both routes pass the same check. bind looks up each required child by id and throws on the first
 * one it cannot find, so a returned binding never holds a null field.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemBuildingBinding implements ViewBinding {
    /**
     * Backs getRoot and holds the same object as root, since both are taken from the view passed
     * to bind.
     */
    private final ConstraintLayout rootView;

    public final TextView cacheDate;

    public final TextView cacheState;

    public final Group deviceCountGroup;

    public final Guideline guideline3;

    public final ImageView loadDataBtn;

    public final ProgressBar loadDataProgress;

    public final TextView meterCount;

    public final TextView prCount;

    public final ConstraintLayout root;

    public final TextView tvBuilding;

    public final TextView uspdCount;

    private ItemBuildingBinding(ConstraintLayout rootView, TextView cacheDate,
            TextView cacheState, Group deviceCountGroup,
            Guideline guideline3, ImageView loadDataBtn,
            ProgressBar loadDataProgress, TextView meterCount,
            TextView prCount, ConstraintLayout root, TextView tvBuilding,
            TextView uspdCount) {
        this.rootView = rootView;
        this.cacheDate = cacheDate;
        this.cacheState = cacheState;
        this.deviceCountGroup = deviceCountGroup;
        this.guideline3 = guideline3;
        this.loadDataBtn = loadDataBtn;
        this.loadDataProgress = loadDataProgress;
        this.meterCount = meterCount;
        this.prCount = prCount;
        this.root = root;
        this.tvBuilding = tvBuilding;
        this.uspdCount = uspdCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has nothing to build layout parameters against and the new
     * row is left unattached.
     */
    public static ItemBuildingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach off and adds the view by hand. The parent still supplies layout
     * parameters, but bind receives the new root instead of the parent that an attaching inflate
     * would return. With attachToParent true, a null parent fails at addView.
     */
    public static ItemBuildingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_building, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs rootView to be a ConstraintLayout holding all ten looked-up children; anything less
     * ends in an exception rather than a partial binding.
     */
    public static ItemBuildingBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // A break leaves this block with id still set to the failed lookup, skips the return and
        // falls through to the throw.
        missingId: {
            id = R.id.cache_date;
            TextView cacheDate = ViewBindings.findChildViewById(rootView, id);
            if (cacheDate == null) {
                break missingId;
            }

            id = R.id.cache_state;
            TextView cacheState = ViewBindings.findChildViewById(rootView, id);
            if (cacheState == null) {
                break missingId;
            }

            id = R.id.device_count_group;
            Group deviceCountGroup = ViewBindings.findChildViewById(rootView, id);
            if (deviceCountGroup == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.load_data_btn;
            ImageView loadDataBtn = ViewBindings.findChildViewById(rootView, id);
            if (loadDataBtn == null) {
                break missingId;
            }

            id = R.id.load_data_progress;
            ProgressBar loadDataProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadDataProgress == null) {
                break missingId;
            }

            id = R.id.meter_count;
            TextView meterCount = ViewBindings.findChildViewById(rootView, id);
            if (meterCount == null) {
                break missingId;
            }

            id = R.id.pr_count;
            TextView prCount = ViewBindings.findChildViewById(rootView, id);
            if (prCount == null) {
                break missingId;
            }

            // The root is taken by cast rather than by id lookup, so root and rootView are one
            // object. A root of another type throws ClassCastException here, but only when the
            // eight lookups above have all succeeded.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_building;
            TextView tvBuilding = ViewBindings.findChildViewById(rootView, id);
            if (tvBuilding == null) {
                break missingId;
            }

            id = R.id.uspd_count;
            TextView uspdCount = ViewBindings.findChildViewById(rootView, id);
            if (uspdCount == null) {
                break missingId;
            }

            return new ItemBuildingBinding((ConstraintLayout) rootView, cacheDate, cacheState,
                deviceCountGroup, guideline3, loadDataBtn, loadDataProgress, meterCount, prCount, 
                root, tvBuilding, uspdCount);
        }
        // The label and this local may share a name because labels have their own namespace.
        // getResourceName yields package:type/entry, so a missing cache_date gives a message
        // ending in id/cache_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
