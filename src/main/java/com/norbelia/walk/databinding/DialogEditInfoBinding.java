/*
 * Binds the dialog_edit_info layout to typed fields, so callers reach its fifteen child views
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up each child id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Only when every id is found is an instance built. The
 * instance holds no other state, and every field is final, so its references stay tied to the one
 * view tree they were found in.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class DialogEditInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Declared as TextView, unlike the EditText high and weight inputs, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView edBirInput;

  @NonNull
  public final EditText edHighInput;

  @NonNull
  public final EditText edWeightInput;

  @NonNull
  public final ImageView ivUnselectedFemale;

  @NonNull
  public final ImageView ivUnselectedMale;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final TextView tvBir;

  @NonNull
  public final TextView tvCm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHintBir;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances come only from bind, which passes each view here only after checking
   * that it is non-null.
   */
  private DialogEditInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull TextView edBirInput, @NonNull EditText edHighInput, @NonNull EditText edWeightInput,
      @NonNull ImageView ivUnselectedFemale, @NonNull ImageView ivUnselectedMale,
      @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale, @NonNull TextView tvBir,
      @NonNull TextView tvCm, @NonNull TextView tvDate, @NonNull TextView tvHigh,
      @NonNull TextView tvHintBir, @NonNull TextView tvKg, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.edBirInput = edBirInput;
    this.edHighInput = edHighInput;
    this.edWeightInput = edWeightInput;
    this.ivUnselectedFemale = ivUnselectedFemale;
    this.ivUnselectedMale = ivUnselectedMale;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.tvBir = tvBir;
    this.tvCm = tvCm;
    this.tvDate = tvDate;
    this.tvHigh = tvHigh;
    this.tvHintBir = tvHintBir;
    this.tvKg = tvKg;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false: the root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while attach is
    // always false. Attaching happens only through addView below, so the value kept is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_edit_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Lookups run in the listed order, and the first missing view throws before any later id is
   * checked. For example, if tv_cm and tv_kg were both absent, only tv_cm is named.
   */
  @NonNull
  public static DialogEditInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ed_bir_input;
      TextView edBirInput = ViewBindings.findChildViewById(rootView, id);
      if (edBirInput == null) {
        break missingId;
      }

      id = R.id.ed_high_input;
      EditText edHighInput = ViewBindings.findChildViewById(rootView, id);
      if (edHighInput == null) {
        break missingId;
      }

      id = R.id.ed_weight_input;
      EditText edWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (edWeightInput == null) {
        break missingId;
      }

      id = R.id.iv_unselected_female;
      ImageView ivUnselectedFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselectedFemale == null) {
        break missingId;
      }

      id = R.id.iv_unselected_male;
      ImageView ivUnselectedMale = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselectedMale == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.tv_bir;
      TextView tvBir = ViewBindings.findChildViewById(rootView, id);
      if (tvBir == null) {
        break missingId;
      }

      id = R.id.tv_cm;
      TextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_hint_bir;
      TextView tvHintBir = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBir == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast expects the root itself to be a LinearLayout, so any other root type raises
      // ClassCastException even when every child is found.
      return new DialogEditInfoBinding((LinearLayout) rootView, btSave, edBirInput, edHighInput,
          edWeightInput, ivUnselectedFemale, ivUnselectedMale, llFemale, llMale, tvBir, tvCm,
          tvDate, tvHigh, tvHintBir, tvKg, tvWeight);
    }
    // Reached only through a break, while id still holds the value that was just looked up and
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
