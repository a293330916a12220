/*
 * Builds and binds the activity_inner_settings_racses layout. The inflate methods create the view
 * tree and pass its root to bind. bind finds six required child views by id and returns an
 * instance that holds them, with the root, in public final fields. Callers then reach those views
 * directly, with no further lookups.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityInnerSettingsRacsesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final Button guardBtn;

  @NonNull
  public final Button indicationBtn;

  @NonNull
  public final Button networkBtn;

  @NonNull
  public final Button readInterfaceBtn;

  /**
   * Private, so an instance can only come from bind. The references are stored unchecked because
   * bind has already rejected any missing view.
   */
  private ActivityInnerSettingsRacsesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttons, @NonNull FrameLayout fragmentContainerView,
      @NonNull Button guardBtn, @NonNull Button indicationBtn, @NonNull Button networkBtn,
      @NonNull Button readInterfaceBtn) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.fragmentContainerView = fragmentContainerView;
    this.guardBtn = guardBtn;
    this.indicationBtn = indicationBtn;
    this.networkBtn = networkBtn;
    this.readInterfaceBtn = readInterfaceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInnerSettingsRacsesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInnerSettingsRacsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the layout's own root comes back
    // rather than the parent. A given parent still supplies the root's layout parameters, and
    // attaching is done by hand. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_inner_settings_racses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInnerSettingsRacsesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. Lookups
    // run in the order below, and only the first missing view is reported. If guardBtn and
    // networkBtn are both absent, the message ends with com.valsavo.asupr:id/guardBtn.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.guardBtn;
      Button guardBtn = ViewBindings.findChildViewById(rootView, id);
      if (guardBtn == null) {
        break missingId;
      }

      id = R.id.indicationBtn;
      Button indicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (indicationBtn == null) {
        break missingId;
      }

      id = R.id.networkBtn;
      Button networkBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkBtn == null) {
        break missingId;
      }

      id = R.id.readInterfaceBtn;
      Button readInterfaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (readInterfaceBtn == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityInnerSettingsRacsesBinding((ConstraintLayout) rootView, buttons,
          fragmentContainerView, guardBtn, indicationBtn, networkBtn, readInterfaceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
