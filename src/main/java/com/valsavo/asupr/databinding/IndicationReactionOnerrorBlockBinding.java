/*
 * Holds typed references to the widgets of the indication_reaction_onerror_block layout, so
 * callers can reach them through fields instead of repeated id lookups. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind finds each required
 * child by id under that root and hands them all to the private constructor in one call. If a
 * child is missing, bind stops at the first absent one and throws, so a binding that is returned
 * has every field non-null. All fields are final and set once, and the object keeps no other
 * state.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

/**
 * Implementing ViewBinding lets generic code get the layout root through getRoot without knowing
 * this concrete type.
 */
public final class IndicationReactionOnerrorBlockBinding implements ViewBinding {
  /**
   * This is the inflated layout root, cast to ConstraintLayout in bind; it is private and reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final RadioGroup errorIndicatorGroup;

  @NonNull
  public final RadioGroup modeIndicationErrGroup;

  @NonNull
  public final RadioGroup modeIndicationErrGroup2;

  @NonNull
  public final SingleLineEditText periodS2;

  @NonNull
  public final SingleLineEditText periodS7;

  @NonNull
  public final SingleLineEditText periodS92;

  @NonNull
  public final RadioButton radioButtonErrAlways;

  @NonNull
  public final RadioButton radioButtonErrAlways2;

  @NonNull
  public final RadioButton radioButtonErrBlink;

  @NonNull
  public final RadioButton radioButtonErrBlink2;

  @NonNull
  public final RadioButton radioButtonErrGreen;

  @NonNull
  public final RadioButton radioButtonErrNo;

  @NonNull
  public final RadioButton radioButtonErrRed;

  @NonNull
  public final SeekBar seekBarSkvag5;

  @NonNull
  public final SeekBar seekBarSkvag6;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv363;

  @NonNull
  public final TextView tv372;

  @NonNull
  public final TextView tv382;

  @NonNull
  public final SingleLineEditText zvuk;

  /**
   * The constructor is private, so the only way to build a binding is through bind, which has
   * already checked that each argument was found; the constructor only stores the references and
   * validates nothing itself.
   */
  private IndicationReactionOnerrorBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox6, @NonNull RadioGroup errorIndicatorGroup,
      @NonNull RadioGroup modeIndicationErrGroup, @NonNull RadioGroup modeIndicationErrGroup2,
      @NonNull SingleLineEditText periodS2, @NonNull SingleLineEditText periodS7,
      @NonNull SingleLineEditText periodS92, @NonNull RadioButton radioButtonErrAlways,
      @NonNull RadioButton radioButtonErrAlways2, @NonNull RadioButton radioButtonErrBlink,
      @NonNull RadioButton radioButtonErrBlink2, @NonNull RadioButton radioButtonErrGreen,
      @NonNull RadioButton radioButtonErrNo, @NonNull RadioButton radioButtonErrRed,
      @NonNull SeekBar seekBarSkvag5, @NonNull SeekBar seekBarSkvag6, @NonNull TextView tv18,
      @NonNull TextView tv19, @NonNull TextView tv20, @NonNull TextView tv22,
      @NonNull TextView tv32, @NonNull TextView tv34, @NonNull TextView tv363,
      @NonNull TextView tv372, @NonNull TextView tv382, @NonNull SingleLineEditText zvuk) {
    this.rootView = rootView;
    this.checkBox6 = checkBox6;
    this.errorIndicatorGroup = errorIndicatorGroup;
    this.modeIndicationErrGroup = modeIndicationErrGroup;
    this.modeIndicationErrGroup2 = modeIndicationErrGroup2;
    this.periodS2 = periodS2;
    this.periodS7 = periodS7;
    this.periodS92 = periodS92;
    this.radioButtonErrAlways = radioButtonErrAlways;
    this.radioButtonErrAlways2 = radioButtonErrAlways2;
    this.radioButtonErrBlink = radioButtonErrBlink;
    this.radioButtonErrBlink2 = radioButtonErrBlink2;
    this.radioButtonErrGreen = radioButtonErrGreen;
    this.radioButtonErrNo = radioButtonErrNo;
    this.radioButtonErrRed = radioButtonErrRed;
    this.seekBarSkvag5 = seekBarSkvag5;
    this.seekBarSkvag6 = seekBarSkvag6;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv20 = tv20;
    this.tv22 = tv22;
    this.tv32 = tv32;
    this.tv34 = tv34;
    this.tv363 = tv363;
    this.tv372 = tv372;
    this.tv382 = tv382;
    this.zvuk = zvuk;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so the caller can place it into a parent
   * or an activity.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static IndicationReactionOnerrorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it directly.
   */
  @NonNull
  public static IndicationReactionOnerrorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so the root's layout
    // parameters are created for that parent; this makes inflate return the layout's own top view
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.indication_reaction_onerror_block, parent, false);
    // Adding the view here after inflation gives the same end result as letting the inflater
    // attach, while root still points at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required child surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Also accepts a view that already holds this layout, for example one inflated elsewhere. The
   * root must be a ConstraintLayout; any other root type makes the cast in the final constructor
   * call throw ClassCastException, after all lookups have succeeded.
   */
  @NonNull
  public static IndicationReactionOnerrorBlockBinding bind(@NonNull View rootView) {
    // Each step assigns id before it searches, so after a break, id names exactly the view that
    // was not found.
    int id;
    // This labeled block is an early exit: each failed lookup breaks out to the error code after
    // the block, and only the path on which all 26 lookups succeed reaches the return.
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing has
      // the id. The declared local type fixes the expected widget class, so a view with this id
      // but of another class fails with ClassCastException rather than null. Lookups run in this
      // fixed order, so when several views are absent the error names the earliest one; for
      // example, if both tv18 and zvuk are missing, the message names tv18.
      id = R.id.checkBox6;
      CheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = R.id.error_indicator_group;
      RadioGroup errorIndicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorIndicatorGroup == null) {
        break missingId;
      }

      id = R.id.mode_indication_err_group;
      RadioGroup modeIndicationErrGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeIndicationErrGroup == null) {
        break missingId;
      }

      id = R.id.mode_indication_err_group2;
      RadioGroup modeIndicationErrGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (modeIndicationErrGroup2 == null) {
        break missingId;
      }

      id = R.id.period_s2;
      SingleLineEditText periodS2 = ViewBindings.findChildViewById(rootView, id);
      if (periodS2 == null) {
        break missingId;
      }

      id = R.id.period_s7;
      SingleLineEditText periodS7 = ViewBindings.findChildViewById(rootView, id);
      if (periodS7 == null) {
        break missingId;
      }

      id = R.id.period_s92;
      SingleLineEditText periodS92 = ViewBindings.findChildViewById(rootView, id);
      if (periodS92 == null) {
        break missingId;
      }

      id = R.id.radioButtonErrAlways;
      RadioButton radioButtonErrAlways = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrAlways == null) {
        break missingId;
      }

      id = R.id.radioButtonErrAlways2;
      RadioButton radioButtonErrAlways2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrAlways2 == null) {
        break missingId;
      }

      id = R.id.radioButtonErrBlink;
      RadioButton radioButtonErrBlink = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrBlink == null) {
        break missingId;
      }

      id = R.id.radioButtonErrBlink2;
      RadioButton radioButtonErrBlink2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrBlink2 == null) {
        break missingId;
      }

      id = R.id.radioButtonErrGreen;
      RadioButton radioButtonErrGreen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrGreen == null) {
        break missingId;
      }

      id = R.id.radioButtonErrNo;
      RadioButton radioButtonErrNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrNo == null) {
        break missingId;
      }

      id = R.id.radioButtonErrRed;
      RadioButton radioButtonErrRed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonErrRed == null) {
        break missingId;
      }

      id = R.id.seekBar_skvag5;
      SeekBar seekBarSkvag5 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSkvag5 == null) {
        break missingId;
      }

      id = R.id.seekBar_skvag6;
      SeekBar seekBarSkvag6 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSkvag6 == null) {
        break missingId;
      }

      id = R.id.tv18;
      TextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) {
        break missingId;
      }

      id = R.id.tv19;
      TextView tv19 = ViewBindings.findChildViewById(rootView, id);
      if (tv19 == null) {
        break missingId;
      }

      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv34;
      TextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv363;
      TextView tv363 = ViewBindings.findChildViewById(rootView, id);
      if (tv363 == null) {
        break missingId;
      }

      id = R.id.tv372;
      TextView tv372 = ViewBindings.findChildViewById(rootView, id);
      if (tv372 == null) {
        break missingId;
      }

      id = R.id.tv382;
      TextView tv382 = ViewBindings.findChildViewById(rootView, id);
      if (tv382 == null) {
        break missingId;
      }

      // The resource id here is zvuk_ while the field is zvuk, so searching the layout for the
      // field's name will not find this id.
      id = R.id.zvuk_;
      SingleLineEditText zvuk = ViewBindings.findChildViewById(rootView, id);
      if (zvuk == null) {
        break missingId;
      }

      // This is reached only when all 26 lookups returned non-null, so every argument meets the
      // constructor's @NonNull contract.
      return new IndicationReactionOnerrorBlockBinding((ConstraintLayout) rootView, checkBox6,
          errorIndicatorGroup, modeIndicationErrGroup, modeIndicationErrGroup2, periodS2, periodS7,
          periodS92, radioButtonErrAlways, radioButtonErrAlways2, radioButtonErrBlink,
          radioButtonErrBlink2, radioButtonErrGreen, radioButtonErrNo, radioButtonErrRed,
          seekBarSkvag5, seekBarSkvag6, tv18, tv19, tv20, tv22, tv32, tv34, tv363, tv372, tv382,
          zvuk);
    }
    // Turns the numeric id left in id into its full resource name, so the message shows the
    // package, type and entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view produces this NullPointerException, and the caller gets
    // no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
