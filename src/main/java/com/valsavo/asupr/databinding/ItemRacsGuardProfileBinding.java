/*
 * Binds the item_racs_guard_profile layout, a ConstraintLayout holding a profile title, an enable
 * switch, six SingleLineEditText inputs, a radio group with three radio buttons, two check boxes
 * and nine more TextViews. The inflate methods create the root and hand it to bind. bind resolves
 * every child once, in a fixed order, and builds the binding only when all are present. A missing
 * child ends the lookups and is reported as a NullPointerException naming its id, so code that
 * receives a binding can use every field without null checks. The binding stores view references
 * only; reading or writing their values is left to callers.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

/**
 * Unlike the other item bindings, this one has no public root field; getRoot is the only handle on
 * the ConstraintLayout.
 */
public final class ItemRacsGuardProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleLineEditText aesKey1;

  @NonNull
  public final SingleLineEditText keyA;

  @NonNull
  public final SwitchCompat profileEnabledSw;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  /**
   * radioGroup and the three radio buttons are bound independently; bind does not check whether
   * the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CheckBox revertByte;

  @NonNull
  public final SingleLineEditText sl1block;

  @NonNull
  public final SingleLineEditText sl1sector;

  @NonNull
  public final SingleLineEditText sl3block;

  @NonNull
  public final SingleLineEditText sl3sector;

  @NonNull
  public final CheckBox translUUID;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * parameters follow field order.
   */
  private ItemRacsGuardProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleLineEditText aesKey1, @NonNull SingleLineEditText keyA,
      @NonNull SwitchCompat profileEnabledSw, @NonNull TextView profileTitle,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroup,
      @NonNull CheckBox revertByte, @NonNull SingleLineEditText sl1block,
      @NonNull SingleLineEditText sl1sector, @NonNull SingleLineEditText sl3block,
      @NonNull SingleLineEditText sl3sector, @NonNull CheckBox translUUID, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9) {
    // Assignments only; the constructor does not touch the views, so creating a binding has no
    // visible effect on the layout.
    this.rootView = rootView;
    this.aesKey1 = aesKey1;
    this.keyA = keyA;
    this.profileEnabledSw = profileEnabledSw;
    this.profileTitle = profileTitle;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.revertByte = revertByte;
    this.sl1block = sl1block;
    this.sl1sector = sl1sector;
    this.sl3block = sl3block;
    this.sl3sector = sl3sector;
    this.translUUID = translUUID;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRacsGuardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a parent and is not attached;
    // the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRacsGuardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here;
    // addView below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_racs_guard_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRacsGuardProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Twenty-three lookups follow in this order; the first that returns null breaks out with id
      // still set, so if keyA and tv9 are both absent the message names keyA.
      id = R.id.aesKey1;
      SingleLineEditText aesKey1 = ViewBindings.findChildViewById(rootView, id);
      if (aesKey1 == null) {
        break missingId;
      }

      id = R.id.keyA;
      SingleLineEditText keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException at this assignment, not with the NullPointerException below.
      id = R.id.profile_enabled_sw;
      SwitchCompat profileEnabledSw = ViewBindings.findChildViewById(rootView, id);
      if (profileEnabledSw == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.revertByte;
      CheckBox revertByte = ViewBindings.findChildViewById(rootView, id);
      if (revertByte == null) {
        break missingId;
      }

      id = R.id.sl1block;
      // sl1block, sl1sector, sl3block and sl3sector are distinct views looked up separately; bind
      // neither reads nor validates their text.
      SingleLineEditText sl1block = ViewBindings.findChildViewById(rootView, id);
      if (sl1block == null) {
        break missingId;
      }

      id = R.id.sl1sector;
      SingleLineEditText sl1sector = ViewBindings.findChildViewById(rootView, id);
      if (sl1sector == null) {
        break missingId;
      }

      id = R.id.sl3block;
      SingleLineEditText sl3block = ViewBindings.findChildViewById(rootView, id);
      if (sl3block == null) {
        break missingId;
      }

      id = R.id.sl3sector;
      SingleLineEditText sl3sector = ViewBindings.findChildViewById(rootView, id);
      if (sl3sector == null) {
        break missingId;
      }

      id = R.id.translUUID;
      CheckBox translUUID = ViewBindings.findChildViewById(rootView, id);
      if (translUUID == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of the wrong type is detected.
      return new ItemRacsGuardProfileBinding((ConstraintLayout) rootView, aesKey1, keyA,
          profileEnabledSw, profileTitle, radioButton, radioButton2, radioButton3, radioGroup,
          revertByte, sl1block, sl1sector, sl3block, sl3sector, translUUID, tv, tv1, tv2, tv3, tv4,
          tv6, tv7, tv8, tv9);
    }
    // getResourceName turns the numeric id from the failed step into its package:id/name form; the
    // exception type is NullPointerException even though the cause is a missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
