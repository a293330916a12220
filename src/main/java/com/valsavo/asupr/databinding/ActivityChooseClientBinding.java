/*
 * Binds activity_choose_client to a text view, a RecyclerView and the app's own SearchView.
 * inflate creates the tree from the layout resource and calls bind, which finds each view by ID
 * and throws NullPointerException naming the first ID it cannot find. Otherwise the private
 * constructor stores all three.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.view.SearchView;

/**
 * Typed handles to the views of activity_choose_client. searchView uses the SearchView class from
 * com.valsavo.asupr.view, not the platform widget.
 */
public final class ActivityChooseClientBinding implements ViewBinding {
  /**
   * The layout root itself; getRoot returns it, and it is not looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientEmptyView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final SearchView searchView;

  private ActivityChooseClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientEmptyView, @NonNull RecyclerView content,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.clientEmptyView = clientEmptyView;
    this.content = content;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout parameters, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_choose_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseClientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order client_empty_view, content, search_view; a break skips the
    // constructor call and leaves id at the failed lookup.
    missingId: {
      id = R.id.client_empty_view;
      TextView clientEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clientEmptyView == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.search_view;
      // findChildViewById returns its result typed as the declared variable, so a view of another
      // class under search_view fails here with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ActivityChooseClientBinding((ConstraintLayout) rootView, clientEmptyView, content,
          searchView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
