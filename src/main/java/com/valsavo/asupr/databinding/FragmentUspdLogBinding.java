/*
 * Gives typed access to the four required children of the fragment_uspd_log layout: a
 * SingleLineEditText for a command, a send Button, a TextView and a ScrollView. Either inflate
 * overload builds the tree and passes its root to bind. bind finds the children by id and
 * constructs the binding, or throws naming the first one that is absent.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;
import com.valsavo.asupr.utils.SingleLineEditText;

public final class FragmentUspdLogBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleLineEditText command;

  @NonNull
  public final ScrollView scrollable;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView terminal;

  /**
   * Private; bind is the only caller and has already checked each view against null.
   */
  private FragmentUspdLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleLineEditText command, @NonNull ScrollView scrollable, @NonNull Button send,
      @NonNull TextView terminal) {
    this.rootView = rootView;
    this.command = command;
    this.scrollable = scrollable;
    this.send = send;
    this.terminal = terminal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind needs; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_uspd_log, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // With command and terminal both absent, only command is reported, since the search stops at
      // the first miss.
      id = R.id.command;
      SingleLineEditText command = ViewBindings.findChildViewById(rootView, id);
      if (command == null) {
        break missingId;
      }

      id = R.id.scrollable;
      ScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      return new FragmentUspdLogBinding((ConstraintLayout) rootView, command, scrollable, send,
          terminal);
    }
    // For a missing send button this reads "com.valsavo.asupr:id/send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
