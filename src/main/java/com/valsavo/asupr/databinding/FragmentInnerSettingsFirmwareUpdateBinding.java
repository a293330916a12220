/*
 * Inflates fragment_inner_settings_firmware_update and exposes its choose button, save button and
 * a text view as non-null fields. The one-argument inflate delegates to the three-argument form
 * with no parent, which in turn delegates to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class FragmentInnerSettingsFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView textView2;

  /**
   * Reached only from bind, once all three views are found.
   */
  private FragmentInnerSettingsFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chooseBtn, @NonNull Button saveBtn, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.saveBtn = saveBtn;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsFirmwareUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsFirmwareUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below instead of through the inflater's flag. That way the
    // binding's root is the inflated view itself rather than the parent, which the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.fragment_inner_settings_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsFirmwareUpdateBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Ids use mixed case as declared in the layout (choose_btn, saveBtn, textView2); lookup order
    // decides which missing id is reported first.
    missingId: {
      id = R.id.choose_btn;
      Button chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentInnerSettingsFirmwareUpdateBinding((ConstraintLayout) rootView, chooseBtn,
          saveBtn, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
