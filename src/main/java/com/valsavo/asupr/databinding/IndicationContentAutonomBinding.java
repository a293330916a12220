/*
 * Binds a layout made of two included blocks and wraps each block in its own binding instead of
 * storing bare views. bind finds each block's root by id, then calls that block binding's bind on
 * it. A failure can therefore come from a block root missing here or from inside the nested bind.
 * getRoot returns the outer ConstraintLayout.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class IndicationContentAutonomBinding implements ViewBinding {
private final ConstraintLayout rootView;
/**
 * Widgets inside a block are reached through these nested bindings, not through fields on this
 * class.
 */
public final IndicationNoEventsBlockBinding indicationNoEventsBlock;
public final IndicationReactionOncorrectBlockBinding indicationReactionOncorrectBlock;

private IndicationContentAutonomBinding(ConstraintLayout rootView,
    IndicationNoEventsBlockBinding indicationNoEventsBlock,
    IndicationReactionOncorrectBlockBinding indicationReactionOncorrectBlock) {
    this.rootView = rootView;
    this.indicationNoEventsBlock = indicationNoEventsBlock;
    this.indicationReactionOncorrectBlock = indicationReactionOncorrectBlock;
}

@Override
public ConstraintLayout getRoot() {
    return rootView;
}

public static IndicationContentAutonomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static IndicationContentAutonomBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indication_content_autonom, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public static IndicationContentAutonomBinding bind(View rootView) {
    // id holds the view that was last looked up, so a missing one can be named in the exception.
    int id;
    missingId:
    {
        id = R.id.indication_no_events_block;
        View indicationNoEventsBlock = ViewBindings.findChildViewById(rootView, id);
        if (indicationNoEventsBlock == null) {
            break missingId;
        }
        // The nested bind runs before the next block is looked up, so an error inside the first
        // block is raised even when the second block is also absent.
        IndicationNoEventsBlockBinding binding_indicationNoEventsBlock = IndicationNoEventsBlockBinding.bind(indicationNoEventsBlock);

        // Reassigning id here means the throw below names this second block, not the first, when
        // this one is missing.
        id = R.id.indication_reaction_oncorrect_block;
        View indicationReactionOncorrectBlock = ViewBindings.findChildViewById(rootView, id);
        if (indicationReactionOncorrectBlock == null) {
            break missingId;
        }
        IndicationReactionOncorrectBlockBinding binding_indicationReactionOncorrectBlock = IndicationReactionOncorrectBlockBinding.bind(indicationReactionOncorrectBlock);

        // The outer root is cast only here, after both nested binds have succeeded, so a root that
        // is not a ConstraintLayout fails at this point.
        return new IndicationContentAutonomBinding((ConstraintLayout) rootView,
            binding_indicationNoEventsBlock, binding_indicationReactionOncorrectBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
