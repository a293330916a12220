/*
 * Binds the item_hid_watermeter layout, giving typed access to its eventCount, serial and value
 * text views, the item row and the root frame. inflate creates the root and hands it to bind. bind
 * looks up each required child exactly once and either returns a binding whose fields are all
 * non-null or throws, naming the first id it could not find. The binding only stores references
 * and touches no view contents.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemHidWatermeterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventCount;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView value;

  private ItemHidWatermeterBinding(@NonNull FrameLayout rootView, @NonNull TextView eventCount,
      @NonNull LinearLayout item, @NonNull FrameLayout root, @NonNull TextView serial,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.eventCount = eventCount;
    this.item = item;
    this.root = root;
    this.serial = serial;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidWatermeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidWatermeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hid_watermeter, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidWatermeterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.event_count;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast; the cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemHidWatermeterBinding((FrameLayout) rootView, eventCount, item, root, serial,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
