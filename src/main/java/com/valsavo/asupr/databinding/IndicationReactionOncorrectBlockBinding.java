/*
 * Gives typed access to the views of the indication_reaction_oncorrect_block layout. Both inflate
 * overloads create the view tree from that layout and pass its root to bind. bind looks up
 * twenty-six descendants by id, in the same order as the fields are declared. Only when every
 * lookup succeeds does it hand them, with the root, to the private constructor. All references are
 * final and point into that single tree, so the binding is tied to it for its lifetime. When any
 * view is absent, bind throws and no partly filled binding exists.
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

public final class IndicationReactionOncorrectBlockBinding implements ViewBinding {
  /**
   * The view getRoot returns. bind casts its argument to ConstraintLayout, so a layout with a
   * different top element fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields hold references to the live widgets, not copies of their state. Checking checkBox6
   * or moving a seek bar through a field acts directly on what is displayed.
   */
  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final RadioGroup errorIndicatorGroup;

  /**
   * modeIndicationErrGroup and modeIndicationErrGroup2 map to two distinct ids,
   * mode_indication_err_group and mode_indication_err_group2. Each is looked up and can be
   * reported missing on its own.
   */
  @NonNull
  public final RadioGroup modeIndicationErrGroup;

  @NonNull
  public final RadioGroup modeIndicationErrGroup2;

  /**
   * SingleLineEditText fields are found the same way as platform widgets. findChildViewById takes
   * its return type from the variable it is assigned to, so a layout view of another type fails in
   * bind with ClassCastException at that assignment.
   */
  @NonNull
  public final SingleLineEditText periodS2;

  @NonNull
  public final SingleLineEditText periodS7;

  @NonNull
  public final SingleLineEditText periodS92;

  @NonNull
  public final RadioButton radioButtonAudioAlways;

  @NonNull
  public final RadioButton radioButtonAudioBlink;

  @NonNull
  public final RadioButton radioButtonCorrAlways;

  @NonNull
  public final RadioButton radioButtonCorrBlink;

  @NonNull
  public final RadioButton radioButtonCorrGreen;

  @NonNull
  public final RadioButton radioButtonCorrNo;

  @NonNull
  public final RadioButton radioButtonCorrRed;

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

  /**
   * The field name leaves out the trailing underscore of its layout id, unlike every other field
   * here, which maps directly to its id.
   */
  @NonNull
  public final SingleLineEditText zvuk;

  /**
   * Private, so instances come only from bind, directly or through inflate, after all twenty-six
   * views were found. It stores the references as given and adds no checks.
   */
  private IndicationReactionOncorrectBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox6, @NonNull RadioGroup errorIndicatorGroup,
      @NonNull RadioGroup modeIndicationErrGroup, @NonNull RadioGroup modeIndicationErrGroup2,
      @NonNull SingleLineEditText periodS2, @NonNull SingleLineEditText periodS7,
      @NonNull SingleLineEditText periodS92, @NonNull RadioButton radioButtonAudioAlways,
      @NonNull RadioButton radioButtonAudioBlink, @NonNull RadioButton radioButtonCorrAlways,
      @NonNull RadioButton radioButtonCorrBlink, @NonNull RadioButton radioButtonCorrGreen,
      @NonNull RadioButton radioButtonCorrNo, @NonNull RadioButton radioButtonCorrRed,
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
    this.radioButtonAudioAlways = radioButtonAudioAlways;
    this.radioButtonAudioBlink = radioButtonAudioBlink;
    this.radioButtonCorrAlways = radioButtonCorrAlways;
    this.radioButtonCorrBlink = radioButtonCorrBlink;
    this.radioButtonCorrGreen = radioButtonCorrGreen;
    this.radioButtonCorrNo = radioButtonCorrNo;
    this.radioButtonCorrRed = radioButtonCorrRed;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same root. When inflate was called without attaching, the caller has to add this
    // view to a container itself.
    return rootView;
  }

  @NonNull
  public static IndicationReactionOncorrectBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicationReactionOncorrectBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. A parent, if given, only supplies layout
    // params, and attaching is done just below so it happens once.
    View root = inflater.inflate(R.layout.indication_reaction_oncorrect_block, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. With parent null this throws
      // NullPointerException, and bind is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicationReactionOncorrectBlockBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each null result breaks out of this labeled block with id still naming the failed lookup,
    // and later lookups are skipped. For example, if checkBox6 exists but error_indicator_group
    // does not, the second lookup breaks with id equal to R.id.error_indicator_group. That id is
    // then reported, even if views further down are also missing.
    missingId: {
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

      id = R.id.radioButtonAudioAlways;
      RadioButton radioButtonAudioAlways = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAudioAlways == null) {
        break missingId;
      }

      id = R.id.radioButtonAudioBlink;
      RadioButton radioButtonAudioBlink = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAudioBlink == null) {
        break missingId;
      }

      id = R.id.radioButtonCorrAlways;
      RadioButton radioButtonCorrAlways = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCorrAlways == null) {
        break missingId;
      }

      id = R.id.radioButtonCorrBlink;
      RadioButton radioButtonCorrBlink = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCorrBlink == null) {
        break missingId;
      }

      id = R.id.radioButtonCorrGreen;
      RadioButton radioButtonCorrGreen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCorrGreen == null) {
        break missingId;
      }

      id = R.id.radioButtonCorrNo;
      RadioButton radioButtonCorrNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCorrNo == null) {
        break missingId;
      }

      id = R.id.radioButtonCorrRed;
      RadioButton radioButtonCorrRed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCorrRed == null) {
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

      // The id has a trailing underscore that the zvuk field lacks. A search for the field's name
      // will not find this lookup, and renaming the layout id means changing this line.
      id = R.id.zvuk_;
      SingleLineEditText zvuk = ViewBindings.findChildViewById(rootView, id);
      if (zvuk == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned a view. The argument order must match
      // the constructor's parameter order, since several neighbours share a type and a swap would
      // still compile.
      return new IndicationReactionOncorrectBlockBinding((ConstraintLayout) rootView, checkBox6,
          errorIndicatorGroup, modeIndicationErrGroup, modeIndicationErrGroup2, periodS2, periodS7,
          periodS92, radioButtonAudioAlways, radioButtonAudioBlink, radioButtonCorrAlways,
          radioButtonCorrBlink, radioButtonCorrGreen, radioButtonCorrNo, radioButtonCorrRed,
          seekBarSkvag5, seekBarSkvag6, tv18, tv19, tv20, tv22, tv32, tv34, tv363, tv372, tv382,
          zvuk);
    }
    // getResourceName converts the numeric id into its package:type/entry name to make the message
    // readable. A missing view is therefore reported as a NullPointerException, never as a null
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
