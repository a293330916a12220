/*
 * Gives typed access to the views of the fragment_uspd_info layout: fifteen required children,
 * fourteen of them TextViews, most of which pair a value with its title, plus one Guideline. None
 * of the bound views is an input, so the binding only exposes views for display. Both inflate
 * overloads create the tree and pass its root to bind, which looks up every child by id in a fixed
 * order. bind calls the private constructor only when all are found, and any absent child makes it
 * throw, so a returned binding has no null fields.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class FragmentUspdInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to ConstraintLayout, so a different root
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView build;

  @NonNull
  public final TextView buildDate;

  @NonNull
  public final TextView buildDateTitle;

  @NonNull
  public final TextView dns2Title;

  /**
   * The Guideline is required like the text views, so deleting it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView macTitle;

  @NonNull
  public final TextView ramUsed;

  @NonNull
  public final TextView ramUsedTitle;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView serialTitle;

  @NonNull
  public final TextView uptime;

  @NonNull
  public final TextView uptimeTitle;

  @NonNull
  public final TextView uuid;

  @NonNull
  public final TextView uuidTitle;

  /**
   * Private, so bind is the only caller, and it passes the fifteen children in the same order as
   * the fields are declared.
   */
  private FragmentUspdInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView build,
      @NonNull TextView buildDate, @NonNull TextView buildDateTitle, @NonNull TextView dns2Title,
      @NonNull Guideline guideline4, @NonNull TextView mac, @NonNull TextView macTitle,
      @NonNull TextView ramUsed, @NonNull TextView ramUsedTitle, @NonNull TextView serial,
      @NonNull TextView serialTitle, @NonNull TextView uptime, @NonNull TextView uptimeTitle,
      @NonNull TextView uuid, @NonNull TextView uuidTitle) {
    this.rootView = rootView;
    this.build = build;
    this.buildDate = buildDate;
    this.buildDateTitle = buildDateTitle;
    this.dns2Title = dns2Title;
    this.guideline4 = guideline4;
    this.mac = mac;
    this.macTitle = macTitle;
    this.ramUsed = ramUsed;
    this.ramUsedTitle = ramUsedTitle;
    this.serial = serial;
    this.serialTitle = serialTitle;
    this.uptime = uptime;
    this.uptimeTitle = uptimeTitle;
    this.uuid = uuid;
    this.uuidTitle = uuidTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the tree is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind
    // requires; the parent is used only for LayoutParams and is attached to explicitly below.
    View root = inflater.inflate(R.layout.fragment_uspd_info, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: if both mac and uuid are absent, mac is found missing
      // first and reported, and uuid is never checked.
      id = R.id.build;
      TextView build = ViewBindings.findChildViewById(rootView, id);
      if (build == null) {
        break missingId;
      }

      id = R.id.build_date;
      TextView buildDate = ViewBindings.findChildViewById(rootView, id);
      if (buildDate == null) {
        break missingId;
      }

      id = R.id.build_date_title;
      TextView buildDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (buildDateTitle == null) {
        break missingId;
      }

      id = R.id.dns_2_title;
      TextView dns2Title = ViewBindings.findChildViewById(rootView, id);
      if (dns2Title == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.mac_title;
      TextView macTitle = ViewBindings.findChildViewById(rootView, id);
      if (macTitle == null) {
        break missingId;
      }

      id = R.id.ram_used;
      TextView ramUsed = ViewBindings.findChildViewById(rootView, id);
      if (ramUsed == null) {
        break missingId;
      }

      id = R.id.ram_used_title;
      TextView ramUsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (ramUsedTitle == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.serial_title;
      TextView serialTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialTitle == null) {
        break missingId;
      }

      id = R.id.uptime;
      TextView uptime = ViewBindings.findChildViewById(rootView, id);
      if (uptime == null) {
        break missingId;
      }

      id = R.id.uptime_title;
      TextView uptimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (uptimeTitle == null) {
        break missingId;
      }

      id = R.id.uuid;
      TextView uuid = ViewBindings.findChildViewById(rootView, id);
      if (uuid == null) {
        break missingId;
      }

      id = R.id.uuid_title;
      TextView uuidTitle = ViewBindings.findChildViewById(rootView, id);
      if (uuidTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed.
      return new FragmentUspdInfoBinding((ConstraintLayout) rootView, build, buildDate,
          buildDateTitle, dns2Title, guideline4, mac, macTitle, ramUsed, ramUsedTitle, serial,
          serialTitle, uptime, uptimeTitle, uuid, uuidTitle);
    }
    // getResourceName yields "package:type/entry", e.g. "com.valsavo.asupr:id/dns_2_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
