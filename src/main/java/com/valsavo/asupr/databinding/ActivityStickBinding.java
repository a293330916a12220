/*
 * Turns the activity_stick layout into one object whose final fields hold its five required child
 * views, so callers reach them without repeated id lookups. Either inflate overload creates the
 * view tree and hands its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind finds each child by id and calls the private constructor only when all five were
 * found. A missing child stops construction with a NullPointerException naming its id, and a view
 * of another class fails with ClassCastException, so no instance ever holds a null field.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityStickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView noHid;

  @NonNull
  public final LinearLayout noPermissions;

  @NonNull
  public final Button requestPermissions;

  @NonNull
  public final RecyclerView values;

  private ActivityStickBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noData,
      @NonNull TextView noHid, @NonNull LinearLayout noPermissions,
      @NonNull Button requestPermissions, @NonNull RecyclerView values) {
    this.rootView = rootView;
    this.noData = noData;
    this.noHid = noHid;
    this.noPermissions = noPermissions;
    this.requestPermissions = requestPermissions;
    this.values = values;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root rather than the
    // parent, which is what bind needs; the parent is still passed so the root gets layout params
    // suited to it. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_stick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_hid;
      TextView noHid = ViewBindings.findChildViewById(rootView, id);
      if (noHid == null) {
        break missingId;
      }

      id = R.id.no_permissions;
      LinearLayout noPermissions = ViewBindings.findChildViewById(rootView, id);
      if (noPermissions == null) {
        break missingId;
      }

      id = R.id.request_permissions;
      Button requestPermissions = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissions == null) {
        break missingId;
      }

      id = R.id.values;
      RecyclerView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException.
      return new ActivityStickBinding((ConstraintLayout) rootView, noData, noHid, noPermissions,
          requestPermissions, values);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
