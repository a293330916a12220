/*
 * Binds a block of indication controls: two radio groups with five radio buttons, a
 * SingleLineEditText, a seek bar and five text views. inflate builds the tree from its layout and
 * passes the root to bind, which looks up all fourteen views in a fixed order and stores them in
 * public final fields. IndicationContentCommonBinding also calls bind directly, handing it an
 * included block's root instead of inflating. The object holds the same view instances for its
 * whole life and does not notice views that are added or replaced later.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

public final class IndicationInmodeHoldBlockBinding implements ViewBinding {
private final ConstraintLayout rootView;
/**
 * The radio buttons are separate fields from the groups. bind finds them by id under the root, not
 * through their group, so which group holds each button is never checked here.
 */
public final RadioGroup holdIndicatorGroup;
public final RadioGroup modeIndicationGroup;
/**
 * Typed as SingleLineEditText, so the view with id period_s must be that class or a subclass.
 * Otherwise the assignment in bind fails with ClassCastException.
 */
public final SingleLineEditText periodS;
public final RadioButton radioButtonAlways;
public final RadioButton radioButtonBlink;
public final RadioButton radioButtonGreen;
public final RadioButton radioButtonNo;
public final RadioButton radioButtonRed;
public final SeekBar seekBarSkvag;
public final TextView tv11;
public final TextView tv12;
public final TextView tv13;
public final TextView tv16;
public final TextView tv17;

/**
 * Takes fifteen arguments in field order and stores them without checks, because bind rejects
 * every null first.
 */
private IndicationInmodeHoldBlockBinding(ConstraintLayout rootView, RadioGroup holdIndicatorGroup,
    RadioGroup modeIndicationGroup, SingleLineEditText periodS, RadioButton radioButtonAlways,
    RadioButton radioButtonBlink, RadioButton radioButtonGreen, RadioButton radioButtonNo,
    RadioButton radioButtonRed, SeekBar seekBarSkvag, TextView tv11, TextView tv12, TextView tv13,
    TextView tv16, TextView tv17) {
    this.rootView = rootView;
    this.holdIndicatorGroup = holdIndicatorGroup;
    this.modeIndicationGroup = modeIndicationGroup;
    this.periodS = periodS;
    this.radioButtonAlways = radioButtonAlways;
    this.radioButtonBlink = radioButtonBlink;
    this.radioButtonGreen = radioButtonGreen;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonRed = radioButtonRed;
    this.seekBarSkvag = seekBarSkvag;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv16 = tv16;
    this.tv17 = tv17;
}

@Override
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * The block gets no parent layout parameters and stays detached until a caller adds it.
 */
public static IndicationInmodeHoldBlockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static IndicationInmodeHoldBlockBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated block itself rather than
    // parent. bind then requires that block to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.indication_inmode_hold_block, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The view passed in, whether inflated here or handed over by a containing binding, must carry all
 * fourteen ids beneath it.
 */
public static IndicationInmodeHoldBlockBinding bind(View rootView) {
    // id holds the view that was last looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go groups first, then period_s, the five radio buttons, the seek bar and the text
    // views. For example, if only tv13 were absent, eleven lookups succeed and id is left at
    // R.id.tv13 when the block is exited.
    missingId:
    {
        id = R.id.hold_indicator_group;
        RadioGroup holdIndicatorGroup = ViewBindings.findChildViewById(rootView, id);
        if (holdIndicatorGroup == null) {
            break missingId;
        }

        id = R.id.mode_indication_group;
        RadioGroup modeIndicationGroup = ViewBindings.findChildViewById(rootView, id);
        if (modeIndicationGroup == null) {
            break missingId;
        }

        id = R.id.period_s;
        SingleLineEditText periodS = ViewBindings.findChildViewById(rootView, id);
        if (periodS == null) {
            break missingId;
        }

        id = R.id.radioButtonAlways;
        RadioButton radioButtonAlways = ViewBindings.findChildViewById(rootView, id);
        if (radioButtonAlways == null) {
            break missingId;
        }

        id = R.id.radioButtonBlink;
        RadioButton radioButtonBlink = ViewBindings.findChildViewById(rootView, id);
        if (radioButtonBlink == null) {
            break missingId;
        }

        id = R.id.radioButtonGreen;
        RadioButton radioButtonGreen = ViewBindings.findChildViewById(rootView, id);
        if (radioButtonGreen == null) {
            break missingId;
        }

        id = R.id.radioButtonNo;
        RadioButton radioButtonNo = ViewBindings.findChildViewById(rootView, id);
        if (radioButtonNo == null) {
            break missingId;
        }

        id = R.id.radioButtonRed;
        RadioButton radioButtonRed = ViewBindings.findChildViewById(rootView, id);
        if (radioButtonRed == null) {
            break missingId;
        }

        id = R.id.seekBar_skvag;
        SeekBar seekBarSkvag = ViewBindings.findChildViewById(rootView, id);
        if (seekBarSkvag == null) {
            break missingId;
        }

        id = R.id.tv11;
        TextView tv11 = ViewBindings.findChildViewById(rootView, id);
        if (tv11 == null) {
            break missingId;
        }

        id = R.id.tv12;
        TextView tv12 = ViewBindings.findChildViewById(rootView, id);
        if (tv12 == null) {
            break missingId;
        }

        id = R.id.tv13;
        TextView tv13 = ViewBindings.findChildViewById(rootView, id);
        if (tv13 == null) {
            break missingId;
        }

        id = R.id.tv16;
        TextView tv16 = ViewBindings.findChildViewById(rootView, id);
        if (tv16 == null) {
            break missingId;
        }

        id = R.id.tv17;
        TextView tv17 = ViewBindings.findChildViewById(rootView, id);
        if (tv17 == null) {
            break missingId;
        }

        // Reached only with all fourteen views non-null, but the cast of rootView to
        // ConstraintLayout can still throw here.
        return new IndicationInmodeHoldBlockBinding((ConstraintLayout) rootView, holdIndicatorGroup,
            modeIndicationGroup, periodS, radioButtonAlways, radioButtonBlink, radioButtonGreen,
            radioButtonNo, radioButtonRed, seekBarSkvag, tv11, tv12, tv13, tv16, tv17);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName, which has package, type and entry,
    // e.g. "com.valsavo.asupr:id/tv17".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
