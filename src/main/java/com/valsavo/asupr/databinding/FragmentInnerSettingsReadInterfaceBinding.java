/*
 * Gives typed access to the saveBtn button, textView2 text view and wiegand_spinner spinner of the
 * fragment_inner_settings_read_interface layout. inflate builds the layout and passes its root to
 * bind, which checks the three views in that order and passes them to the private constructor. The
 * first one missing stops the lookups and is named in the thrown exception.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class FragmentInnerSettingsReadInterfaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Spinner wiegandSpinner;

  private FragmentInnerSettingsReadInterfaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button saveBtn, @NonNull TextView textView2, @NonNull Spinner wiegandSpinner) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.textView2 = textView2;
    this.wiegandSpinner = wiegandSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsReadInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsReadInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; parent, if given, only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_inner_settings_read_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsReadInterfaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // textView2 is also an id in FragmentInnerSettingsLoadSaveConfigBinding; the search is
      // limited to this root, so only this layout's view is found.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.wiegand_spinner;
      // Must be a Spinner, since the variable type fixes the cast; a view of another type here
      // throws ClassCastException.
      Spinner wiegandSpinner = ViewBindings.findChildViewById(rootView, id);
      if (wiegandSpinner == null) {
        break missingId;
      }

      return new FragmentInnerSettingsReadInterfaceBinding((ConstraintLayout) rootView, saveBtn,
          textView2, wiegandSpinner);
    }
    // For example, if saveBtn and textView2 exist but wiegand_spinner does not, id holds
    // R.id.wiegand_spinner and the message ends with id/wiegand_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
