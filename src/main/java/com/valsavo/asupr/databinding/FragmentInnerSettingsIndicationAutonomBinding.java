/*
 * Inflates fragment_inner_settings_indication_autonom, whose only tracked child is a nested layout
 * found under indication_content_autonom. bind finds that view as a plain View and passes it to
 * IndicationContentAutonomBinding.bind, keeping the nested holder as a field. The inner views are
 * therefore reached through indicationContentAutonom rather than directly.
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

public final class FragmentInnerSettingsIndicationAutonomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder rather than a view; its root is the view found under
   * indication_content_autonom in bind.
   */
  @NonNull
  public final IndicationContentAutonomBinding indicationContentAutonom;

  private FragmentInnerSettingsIndicationAutonomBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicationContentAutonomBinding indicationContentAutonom) {
    this.rootView = rootView;
    this.indicationContentAutonom = indicationContentAutonom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsIndicationAutonomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsIndicationAutonomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when asked, so the returned root is the inflated
    // view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inner_settings_indication_autonom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsIndicationAutonomBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.indication_content_autonom;
      // Looked up as a plain View because the typed views live in the nested holder built next.
      View indicationContentAutonom = ViewBindings.findChildViewById(rootView, id);
      if (indicationContentAutonom == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, since nothing here catches it;
      // the message below only covers this one missing id.
      IndicationContentAutonomBinding binding_indicationContentAutonom = IndicationContentAutonomBinding.bind(indicationContentAutonom);

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new FragmentInnerSettingsIndicationAutonomBinding((ConstraintLayout) rootView,
          binding_indicationContentAutonom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
