/*
 * Gives typed access to the item_floor layout, a FrameLayout root with an item container and a
 * tv_floor text view. bind finds both by id below the root and throws, naming the first absent id,
 * if either lookup fails. inflate creates the tree first and then calls bind.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemFloorBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout item;

    public final FrameLayout root;

    public final TextView tvFloor;

    private ItemFloorBinding(FrameLayout rootView, LinearLayout item,
            FrameLayout root, TextView tvFloor) {
        this.rootView = rootView;
        this.item = item;
        this.root = root;
        this.tvFloor = tvFloor;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemFloorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly, because that would return parent. addView attaches
     * instead, so a null parent with attachToParent set throws there.
     */
    public static ItemFloorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_floor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFloorBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.item;
            LinearLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // root is the bound view itself, so it equals rootView; this cast throws for
            // non-FrameLayout roots once item has been found.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_floor;
            TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
            if (tvFloor == null) {
                break missingId;
            }

            return new ItemFloorBinding((FrameLayout) rootView, item, root, tvFloor);
        }
        // Gives, say, a message naming id/tv_floor when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
