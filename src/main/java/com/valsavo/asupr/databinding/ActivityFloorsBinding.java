/*
 * Maps activity_floors to a button, a RecyclerView and a text view. inflate creates the tree from
 * the layout and passes the root to bind. bind resolves the three views by ID and either throws
 * NullPointerException for the first one absent or builds the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

public final class ActivityFloorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView noData;

  private ActivityFloorsBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
      @NonNull RecyclerView content, @NonNull TextView noData) {
    this.rootView = rootView;
    this.add = add;
    this.content = content;
    this.noData = noData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_floors, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run add, content, no_data; each assigns id first, so a break leaves the ID of the
    // view that was not found.
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new ActivityFloorsBinding((ConstraintLayout) rootView, add, content, noData);
    }
    // getResourceName converts the numeric ID into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
