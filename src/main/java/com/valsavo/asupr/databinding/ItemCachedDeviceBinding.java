/*
 * Gives typed access to the views of the item_cached_device layout, whose root is a FrameLayout.
 * inflate creates the tree from R.layout.item_cached_device, optionally attaches it, and hands it
 * to bind; bind can also be called directly on a tree built elsewhere. bind resolves twelve
 * children by id, stops at the first absent one and reports it by resource name, so every field of
 * a returned instance is non-null.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemCachedDeviceBinding implements ViewBinding {
    /**
     * Returned by getRoot and, like root, set to the view given to bind.
     */
    private final FrameLayout rootView;

    public final TextView createdAt;

    public final ImageView edit;

    public final TextView etc;

    public final TextView receivedAt;

    public final FrameLayout root;

    public final TextView serial;

    public final TextView status;

    public final TextView t1;

    public final TextView t2;

    public final TextView t3;

    public final TextView t4;

    public final TextView type;

    public final TextView value;

    private ItemCachedDeviceBinding(FrameLayout rootView, TextView createdAt,
            ImageView edit, TextView etc, TextView receivedAt,
            FrameLayout root, TextView serial, TextView status,
            TextView t1, TextView t2, TextView t3, TextView t4,
            TextView type, TextView value) {
        this.rootView = rootView;
        this.createdAt = createdAt;
        this.edit = edit;
        this.etc = etc;
        this.receivedAt = receivedAt;
        this.root = root;
        this.serial = serial;
        this.status = status;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.type = type;
        this.value = value;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the row is neither attached nor given layout parameters
     * from a container.
     */
    public static ItemCachedDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is forced off in the inflater call and done with addView instead, because an
     * attaching inflate returns the parent, which bind could not use. A true flag with a null
     * parent throws at addView.
     */
    public static ItemCachedDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cached_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCachedDeviceBinding bind(View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Lookups run in field order, and only the first missing id reaches the message; ids after
        // it are not checked.
        missingId: {
            id = R.id.created_at;
            TextView createdAt = ViewBindings.findChildViewById(rootView, id);
            if (createdAt == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.etc;
            TextView etc = ViewBindings.findChildViewById(rootView, id);
            if (etc == null) {
                break missingId;
            }

            id = R.id.received_at;
            TextView receivedAt = ViewBindings.findChildViewById(rootView, id);
            if (receivedAt == null) {
                break missingId;
            }

            // A cast of the bound view itself. If that view is not a FrameLayout,
            // ClassCastException comes from here, provided created_at, edit, etc and received_at
            // were all found first.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.serial;
            TextView serial = ViewBindings.findChildViewById(rootView, id);
            if (serial == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t2;
            TextView t2 = ViewBindings.findChildViewById(rootView, id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.t3;
            TextView t3 = ViewBindings.findChildViewById(rootView, id);
            if (t3 == null) {
                break missingId;
            }

            id = R.id.t4;
            TextView t4 = ViewBindings.findChildViewById(rootView, id);
            if (t4 == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // rootView fills both the rootView and root slots, so the two fields always refer to
            // the same FrameLayout.
            return new ItemCachedDeviceBinding((FrameLayout) rootView, createdAt, edit, etc, receivedAt, root, serial, status, t1, t2, t3, t4, type, value);
        }
        // id still holds the value set just before the failing lookup; for example, a layout
        // without a status view yields a message naming the id/status resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
