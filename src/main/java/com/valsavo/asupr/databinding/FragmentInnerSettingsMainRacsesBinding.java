/*
 * Gives typed access to the readInterfaceBtn button of the fragment_inner_settings_main_racses
 * layout. inflate builds the layout and passes its root to bind, which looks the button up and
 * stores it with the root through the private constructor; without the button, bind throws
 * NullPointerException.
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

import com.valsavo.asupr.R;

public final class FragmentInnerSettingsMainRacsesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button readInterfaceBtn;

  private FragmentInnerSettingsMainRacsesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button readInterfaceBtn) {
    this.rootView = rootView;
    this.readInterfaceBtn = readInterfaceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSettingsMainRacsesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSettingsMainRacsesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the new root; attaching to parent, which must
    // then be non-null, is done on the next line.
    View root = inflater.inflate(R.layout.fragment_inner_settings_main_racses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerSettingsMainRacsesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.readInterfaceBtn;
      Button readInterfaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (readInterfaceBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new FragmentInnerSettingsMainRacsesBinding((ConstraintLayout) rootView,
          readInterfaceBtn);
    }
    // With a single lookup, this is reached only when readInterfaceBtn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
