/*
 * Gives typed access to the widgets of the indication_read_mode_block layout. The inflate
 * overloads build the views from the layout resource and pass the root to bind, which looks up
 * each of the 13 required children by id and creates the binding only when all of them are
 * present. A missing child stops bind at the first absent id and throws, so every field of a
 * returned binding is non-null and fixed for its lifetime.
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

public final class IndicationReadModeBlockBinding implements ViewBinding {
  /**
   * This is the layout root, kept private and returned by getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv5;

  /**
   * The constructor only stores references and is reachable only from bind, which has already
   * checked each one for null.
   */
  private IndicationReadModeBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup, @NonNull SeekBar seekBar,
      @NonNull TextView textView3, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv5) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.seekBar = seekBar;
    this.textView3 = textView3;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicationReadModeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static IndicationReadModeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root layout parameters
    // suited to parent and returns the layout's own root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.indication_read_mode_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, but a root that is not a ConstraintLayout fails
   * with ClassCastException at the constructor call, after all lookups have passed.
   */
  @NonNull
  public static IndicationReadModeBlockBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found; only complete success returns from inside the block.
    missingId: {
      // The lookup order sets which missing view is reported; for example, if both checkBox and
      // tv5 are absent, the error names checkBox. A found view of the wrong class throws
      // ClassCastException on assignment instead of breaking.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.checkBox5;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // This is reached only after all 13 lookups are non-null, matching every @NonNull parameter.
      return new IndicationReadModeBlockBinding((ConstraintLayout) rootView, checkBox, checkBox2,
          checkBox3, checkBox4, checkBox5, radioButton, radioButton2, radioGroup, seekBar, textView3,
          tv1, tv10, tv5);
    }
    // Resolves the numeric id to its resource name for a readable message, then reports the
    // failure as a NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
