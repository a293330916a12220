/*
 * Maps activity_choose_ditrict to a RecyclerView, a text view and the app's SearchView class. Both
 * inflate overloads end in bind. bind resolves the three views by ID and throws on the first
 * absent one; otherwise it passes them, with the root cast to ConstraintLayout, into the private
 * constructor.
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

public final class ActivityChooseDitrictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView districtsEmptyView;

  @NonNull
  public final SearchView searchView;

  private ActivityChooseDitrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView content, @NonNull TextView districtsEmptyView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.content = content;
    this.districtsEmptyView = districtsEmptyView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDitrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDitrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_ditrict, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDitrictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go content, districts_empty_view, search_view; each writes its ID to id first, so
    // the error after the block names the right view.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.districts_empty_view;
      TextView districtsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (districtsEmptyView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root of another class fails here with
      // ClassCastException.
      return new ActivityChooseDitrictBinding((ConstraintLayout) rootView, content,
          districtsEmptyView, searchView);
    }
    // Only reached via break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
