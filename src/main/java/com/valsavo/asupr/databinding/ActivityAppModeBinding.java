/*
 * Gives typed access to the views of the activity_app_mode layout. Both inflate overloads build
 * the view tree from that layout and pass its root to bind, which looks up every required child by
 * ID and hands them to the private constructor. bind can also be called on a tree inflated
 * elsewhere. The resulting object holds only final references, and getRoot returns the same root
 * view that bind received.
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

public final class ActivityAppModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appServer;

  /**
   * Guideline is a ConstraintLayout positioning aid; it is looked up like the buttons, so its ID
   * is just as required.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button modeCheck;

  @NonNull
  public final Button modeData;

  @NonNull
  public final Button modeDevices;

  @NonNull
  public final Button modeHid;

  @NonNull
  public final Button modeInstall;

  @NonNull
  public final Button selectClient;

  private ActivityAppModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appServer,
      @NonNull Guideline guideline2, @NonNull Button modeCheck, @NonNull Button modeData,
      @NonNull Button modeDevices, @NonNull Button modeHid, @NonNull Button modeInstall,
      @NonNull Button selectClient) {
    this.rootView = rootView;
    this.appServer = appServer;
    this.guideline2 = guideline2;
    this.modeCheck = modeCheck;
    this.modeData = modeData;
    this.modeDevices = modeDevices;
    this.modeHid = modeHid;
    this.modeInstall = modeInstall;
    this.selectClient = selectClient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose and attaching is done by hand below; a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_app_mode, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach need a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id, so a break out of this labeled block leaves id
    // naming the first view not found. Views are checked in field order, from app_server to
    // select_client.
    missingId: {
      id = R.id.app_server;
      TextView appServer = ViewBindings.findChildViewById(rootView, id);
      if (appServer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.mode_check;
      Button modeCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeCheck == null) {
        break missingId;
      }

      id = R.id.mode_data;
      Button modeData = ViewBindings.findChildViewById(rootView, id);
      if (modeData == null) {
        break missingId;
      }

      id = R.id.mode_devices;
      Button modeDevices = ViewBindings.findChildViewById(rootView, id);
      if (modeDevices == null) {
        break missingId;
      }

      id = R.id.mode_hid;
      Button modeHid = ViewBindings.findChildViewById(rootView, id);
      if (modeHid == null) {
        break missingId;
      }

      id = R.id.mode_install;
      Button modeInstall = ViewBindings.findChildViewById(rootView, id);
      if (modeInstall == null) {
        break missingId;
      }

      id = R.id.select_client;
      Button selectClient = ViewBindings.findChildViewById(rootView, id);
      if (selectClient == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ActivityAppModeBinding((ConstraintLayout) rootView, appServer, guideline2,
          modeCheck, modeData, modeDevices, modeHid, modeInstall, selectClient);
    }
    // Reached only by break. If mode_hid and select_client are both absent, mode_hid is checked
    // first, so the message ends in its resource name, in the form ...:id/mode_hid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
