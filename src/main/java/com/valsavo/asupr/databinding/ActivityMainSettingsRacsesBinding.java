/*
 * Builds and binds the activity_main_settings_racses layout, whose root is a ScrollView. The
 * inflate methods create the view tree and pass its root to bind. bind looks up 21 child views by
 * id, in a fixed order, and stops at the first one that is missing. On success, the returned
 * instance exposes every found view as a public final field, so the text views and buttons can be
 * used without further lookups.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityMainSettingsRacsesBinding implements ViewBinding {
  /**
   * The root is typed as ScrollView, and bind casts to that type. A layout whose root is any other
   * view type makes bind throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cardUUIDframe;

  @NonNull
  public final TextView cardUUIDheader;

  @NonNull
  public final TextView cardUUIDtv;

  @NonNull
  public final Button configBtn;

  @NonNull
  public final FrameLayout info;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView profileHeader;

  @NonNull
  public final TextView profiletv;

  @NonNull
  public final TextView readInterface;

  @NonNull
  public final Button rebootBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TextView serial;

  @NonNull
  public final Button settingsBtn;

  @NonNull
  public final TextView sl3header;

  @NonNull
  public final TextView sl3tv;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView uptime;

  @NonNull
  public final TextView uuid;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to build an instance. All 21 references are stored as given,
   * without checks, because bind passes them only after every lookup has succeeded.
   */
  private ActivityMainSettingsRacsesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cardUUIDframe, @NonNull TextView cardUUIDheader,
      @NonNull TextView cardUUIDtv, @NonNull Button configBtn, @NonNull FrameLayout info,
      @NonNull LinearLayout item, @NonNull TextView mac, @NonNull TextView model,
      @NonNull TextView profileHeader, @NonNull TextView profiletv, @NonNull TextView readInterface,
      @NonNull Button rebootBtn, @NonNull Button resetBtn, @NonNull TextView serial,
      @NonNull Button settingsBtn, @NonNull TextView sl3header, @NonNull TextView sl3tv,
      @NonNull Button updateBtn, @NonNull TextView uptime, @NonNull TextView uuid,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.cardUUIDframe = cardUUIDframe;
    this.cardUUIDheader = cardUUIDheader;
    this.cardUUIDtv = cardUUIDtv;
    this.configBtn = configBtn;
    this.info = info;
    this.item = item;
    this.mac = mac;
    this.model = model;
    this.profileHeader = profileHeader;
    this.profiletv = profiletv;
    this.readInterface = readInterface;
    this.rebootBtn = rebootBtn;
    this.resetBtn = resetBtn;
    this.serial = serial;
    this.settingsBtn = settingsBtn;
    this.sl3header = sl3header;
    this.sl3tv = sl3tv;
    this.updateBtn = updateBtn;
    this.uptime = uptime;
    this.uuid = uuid;
    this.version = version;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSettingsRacsesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSettingsRacsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's ScrollView rather than the
    // parent. A non-null parent still supplies the root's layout parameters. Attaching happens by
    // hand afterwards, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main_settings_racses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSettingsRacsesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. For example, if mac is missing, the first six lookups succeed and the seventh breaks
    // with id set to R.id.mac. The message then ends with com.valsavo.asupr:id/mac. If uuid is
    // also missing it is never checked, because only the first absent view is reported.
    missingId: {
      id = R.id.cardUUIDframe;
      LinearLayout cardUUIDframe = ViewBindings.findChildViewById(rootView, id);
      if (cardUUIDframe == null) {
        break missingId;
      }

      id = R.id.cardUUIDheader;
      TextView cardUUIDheader = ViewBindings.findChildViewById(rootView, id);
      if (cardUUIDheader == null) {
        break missingId;
      }

      id = R.id.cardUUIDtv;
      TextView cardUUIDtv = ViewBindings.findChildViewById(rootView, id);
      if (cardUUIDtv == null) {
        break missingId;
      }

      id = R.id.configBtn;
      Button configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.info;
      FrameLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      TextView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profiletv;
      TextView profiletv = ViewBindings.findChildViewById(rootView, id);
      if (profiletv == null) {
        break missingId;
      }

      // The resource id uses an underscore, read_interface, while the field is readInterface.
      // Renaming the id in the layout requires this lookup to change with it.
      id = R.id.read_interface;
      TextView readInterface = ViewBindings.findChildViewById(rootView, id);
      if (readInterface == null) {
        break missingId;
      }

      id = R.id.rebootBtn;
      Button rebootBtn = ViewBindings.findChildViewById(rootView, id);
      if (rebootBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      Button settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.sl3header;
      TextView sl3header = ViewBindings.findChildViewById(rootView, id);
      if (sl3header == null) {
        break missingId;
      }

      id = R.id.sl3tv;
      TextView sl3tv = ViewBindings.findChildViewById(rootView, id);
      if (sl3tv == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.uptime;
      TextView uptime = ViewBindings.findChildViewById(rootView, id);
      if (uptime == null) {
        break missingId;
      }

      id = R.id.uuid;
      TextView uuid = ViewBindings.findChildViewById(rootView, id);
      if (uuid == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned views. The root is cast rather than looked up,
      // so this cast is the one point where a non-ScrollView root fails.
      return new ActivityMainSettingsRacsesBinding((ScrollView) rootView, cardUUIDframe,
          cardUUIDheader, cardUUIDtv, configBtn, info, item, mac, model, profileHeader, profiletv,
          readInterface, rebootBtn, resetBtn, serial, settingsBtn, sl3header, sl3tv, updateBtn,
          uptime, uuid, version);
    }
    // getResourceName turns the stored id into its full package:type/entry name. The message
    // therefore points to the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
