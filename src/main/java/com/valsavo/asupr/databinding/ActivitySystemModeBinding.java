/*
 * Wraps the activity_system_mode layout, holding its ConstraintLayout root and four required
 * children (a TextView, a Guideline and two Buttons) in final fields. Both inflate overloads build
 * the tree and pass its root to bind. bind looks each child up by id and fails with a
 * NullPointerException naming the first absent one; only when all four are found does it call the
 * private constructor.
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

public final class ActivitySystemModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appServer;

  /**
   * A Guideline is a ConstraintLayout helper view that other children are positioned against; it
   * is still required here, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button modeAskue;

  @NonNull
  public final Button modeRacs;

  private ActivitySystemModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appServer, @NonNull Guideline guideline2, @NonNull Button modeAskue,
      @NonNull Button modeRacs) {
    this.rootView = rootView;
    this.appServer = appServer;
    this.guideline2 = guideline2;
    this.modeAskue = modeAskue;
    this.modeRacs = modeRacs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_mode, parent, false);
    // addView is called only after inflation because the inflater was asked not to attach, which
    // keeps root as the inflated layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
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

      id = R.id.mode_askue;
      Button modeAskue = ViewBindings.findChildViewById(rootView, id);
      if (modeAskue == null) {
        break missingId;
      }

      id = R.id.mode_racs;
      Button modeRacs = ViewBindings.findChildViewById(rootView, id);
      if (modeRacs == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; any break skips this return and
      // falls to the error path below, with id holding the value that failed.
      return new ActivitySystemModeBinding((ConstraintLayout) rootView, appServer, guideline2,
          modeAskue, modeRacs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
