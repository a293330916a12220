/*
 * Binds a layout built from three included blocks, each wrapped in its own binding object held in
 * a public final field. bind looks up each block root in turn (hold block, error reaction block,
 * read mode block) and binds it at once. Each nested binding is therefore complete before the next
 * lookup starts. A missing block root, or any failure raised by a nested bind, stops construction
 * of this object.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class IndicationContentCommonBinding implements ViewBinding {
private final ConstraintLayout rootView;
/**
 * Set once in the constructor. To reach a widget, go through the block, as in
 * indicationInmodeHoldBlock.seekBarSkvag.
 */
public final IndicationInmodeHoldBlockBinding indicationInmodeHoldBlock;
public final IndicationReactionOnerrorBlockBinding indicationReactionOnerrorBlock;
public final IndicationReadModeBlockBinding indicationReadModeBlock;

private IndicationContentCommonBinding(ConstraintLayout rootView,
    IndicationInmodeHoldBlockBinding indicationInmodeHoldBlock,
    IndicationReactionOnerrorBlockBinding indicationReactionOnerrorBlock,
    IndicationReadModeBlockBinding indicationReadModeBlock) {
    this.rootView = rootView;
    this.indicationInmodeHoldBlock = indicationInmodeHoldBlock;
    this.indicationReactionOnerrorBlock = indicationReactionOnerrorBlock;
    this.indicationReadModeBlock = indicationReadModeBlock;
}

@Override
public ConstraintLayout getRoot() {
    return rootView;
}

public static IndicationContentCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static IndicationContentCommonBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indication_content_common, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public static IndicationContentCommonBinding bind(View rootView) {
    // id holds the view that was last looked up, so a missing one can be named in the exception.
    int id;
    missingId:
    {
        id = R.id.indication_inmode_hold_block;
        View indicationInmodeHoldBlock = ViewBindings.findChildViewById(rootView, id);
        if (indicationInmodeHoldBlock == null) {
            break missingId;
        }
        // IndicationInmodeHoldBlockBinding.bind casts this view to ConstraintLayout and checks
        // fourteen child ids. The included hold block must therefore keep that root type and every
        // one of those ids.
        IndicationInmodeHoldBlockBinding binding_indicationInmodeHoldBlock = IndicationInmodeHoldBlockBinding.bind(indicationInmodeHoldBlock);

        id = R.id.indication_reaction_onerror_block;
        View indicationReactionOnerrorBlock = ViewBindings.findChildViewById(rootView, id);
        if (indicationReactionOnerrorBlock == null) {
            break missingId;
        }
        IndicationReactionOnerrorBlockBinding binding_indicationReactionOnerrorBlock = IndicationReactionOnerrorBlockBinding.bind(indicationReactionOnerrorBlock);

        id = R.id.indication_read_mode_block;
        View indicationReadModeBlock = ViewBindings.findChildViewById(rootView, id);
        if (indicationReadModeBlock == null) {
            break missingId;
        }
        IndicationReadModeBlockBinding binding_indicationReadModeBlock = IndicationReadModeBlockBinding.bind(indicationReadModeBlock);

        // Reached only after all three block roots were found and each nested bind returned.
        return new IndicationContentCommonBinding((ConstraintLayout) rootView,
            binding_indicationInmodeHoldBlock, binding_indicationReactionOnerrorBlock,
            binding_indicationReadModeBlock);
    }
    // id here names a block root from this layout. A failure inside a nested bind throws from that
    // bind instead and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
