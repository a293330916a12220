/*
 * Binds the activity_uspd_config layout into one object exposing eleven required children: two
 * buttons, three text views, two SingleLineEditText inputs, two ConstraintLayout Groups, a
 * ProgressBar and a FragmentContainerView. The inflate overloads build the tree and delegate to
 * bind. bind resolves every id against the root, stopping at the first absent or mistyped view,
 * and only a fully resolved set reaches the private constructor. Fields are final and set once, so
 * the instance keeps the views that were found at bind time.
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
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

public final class ActivityUspdConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectBt;

  /**
   * A Group is a ConstraintLayout helper that references other views of the same layout and passes
   * its visibility on to them; it is looked up and required like any other child.
   */
  @NonNull
  public final Group connectionErrorGroup;

  @NonNull
  public final TextView errorTv;

  /**
   * Its declared class is SingleLineEditText, so the view with id login_et must be that class or a
   * subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final SingleLineEditText loginEt;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final SingleLineEditText passwordEt;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button reconnectBt;

  @NonNull
  public final FragmentContainerView rootContainer;

  private ActivityUspdConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Button connectBt,
      @NonNull Group connectionErrorGroup, @NonNull TextView errorTv,
      @NonNull SingleLineEditText loginEt, @NonNull Group loginGroup, @NonNull TextView loginTv,
      @NonNull SingleLineEditText passwordEt, @NonNull TextView passwordTv,
      @NonNull ProgressBar progress, @NonNull Button reconnectBt,
      @NonNull FragmentContainerView rootContainer) {
    this.rootView = rootView;
    this.connectBt = connectBt;
    this.connectionErrorGroup = connectionErrorGroup;
    this.errorTv = errorTv;
    this.loginEt = loginEt;
    this.loginGroup = loginGroup;
    this.loginTv = loginTv;
    this.passwordEt = passwordEt;
    this.passwordTv = passwordTv;
    this.progress = progress;
    this.reconnectBt = reconnectBt;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUspdConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without parent-specific layout params, and
    // attachToParent is false, so no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUspdConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root that bind expects;
    // addView then does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_uspd_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUspdConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives one exit for every failed lookup: break jumps past the return to the
    // message-building code, so that code runs only on failure.
    missingId: {
      id = R.id.connect_bt;
      Button connectBt = ViewBindings.findChildViewById(rootView, id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.connection_error_group;
      Group connectionErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorGroup == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.login_et;
      SingleLineEditText loginEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEt == null) {
        break missingId;
      }

      id = R.id.login_group;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      SingleLineEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reconnect_bt;
      Button reconnectBt = ViewBindings.findChildViewById(rootView, id);
      if (reconnectBt == null) {
        break missingId;
      }

      id = R.id.root_container;
      FragmentContainerView rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; getRoot later returns
      // this same object.
      return new ActivityUspdConfigBinding((ConstraintLayout) rootView, connectBt,
          connectionErrorGroup, errorTv, loginEt, loginGroup, loginTv, passwordEt, passwordTv,
          progress, reconnectBt, rootContainer);
    }
    // getResourceName gives "package:type/entry", so a missing connect_bt reads "Missing required
    // view with ID: com.valsavo.asupr:id/connect_bt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
