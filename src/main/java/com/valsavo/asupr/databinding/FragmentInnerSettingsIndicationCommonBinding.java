/*
 * Inflates fragment_inner_settings_indication_common and holds one nested holder,
 * IndicationContentCommonBinding, built from the view found under indication_content_common. bind
 * either returns a complete instance or throws. It throws a NullPointerException with the resource
 * name when that view is absent, and passes on whatever the nested bind throws.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class FragmentInnerSettingsIndicationCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner views are reached through this holder; the found child view is not kept as a separate
   * field.
   */
  @NonNull
  public final IndicationContentCommonBinding indicationContentCommon;

  private FragmentInnerSettingsIndicationCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicationContentCommonBinding indicationContentCommon) {
    this.rootView = rootView;
    this.indicationContentCommon = indicationContentCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsIndicationCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsIndicationCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root; addView below attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inner_settings_indication_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsIndicationCommonBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.indication_content_common;
      View indicationContentCommon = ViewBindings.findChildViewById(rootView, id);
      if (indicationContentCommon == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      IndicationContentCommonBinding binding_indicationContentCommon = IndicationContentCommonBinding.bind(indicationContentCommon);

      // Throws ClassCastException if rootView is not a ConstraintLayout;
      // FragmentInnerSettingsIndicationBinding relies on this when it binds its common section.
      return new FragmentInnerSettingsIndicationCommonBinding((ConstraintLayout) rootView,
          binding_indicationContentCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
