/*
 * Gives typed access to the item_client layout: a FrameLayout root with a client_item container
 * and a client_name text. inflate builds the tree and passes it to bind, which finds both children
 * by id and throws, naming the first one absent, if either is missing.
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

public final class ItemClientBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout clientItem;

    public final TextView clientName;

    public final FrameLayout root;

    private ItemClientBinding(FrameLayout rootView, LinearLayout clientItem,
            TextView clientName, FrameLayout root) {
        this.rootView = rootView;
        this.clientItem = clientItem;
        this.clientName = clientName;
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemClientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds to parent afterwards, so bind gets the new root rather than the
     * parent. parent must be non-null when attachToParent is true.
     */
    public static ItemClientBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemClientBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // The cast to FrameLayout comes after both lookups, so a missing child is reported before
        // a wrong root type.
        missingId: {
            id = R.id.client_item;
            LinearLayout clientItem = ViewBindings.findChildViewById(rootView, id);
            if (clientItem == null) {
                break missingId;
            }

            id = R.id.client_name;
            TextView clientName = ViewBindings.findChildViewById(rootView, id);
            if (clientName == null) {
                break missingId;
            }

            FrameLayout root = (FrameLayout) rootView;

            return new ItemClientBinding((FrameLayout) rootView, clientItem, clientName, root);
        }
        // Reached only by a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
