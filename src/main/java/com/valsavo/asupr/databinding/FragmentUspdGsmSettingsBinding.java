/*
 * Gives typed access to the views of the fragment_uspd_gsm_settings layout: three
 * SingleLineEditText inputs, a TextView title for each, an apply Button and a Guideline. Both
 * inflate overloads build the view tree and end in bind. bind resolves each child by id and only
 * then calls the private constructor. When a child is absent, bind throws rather than return a
 * partial binding, so every field of a returned instance holds a view.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

public final class FragmentUspdGsmSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleLineEditText apnEt;

  @NonNull
  public final TextView apnTitle;

  @NonNull
  public final Button applySettingsBt;

  /**
   * Bound like the visible views, so taking this Guideline out of the layout makes bind throw as
   * well.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final SingleLineEditText loginEt;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final SingleLineEditText passwordEt;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private FragmentUspdGsmSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleLineEditText apnEt, @NonNull TextView apnTitle,
      @NonNull Button applySettingsBt, @NonNull Guideline guideline4,
      @NonNull SingleLineEditText loginEt, @NonNull TextView loginTitle,
      @NonNull SingleLineEditText passwordEt, @NonNull TextView passwordTitle) {
    this.rootView = rootView;
    this.apnEt = apnEt;
    this.apnTitle = apnTitle;
    this.applySettingsBt = applySettingsBt;
    this.guideline4 = guideline4;
    this.loginEt = loginEt;
    this.loginTitle = loginTitle;
    this.passwordEt = passwordEt;
    this.passwordTitle = passwordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdGsmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdGsmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only supplies LayoutParams. Attaching is done by
    // hand below because inflating with attach true returns the parent instead of the layout's own
    // root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_uspd_gsm_settings, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdGsmSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declared order and the first absent id ends them, so with apn_et and
      // login_et both absent only apn_et is reported.
      id = R.id.apn_et;
      SingleLineEditText apnEt = ViewBindings.findChildViewById(rootView, id);
      if (apnEt == null) {
        break missingId;
      }

      id = R.id.apn_title;
      TextView apnTitle = ViewBindings.findChildViewById(rootView, id);
      if (apnTitle == null) {
        break missingId;
      }

      id = R.id.apply_settings_bt;
      Button applySettingsBt = ViewBindings.findChildViewById(rootView, id);
      if (applySettingsBt == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.login_et;
      SingleLineEditText loginEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEt == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.password_et;
      SingleLineEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentUspdGsmSettingsBinding((ConstraintLayout) rootView, apnEt, apnTitle,
          applySettingsBt, guideline4, loginEt, loginTitle, passwordEt, passwordTitle);
    }
    // Yields the full name, e.g. "com.valsavo.asupr:id/apn_et" when apn_et is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
