/*
 * Binds the dialog_feedback layout and exposes its button, its EditText and its close image as
 * final fields. Both inflate methods build the view tree and pass it to bind. bind finds the three
 * children by id in order and throws a NullPointerException naming the first one missing.
 * Otherwise it wraps them together with the LinearLayout root.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFeed;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so every instance comes from bind with all three children already checked as
   * non-null.
   */
  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btFeed,
      @NonNull EditText etFeedback, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btFeed = btFeed;
    this.etFeedback = etFeedback;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent;
    // addView does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_feed;
      Button btFeed = ViewBindings.findChildViewById(rootView, id);
      if (btFeed == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogFeedbackBinding((LinearLayout) rootView, btFeed, etFeedback, ivClose);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing entry rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
