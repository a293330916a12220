/*
 * Gives typed access to the views of the fragment_uspd_mqtt_settings layout, whose root is a
 * ScrollView and which also binds an inner ConstraintLayout. It binds two parallel sets of
 * SingleLineEditText inputs, a main set and an alt set. Each set has host, port, user and password
 * inputs with a TextView title per input, and the layout also provides an apply Button and a
 * Guideline. Both inflate overloads build the tree and pass it to bind, which checks all twenty
 * children by id before calling the private constructor. Any absent child makes bind throw, so no
 * returned binding holds a null field.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

public final class FragmentUspdMqttSettingsBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a ScrollView, so getRoot returns ScrollView and
   * bind casts its argument to that type; a ConstraintLayout root would fail with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields prefixed alt mirror the unprefixed host, port, user and password fields one for one,
   * each input with its own title view.
   */
  @NonNull
  public final SingleLineEditText altHostEt;

  @NonNull
  public final TextView altHostTitle;

  @NonNull
  public final SingleLineEditText altPasswordEt;

  @NonNull
  public final TextView altPasswordTitle;

  /**
   * Both port inputs are SingleLineEditText like the text fields; this binding applies no numeric
   * type or range to them.
   */
  @NonNull
  public final SingleLineEditText altPortEt;

  @NonNull
  public final TextView altPortTitle;

  @NonNull
  public final SingleLineEditText altUserEt;

  @NonNull
  public final TextView altUserTitle;

  @NonNull
  public final Button applySettingsBt;

  /**
   * Required like the other views; removing the Guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final SingleLineEditText hostEt;

  @NonNull
  public final TextView hostTitle;

  @NonNull
  public final SingleLineEditText passwordEt;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final SingleLineEditText portEt;

  @NonNull
  public final TextView portTitle;

  @NonNull
  public final SingleLineEditText userEt;

  @NonNull
  public final TextView userTitle;

  /**
   * The ConstraintLayout found by id beneath the ScrollView root; it is separate from rootView and
   * is not what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout uspdMqttSettingsRoot;

  /**
   * Private; bind is the only caller and supplies all twenty children in field order.
   */
  private FragmentUspdMqttSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SingleLineEditText altHostEt, @NonNull TextView altHostTitle,
      @NonNull SingleLineEditText altPasswordEt, @NonNull TextView altPasswordTitle,
      @NonNull SingleLineEditText altPortEt, @NonNull TextView altPortTitle,
      @NonNull SingleLineEditText altUserEt, @NonNull TextView altUserTitle,
      @NonNull Button applySettingsBt, @NonNull Guideline guideline4,
      @NonNull SingleLineEditText hostEt, @NonNull TextView hostTitle,
      @NonNull SingleLineEditText passwordEt, @NonNull TextView passwordTitle,
      @NonNull SingleLineEditText portEt, @NonNull TextView portTitle,
      @NonNull SingleLineEditText userEt, @NonNull TextView userTitle,
      @NonNull ConstraintLayout uspdMqttSettingsRoot) {
    this.rootView = rootView;
    this.altHostEt = altHostEt;
    this.altHostTitle = altHostTitle;
    this.altPasswordEt = altPasswordEt;
    this.altPasswordTitle = altPasswordTitle;
    this.altPortEt = altPortEt;
    this.altPortTitle = altPortTitle;
    this.altUserEt = altUserEt;
    this.altUserTitle = altUserTitle;
    this.applySettingsBt = applySettingsBt;
    this.guideline4 = guideline4;
    this.hostEt = hostEt;
    this.hostTitle = hostTitle;
    this.passwordEt = passwordEt;
    this.passwordTitle = passwordTitle;
    this.portEt = portEt;
    this.portTitle = portTitle;
    this.userEt = userEt;
    this.userTitle = userTitle;
    this.uspdMqttSettingsRoot = uspdMqttSettingsRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdMqttSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdMqttSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view returned is the ScrollView root itself; with attach true,
    // inflate would return the parent, and bind would receive the parent instead of the
    // ScrollView.
    View root = inflater.inflate(R.layout.fragment_uspd_mqtt_settings, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdMqttSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The search stops at the first miss, so with both host_et and user_et absent only host_et
      // is reported and user_et is never looked up.
      id = R.id.alt_host_et;
      SingleLineEditText altHostEt = ViewBindings.findChildViewById(rootView, id);
      if (altHostEt == null) {
        break missingId;
      }

      id = R.id.alt_host_title;
      TextView altHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (altHostTitle == null) {
        break missingId;
      }

      id = R.id.alt_password_et;
      SingleLineEditText altPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (altPasswordEt == null) {
        break missingId;
      }

      id = R.id.alt_password_title;
      TextView altPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (altPasswordTitle == null) {
        break missingId;
      }

      id = R.id.alt_port_et;
      SingleLineEditText altPortEt = ViewBindings.findChildViewById(rootView, id);
      if (altPortEt == null) {
        break missingId;
      }

      id = R.id.alt_port_title;
      TextView altPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (altPortTitle == null) {
        break missingId;
      }

      id = R.id.alt_user_et;
      SingleLineEditText altUserEt = ViewBindings.findChildViewById(rootView, id);
      if (altUserEt == null) {
        break missingId;
      }

      id = R.id.alt_user_title;
      TextView altUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (altUserTitle == null) {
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

      id = R.id.host_et;
      SingleLineEditText hostEt = ViewBindings.findChildViewById(rootView, id);
      if (hostEt == null) {
        break missingId;
      }

      id = R.id.host_title;
      TextView hostTitle = ViewBindings.findChildViewById(rootView, id);
      if (hostTitle == null) {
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

      id = R.id.port_et;
      SingleLineEditText portEt = ViewBindings.findChildViewById(rootView, id);
      if (portEt == null) {
        break missingId;
      }

      id = R.id.port_title;
      TextView portTitle = ViewBindings.findChildViewById(rootView, id);
      if (portTitle == null) {
        break missingId;
      }

      id = R.id.user_et;
      SingleLineEditText userEt = ViewBindings.findChildViewById(rootView, id);
      if (userEt == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.uspd_mqtt_settings_root;
      ConstraintLayout uspdMqttSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (uspdMqttSettingsRoot == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the ScrollView cast happens here, after
      // the lookups.
      return new FragmentUspdMqttSettingsBinding((ScrollView) rootView, altHostEt, altHostTitle,
          altPasswordEt, altPasswordTitle, altPortEt, altPortTitle, altUserEt, altUserTitle,
          applySettingsBt, guideline4, hostEt, hostTitle, passwordEt, passwordTitle, portEt,
          portTitle, userEt, userTitle, uspdMqttSettingsRoot);
    }
    // E.g. "com.valsavo.asupr:id/alt_port_et" when that field is absent. It is thrown as
    // NullPointerException, so no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
