/*
 * Gives typed access to the item_district layout, a FrameLayout root with tv_city and tv_district
 * text views. inflate creates the tree and hands it to bind, which casts the root and finds both
 * text views by id.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemDistrictBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout root;

    public final TextView tvCity;

    public final TextView tvDistrict;

    private ItemDistrictBinding(FrameLayout rootView, FrameLayout root,
            TextView tvCity, TextView tvDistrict) {
        this.rootView = rootView;
        this.root = root;
        this.tvCity = tvCity;
        this.tvDistrict = tvDistrict;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemDistrictBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout parameters even when attachToParent is false. When it is true,
     * addView requires parent to be non-null.
     */
    public static ItemDistrictBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_district, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDistrictBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            // Unlike in the other bindings, this cast runs before any lookup, so a root that is
            // not a FrameLayout throws ClassCastException before a missing child can be reported.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_district;
            TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
            if (tvDistrict == null) {
                break missingId;
            }

            return new ItemDistrictBinding((FrameLayout) rootView, root, tvCity, tvDistrict);
        }
        // Only the first missing id is named: without tv_city the message cites that id, and
        // tv_district is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
