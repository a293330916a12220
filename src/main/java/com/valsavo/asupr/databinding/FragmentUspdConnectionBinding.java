/*
 * Gives typed access to the ten required views of the fragment_uspd_connection layout: two
 * buttons, two groups, three text views, two SingleLineEditText fields and a progress bar. Both
 * inflate overloads inflate the layout and pass its root to bind, which finds the views in the
 * order of its checks and hands them to the private constructor. Each field is final and set once,
 * so a binding stays tied to the tree it was built from. The first view not found stops bind,
 * which then throws with that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

/**
 * A view binding class for the layout file named fragment_uspd_connection.xml.
 */
public final class FragmentUspdConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Кнопка подключиться, Button
   */
  @NonNull
  public final Button connectBt;

  /**
   * Группа ошибки подключения, Group
   */
  @NonNull
  public final Group connectionErrorGroup;

  /**
   * Текст ошибки подключения, TextView
   */
  @NonNull
  public final TextView errorTv;

  /**
   * Поле ввода логина, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText loginEt;

  /**
   * Группа логина, Group
   */
  @NonNull
  public final Group loginGroup;

  /**
   * Название поля логина, TextView
   */
  @NonNull
  public final TextView loginTv;

  /**
   * Поле ввода пароля, SingleLineEditText
   */
  @NonNull
  public final SingleLineEditText passwordEt;

  /**
   * Название поля пароля, TextView
   */
  @NonNull
  public final TextView passwordTv;

  /**
   * Прогресс индикатор, ProgressBar
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Переподключиться, кнопка повтора попытки, Button
   */
  @NonNull
  public final Button reconnectBt;

  /**
   * Several parameters share a type, such as the three TextView and two SingleLineEditText ones,
   * so the argument order in bind must match this list; a swap still compiles but binds fields to
   * the wrong views.
   */
  private FragmentUspdConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectBt, @NonNull Group connectionErrorGroup, @NonNull TextView errorTv,
      @NonNull SingleLineEditText loginEt, @NonNull Group loginGroup, @NonNull TextView loginTv,
      @NonNull SingleLineEditText passwordEt, @NonNull TextView passwordTv,
      @NonNull ProgressBar progress, @NonNull Button reconnectBt) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root; attaching is done below, and
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_uspd_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connect_bt;
      Button connectBt = ViewBindings.findChildViewById(rootView, id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.connection_error_group;
      // A Group is a ConstraintLayout helper, yet it must still exist as a child view for this
      // lookup to succeed.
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
      // A view of any other class under login_et throws ClassCastException at this assignment,
      // because the variable type fixes the cast.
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

      // Reached only after all ten lookups return non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentUspdConnectionBinding((ConstraintLayout) rootView, connectBt,
          connectionErrorGroup, errorTv, loginEt, loginGroup, loginTv, passwordEt, passwordTv,
          progress, reconnectBt);
    }
    // For example, if the first five lookups succeed and login_tv is absent, id holds
    // R.id.login_tv and the message ends with id/login_tv, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
