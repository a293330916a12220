/*
 * Binds the views of the indication_no_events_block layout to typed fields, so callers can reach
 * them without looking up ids themselves. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds fourteen child views by id and passes them, with
 * the root, to the private constructor. Every field is final and set once, so a binding stays tied
 * to the one view tree it was built from. If any required child is absent, bind throws and no
 * binding is returned.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class IndicationNoEventsBlockBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are the child views bind found. Their names follow the layout ids in camel
   * case, so period_s becomes periodS and seekBar_skvag becomes seekBarSkvag. They can be marked
   * non-null because bind never constructs a binding with a missing view.
   */
  @NonNull
  public final RadioGroup holdIndicatorGroup;

  @NonNull
  public final RadioGroup modeIndicationGroup;

  @NonNull
  public final SingleLineEditText periodS;

  @NonNull
  public final RadioButton radioButtonAlways;

  @NonNull
  public final RadioButton radioButtonBlink;

  @NonNull
  public final RadioButton radioButtonGreen;

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonRed;

  @NonNull
  public final SeekBar seekBarSkvag;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  /**
   * Private, so an instance comes only from bind, either directly or through inflate, and every
   * argument has already been checked there. The constructor only stores references and checks
   * nothing itself.
   */
  private IndicationNoEventsBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup holdIndicatorGroup, @NonNull RadioGroup modeIndicationGroup,
      @NonNull SingleLineEditText periodS, @NonNull RadioButton radioButtonAlways,
      @NonNull RadioButton radioButtonBlink, @NonNull RadioButton radioButtonGreen,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonRed,
      @NonNull SeekBar seekBarSkvag, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv16, @NonNull TextView tv17) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call. After inflating without attaching, this is the view the
    // caller must place in its hierarchy.
    return rootView;
  }

  @NonNull
  public static IndicationNoEventsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached. The
    // caller has to add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicationNoEventsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. Any given parent is used only to
    // build the root's layout params, and attaching happens once, below.
    View root = inflater.inflate(R.layout.indication_no_events_block, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. With a null parent this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicationNoEventsBlockBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips construction. For example, if period_s is absent, the first two lookups
    // succeed and the third breaks with id equal to R.id.period_s.
    missingId: {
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

      // Reached only when all fourteen lookups found a view. The cast throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new IndicationNoEventsBlockBinding((ConstraintLayout) rootView, holdIndicatorGroup,
          modeIndicationGroup, periodS, radioButtonAlways, radioButtonBlink, radioButtonGreen,
          radioButtonNo, radioButtonRed, seekBarSkvag, tv11, tv12, tv13, tv16, tv17);
    }
    // getResourceName turns the numeric id into its package:type/entry name to make the message
    // readable. Callers see a missing view as a thrown NullPointerException, never as a null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
