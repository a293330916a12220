/*
 * Binds the item_title layout, a FrameLayout root holding one required title TextView. inflate
 * creates the root and passes it to bind. bind casts the root and looks up title once, throwing a
 * NullPointerException with the resource name when title is absent.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  private ItemTitleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // The cast comes first here, so a root that is not a FrameLayout throws ClassCastException
    // before title is even looked up.
    FrameLayout root = (FrameLayout) rootView;

    int id = R.id.title;
    // findChildViewById searches below rootView only, so a root that itself had the title id would
    // not match.
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTitleBinding((FrameLayout) rootView, root, title);
  }
}
