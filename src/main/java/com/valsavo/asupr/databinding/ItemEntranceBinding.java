/*
 * Gives typed access to the item_entrance layout: a FrameLayout root holding an item container and
 * a tv_entrance text view. inflate builds the tree and passes it to bind, which finds both
 * children by id and fails on the first missing one.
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

public final class ItemEntranceBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout item;

    public final FrameLayout root;

    public final TextView tvEntrance;

    private ItemEntranceBinding(FrameLayout rootView, LinearLayout item,
            FrameLayout root, TextView tvEntrance) {
        this.rootView = rootView;
        this.item = item;
        this.root = root;
        this.tvEntrance = tvEntrance;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemEntranceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the new root to parent itself so that bind works on the inflated view; parent must
     * exist when attachToParent is true.
     */
    public static ItemEntranceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEntranceBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            // R.id.item is also looked up by ItemFloorBinding, but the search covers only the
            // children of this rootView, so only this layout's view can be found.
            id = R.id.item;
            LinearLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // Cast between the two lookups: a wrong root type is reported only when item exists.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_entrance;
            TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
            if (tvEntrance == null) {
                break missingId;
            }

            return new ItemEntranceBinding((FrameLayout) rootView, item, root, tvEntrance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
