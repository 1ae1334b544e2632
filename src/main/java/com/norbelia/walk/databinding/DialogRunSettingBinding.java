/*
 * Binds the dialog_run_setting layout, holding its close and save buttons and one EditText. Either
 * inflate path ends in bind. bind finds the three children in order and throws a
 * NullPointerException on the first absent id. All fields are set once in the private constructor
 * and never change.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class DialogRunSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btSave;

  /**
   * Shares its name with a field of DialogEditInfoBinding, but each binding searches only within
   * its own root, so the two refer to different views.
   */
  @NonNull
  public final EditText edHighInput;

  private DialogRunSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btClose,
      @NonNull Button btSave, @NonNull EditText edHighInput) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSave = btSave;
    this.edHighInput = edHighInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRunSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRunSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root view itself; addView then attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_run_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRunSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the error: if both buttons were missing, bt_close is the one
    // reported.
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ed_high_input;
      EditText edHighInput = ViewBindings.findChildViewById(rootView, id);
      if (edHighInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new DialogRunSettingBinding((LinearLayout) rootView, btClose, btSave, edHighInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
