/*
 * Inflates fragment_inner_settings_guard and holds its apply button, reverse check box, no-profile
 * block, six GuardProfileItem views and a text view. The profile views are custom view classes
 * from the guard_profile package, located by id like the stock widgets. inflate always ends in
 * bind, which checks all ten children in a fixed order. It throws a NullPointerException naming
 * the first missing id, so a returned instance has every field non-null.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.racs.innersettings.main.guard_profile.GuardProfileItem;

public final class FragmentInnerSettingsGuardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applySettingsBt;

  @NonNull
  public final CheckBox checkBoxReverse;

  /**
   * A nested ConstraintLayout found by the id no_profile_block; it is distinct from rootView even
   * though both share this type.
   */
  @NonNull
  public final ConstraintLayout noProfileBlock;

  /**
   * profile1 to profile6 are six separate fields rather than an array, so code that walks every
   * profile must name each one.
   */
  @NonNull
  public final GuardProfileItem profile1;

  @NonNull
  public final GuardProfileItem profile2;

  @NonNull
  public final GuardProfileItem profile3;

  @NonNull
  public final GuardProfileItem profile4;

  @NonNull
  public final GuardProfileItem profile5;

  @NonNull
  public final GuardProfileItem profile6;

  @NonNull
  public final TextView textView4;

  /**
   * Private; the eleven arguments come from bind in the same order as the fields, with the root
   * first.
   */
  private FragmentInnerSettingsGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applySettingsBt, @NonNull CheckBox checkBoxReverse,
      @NonNull ConstraintLayout noProfileBlock, @NonNull GuardProfileItem profile1,
      @NonNull GuardProfileItem profile2, @NonNull GuardProfileItem profile3,
      @NonNull GuardProfileItem profile4, @NonNull GuardProfileItem profile5,
      @NonNull GuardProfileItem profile6, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.applySettingsBt = applySettingsBt;
    this.checkBoxReverse = checkBoxReverse;
    this.noProfileBlock = noProfileBlock;
    this.profile1 = profile1;
    this.profile2 = profile2;
    this.profile3 = profile3;
    this.profile4 = profile4;
    this.profile5 = profile5;
    this.profile6 = profile6;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent manually, so getRoot is the inflated view;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_inner_settings_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsGuardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Ten lookups run in field order; if, say, profile3 and textView4 are both missing, only
    // profile3 is reported because the block exits at the first null.
    missingId: {
      id = R.id.apply_settings_bt;
      Button applySettingsBt = ViewBindings.findChildViewById(rootView, id);
      if (applySettingsBt == null) {
        break missingId;
      }

      id = R.id.checkBoxReverse;
      CheckBox checkBoxReverse = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxReverse == null) {
        break missingId;
      }

      id = R.id.no_profile_block;
      ConstraintLayout noProfileBlock = ViewBindings.findChildViewById(rootView, id);
      if (noProfileBlock == null) {
        break missingId;
      }

      id = R.id.profile1;
      // findChildViewById is generic, so its result is assigned as GuardProfileItem directly; a
      // view of another class under this id would fail with ClassCastException at this assignment.
      GuardProfileItem profile1 = ViewBindings.findChildViewById(rootView, id);
      if (profile1 == null) {
        break missingId;
      }

      id = R.id.profile2;
      GuardProfileItem profile2 = ViewBindings.findChildViewById(rootView, id);
      if (profile2 == null) {
        break missingId;
      }

      id = R.id.profile3;
      GuardProfileItem profile3 = ViewBindings.findChildViewById(rootView, id);
      if (profile3 == null) {
        break missingId;
      }

      id = R.id.profile4;
      GuardProfileItem profile4 = ViewBindings.findChildViewById(rootView, id);
      if (profile4 == null) {
        break missingId;
      }

      id = R.id.profile5;
      GuardProfileItem profile5 = ViewBindings.findChildViewById(rootView, id);
      if (profile5 == null) {
        break missingId;
      }

      id = R.id.profile6;
      GuardProfileItem profile6 = ViewBindings.findChildViewById(rootView, id);
      if (profile6 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view whose class is not
      // ConstraintLayout.
      return new FragmentInnerSettingsGuardBinding((ConstraintLayout) rootView, applySettingsBt,
          checkBoxReverse, noProfileBlock, profile1, profile2, profile3, profile4, profile5,
          profile6, textView4);
    }
    // id holds the last id tried, which is the missing one, because every check sets id before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
