/*
 * Inflates the activity_water_meter_status layout and holds typed, non-null references to its
 * pager, progress bar, refresh button, stub text view and tab layout. Both inflate overloads end
 * in bind, which looks up each child by id under the root. It builds the holder only when all five
 * are found, and otherwise throws a NullPointerException naming the first missing id. getRoot
 * returns the root ConstraintLayout.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valsavo.asupr.R;

public final class ActivityWaterMeterStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button refresh;

  @NonNull
  public final TextView stub;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private ActivityWaterMeterStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pager, @NonNull ProgressBar progress, @NonNull Button refresh,
      @NonNull TextView stub, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.progress = progress;
    this.refresh = refresh;
    this.stub = stub;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMeterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMeterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout params. The view is added by hand below, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_water_meter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMeterStatusBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Ids are checked in declaration order; if both pager and stub are missing, only pager is
    // reported because the block is left at the first null.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.stub;
      TextView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityWaterMeterStatusBinding((ConstraintLayout) rootView, pager, progress,
          refresh, stub, tabLayout);
    }
    // getResourceName turns the int id into a full name such as package:id/tab_layout, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
