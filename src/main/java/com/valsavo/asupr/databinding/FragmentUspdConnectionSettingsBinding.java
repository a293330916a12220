/*
 * Gives typed access to the fourteen required views of the fragment_uspd_connection_settings
 * layout: an apply button, a SwitchCompat, five SingleLineEditText fields, six title text views
 * and a guideline. Both inflate overloads inflate the layout and pass its root to bind, which
 * checks the ids in a fixed order and hands the views to the private constructor. Every field is
 * public final and set once, so callers read and change the views directly but cannot swap them.
 * If any lookup fails, bind throws with the resource name of the first absent id.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

/**
 * A view binding class for the layout file named fragment_uspd_connection_settings.xml.
 */
public final class FragmentUspdConnectionSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Кнопка применить сетевые настройки, Button
   */
  @NonNull
  public final Button applySettingsBt;

  /**
   * Свитчер разрешено ли использовать DHCP, SwitchCompat
   */
  @NonNull
  public final SwitchCompat dhcpEnabledSw;

  /**
   * Название свитчера используется ли DHCP, TextView
   */
  @NonNull
  public final TextView dhcpEnabledTitle;

  /**
   * Поле ввода DNS-1, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText dns1Et;

  /**
   * Название поля ввода DNS-1, TextView
   */
  @NonNull
  public final TextView dns1Title;

  /**
   * Поле ввода DNS-2, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText dns2Et;

  /**
   * Название поля ввода DNS-2, TextView
   */
  @NonNull
  public final TextView dns2Title;

  /**
   * Поле ввода Gateway, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText gatewayEt;

  /**
   * Название поля ввода Gateway, TextView
   */
  @NonNull
  public final TextView gatewayTitle;

  /**
   * A Guideline is a child view of the ConstraintLayout, so bind requires it like the other views
   * and throws if the layout drops it.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * Поле ввода маски, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText maskEt;

  /**
   * Название поля ввода маски, TextView
   */
  @NonNull
  public final TextView maskTitle;

  /**
   * Поле ввода статического IP, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText staticIpEt;

  /**
   * Название поля ввода статического IP, TextView
   */
  @NonNull
  public final TextView staticIpTitle;

  /**
   * Eleven of the fourteen parameters fall into two types, six TextView and five
   * SingleLineEditText, so the compiler cannot catch swapped arguments; the call in bind must
   * follow this exact order.
   */
  private FragmentUspdConnectionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applySettingsBt, @NonNull SwitchCompat dhcpEnabledSw,
      @NonNull TextView dhcpEnabledTitle, @NonNull SingleLineEditText dns1Et,
      @NonNull TextView dns1Title, @NonNull SingleLineEditText dns2Et, @NonNull TextView dns2Title,
      @NonNull SingleLineEditText gatewayEt, @NonNull TextView gatewayTitle,
      @NonNull Guideline guideline4, @NonNull SingleLineEditText maskEt,
      @NonNull TextView maskTitle, @NonNull SingleLineEditText staticIpEt,
      @NonNull TextView staticIpTitle) {
    this.rootView = rootView;
    this.applySettingsBt = applySettingsBt;
    this.dhcpEnabledSw = dhcpEnabledSw;
    this.dhcpEnabledTitle = dhcpEnabledTitle;
    this.dns1Et = dns1Et;
    this.dns1Title = dns1Title;
    this.dns2Et = dns2Et;
    this.dns2Title = dns2Title;
    this.gatewayEt = gatewayEt;
    this.gatewayTitle = gatewayTitle;
    this.guideline4 = guideline4;
    this.maskEt = maskEt;
    this.maskTitle = maskTitle;
    this.staticIpEt = staticIpEt;
    this.staticIpTitle = staticIpTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout; it is the same object
   * bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdConnectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdConnectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root; parent, if given, only shapes
    // layout params, and addView below attaches it, throwing NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_uspd_connection_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdConnectionSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in this fixed sequence, so the reported id depends on it, not on the
    // order of views in the layout.
    missingId: {
      id = R.id.apply_settings_bt;
      Button applySettingsBt = ViewBindings.findChildViewById(rootView, id);
      if (applySettingsBt == null) {
        break missingId;
      }

      id = R.id.dhcp_enabled_sw;
      // Any view under dhcp_enabled_sw that is not a SwitchCompat throws ClassCastException here,
      // as the variable type fixes the cast.
      SwitchCompat dhcpEnabledSw = ViewBindings.findChildViewById(rootView, id);
      if (dhcpEnabledSw == null) {
        break missingId;
      }

      id = R.id.dhcp_enabled_title;
      TextView dhcpEnabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (dhcpEnabledTitle == null) {
        break missingId;
      }

      // The ids use dns_1_et and dns_2_et, while the fields drop the underscores as dns1Et and
      // dns2Et.
      id = R.id.dns_1_et;
      SingleLineEditText dns1Et = ViewBindings.findChildViewById(rootView, id);
      if (dns1Et == null) {
        break missingId;
      }

      id = R.id.dns_1_title;
      TextView dns1Title = ViewBindings.findChildViewById(rootView, id);
      if (dns1Title == null) {
        break missingId;
      }

      id = R.id.dns_2_et;
      SingleLineEditText dns2Et = ViewBindings.findChildViewById(rootView, id);
      if (dns2Et == null) {
        break missingId;
      }

      id = R.id.dns_2_title;
      TextView dns2Title = ViewBindings.findChildViewById(rootView, id);
      if (dns2Title == null) {
        break missingId;
      }

      id = R.id.gateway_et;
      SingleLineEditText gatewayEt = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEt == null) {
        break missingId;
      }

      id = R.id.gateway_title;
      TextView gatewayTitle = ViewBindings.findChildViewById(rootView, id);
      if (gatewayTitle == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.mask_et;
      SingleLineEditText maskEt = ViewBindings.findChildViewById(rootView, id);
      if (maskEt == null) {
        break missingId;
      }

      id = R.id.mask_title;
      TextView maskTitle = ViewBindings.findChildViewById(rootView, id);
      if (maskTitle == null) {
        break missingId;
      }

      id = R.id.static_ip_et;
      SingleLineEditText staticIpEt = ViewBindings.findChildViewById(rootView, id);
      if (staticIpEt == null) {
        break missingId;
      }

      id = R.id.static_ip_title;
      TextView staticIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (staticIpTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the
      // lookups; the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentUspdConnectionSettingsBinding((ConstraintLayout) rootView, applySettingsBt,
          dhcpEnabledSw, dhcpEnabledTitle, dns1Et, dns1Title, dns2Et, dns2Title, gatewayEt,
          gatewayTitle, guideline4, maskEt, maskTitle, staticIpEt, staticIpTitle);
    }
    // For example, if both mask_et and static_ip_et are absent, the break at the mask_et check
    // leaves id as R.id.mask_et, so only that name, ending in id/mask_et, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
