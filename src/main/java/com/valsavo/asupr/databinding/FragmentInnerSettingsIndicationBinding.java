/*
 * Inflates fragment_inner_settings_indication and bundles a save button, a tab layout and two
 * nested holders, for the autonom and common indication layouts. bind walks the ids in a fixed
 * order. For each nested layout it finds the view by id and immediately calls that holder's bind
 * before moving on, so nested bindings are built one at a time. The first missing id ends the walk
 * with a NullPointerException naming it, and an exception from a nested bind passes through
 * uncaught.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valsavo.asupr.R;

public final class FragmentInnerSettingsIndicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder for the autonom section, which in turn wraps its own
   * IndicationContentAutonomBinding.
   */
  @NonNull
  public final FragmentInnerSettingsIndicationAutonomBinding fragmentInnerSettingsIndicationAutonom;

  @NonNull
  public final FragmentInnerSettingsIndicationCommonBinding fragmentInnerSettingsIndicationCommon;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentInnerSettingsIndicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentInnerSettingsIndicationAutonomBinding fragmentInnerSettingsIndicationAutonom,
      @NonNull FragmentInnerSettingsIndicationCommonBinding fragmentInnerSettingsIndicationCommon,
      @NonNull Button saveBtn, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentInnerSettingsIndicationAutonom = fragmentInnerSettingsIndicationAutonom;
    this.fragmentInnerSettingsIndicationCommon = fragmentInnerSettingsIndicationCommon;
    this.saveBtn = saveBtn;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the binding's root is this view; it is added to parent afterwards only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inner_settings_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsIndicationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Order is autonom, common, saveBtn, tab_layout; the autonom nested bind runs before the
    // common view is looked up, so a failure there stops the walk early.
    missingId: {
      id = R.id.fragment_inner_settings_indication_autonom;
      View fragmentInnerSettingsIndicationAutonom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInnerSettingsIndicationAutonom == null) {
        break missingId;
      }
      // The nested bind treats the found view as its root, so that view must be a ConstraintLayout
      // containing indication_content_autonom, or the nested bind throws.
      FragmentInnerSettingsIndicationAutonomBinding binding_fragmentInnerSettingsIndicationAutonom = FragmentInnerSettingsIndicationAutonomBinding.bind(fragmentInnerSettingsIndicationAutonom);

      id = R.id.fragment_inner_settings_indication_common;
      View fragmentInnerSettingsIndicationCommon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInnerSettingsIndicationCommon == null) {
        break missingId;
      }
      // Likewise, the common view must be a ConstraintLayout containing indication_content_common
      // for FragmentInnerSettingsIndicationCommonBinding.bind to succeed.
      FragmentInnerSettingsIndicationCommonBinding binding_fragmentInnerSettingsIndicationCommon = FragmentInnerSettingsIndicationCommonBinding.bind(fragmentInnerSettingsIndicationCommon);

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new FragmentInnerSettingsIndicationBinding((ConstraintLayout) rootView,
          binding_fragmentInnerSettingsIndicationAutonom,
          binding_fragmentInnerSettingsIndicationCommon, saveBtn, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
