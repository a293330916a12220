/*
 * Builds and binds the activity_login layout. inflate creates the view tree and hands its root to
 * bind. bind finds eight child views by id and returns an instance exposing them as public final
 * fields. The root ConstraintLayout is kept twice, privately for getRoot and publicly as root, and
 * both refer to the same object.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout board;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView restorePassword;

  /**
   * bind never looks this up; it is the root view itself, cast to ConstraintLayout. So root and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView secretHeader;

  @NonNull
  public final ImageView showPassword;

  /**
   * Private, so only bind creates instances. The arguments are stored unchecked because bind
   * returns only after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout board, @NonNull EditText email, @NonNull Button loginButton,
      @NonNull EditText password, @NonNull TextView restorePassword, @NonNull ConstraintLayout root,
      @NonNull TextView secretHeader, @NonNull ImageView showPassword) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.board = board;
    this.email = email;
    this.loginButton = loginButton;
    this.password = password;
    this.restorePassword = restorePassword;
    this.root = root;
    this.secretHeader = secretHeader;
    this.showPassword = showPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while a non-null parent
    // still supplies its layout parameters. Attaching is then done separately, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view's id. If
    // email and password are both missing, only email is reported, as com.valsavo.asupr:id/email.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.board;
      LinearLayout board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.restore_password;
      TextView restorePassword = ViewBindings.findChildViewById(rootView, id);
      if (restorePassword == null) {
        break missingId;
      }

      // The cast sits in the middle of the chain. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, after six lookups succeed and before secret_header or
      // show_password are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.secret_header;
      TextView secretHeader = ViewBindings.findChildViewById(rootView, id);
      if (secretHeader == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, appVersion, board, email,
          loginButton, password, restorePassword, root, secretHeader, showPassword);
    }
    // getResourceName gives the package, type and entry of the id, so the exception names the view
    // that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
