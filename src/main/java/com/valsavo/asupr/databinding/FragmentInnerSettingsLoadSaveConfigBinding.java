/*
 * Gives typed access to the two check boxes, three buttons and one text view of the
 * fragment_inner_settings_load_save_config layout. Both inflate overloads inflate that layout and
 * pass its root to bind, which finds each required view below the root and hands them to the
 * private constructor. If any of the six is missing, bind throws rather than return a partial
 * binding.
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

public final class FragmentInnerSettingsLoadSaveConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxGuardSettings;

  @NonNull
  public final CheckBox checkBoxMainSettings;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Button uploadBtn;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentInnerSettingsLoadSaveConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxGuardSettings, @NonNull CheckBox checkBoxMainSettings,
      @NonNull Button chooseBtn, @NonNull Button downloadBtn, @NonNull TextView textView2,
      @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.checkBoxGuardSettings = checkBoxGuardSettings;
    this.checkBoxMainSettings = checkBoxMainSettings;
    this.chooseBtn = chooseBtn;
    this.downloadBtn = downloadBtn;
    this.textView2 = textView2;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsLoadSaveConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsLoadSaveConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than parent; parent, when given,
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_inner_settings_load_save_config, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsLoadSaveConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id sits outside the block so that, after a break, it still holds the id whose lookup failed.
    missingId: {
      id = R.id.checkBoxGuardSettings;
      // A view under this id that is not a CheckBox throws ClassCastException here, since the
      // variable type fixes the cast.
      CheckBox checkBoxGuardSettings = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGuardSettings == null) {
        break missingId;
      }

      id = R.id.checkBoxMainSettings;
      CheckBox checkBoxMainSettings = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMainSettings == null) {
        break missingId;
      }

      id = R.id.choose_btn;
      Button chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      return new FragmentInnerSettingsLoadSaveConfigBinding((ConstraintLayout) rootView,
          checkBoxGuardSettings, checkBoxMainSettings, chooseBtn, downloadBtn, textView2, uploadBtn);
    }
    // For example, with checkBoxGuardSettings present and checkBoxMainSettings absent, id holds
    // R.id.checkBoxMainSettings and the name returned is in package:type/entry form, ending in
    // id/checkBoxMainSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
