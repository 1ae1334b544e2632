/*
 * Binds the fragment_my layout, a NestedScrollView root holding the rows, labels, image and
 * container the screen exposes as twelve final fields. Both inflate methods produce the view tree
 * and hand it to bind. bind looks up each id in a fixed order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. When all twelve are found, the private
 * constructor stores them together with the root. No other state is kept, so an instance is valid
 * only for the tree it was bound to.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Returned by getRoot with its NestedScrollView type, so callers need no cast to use it as a
   * scroll view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutMy;

  @NonNull
  public final ImageView aboutMyImage;

  @NonNull
  public final LinearLayout feedback;

  /**
   * Typed LinearLayout like the other row fields, so callers treat it as a container, not as an
   * ImageView.
   */
  @NonNull
  public final LinearLayout ivRule;

  /**
   * One of two TextView labels here, alongside tvBmi and tvHeight, that callers set text on.
   */
  @NonNull
  public final TextView largeCalorie;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final LinearLayout lyPermission;

  @NonNull
  public final LinearLayout privacyAgreement;

  /**
   * A FrameLayout, so it can take child views added into it, unlike the label fields.
   */
  @NonNull
  public final FrameLayout stepAdMy;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final LinearLayout userAgreement;

  /**
   * Private, so each instance comes from bind with every argument already checked non-null.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout aboutMy,
      @NonNull ImageView aboutMyImage, @NonNull LinearLayout feedback, @NonNull LinearLayout ivRule,
      @NonNull TextView largeCalorie, @NonNull LinearLayout lyEdit,
      @NonNull LinearLayout lyPermission, @NonNull LinearLayout privacyAgreement,
      @NonNull FrameLayout stepAdMy, @NonNull TextView tvBmi, @NonNull TextView tvHeight,
      @NonNull LinearLayout userAgreement) {
    this.rootView = rootView;
    this.aboutMy = aboutMy;
    this.aboutMyImage = aboutMyImage;
    this.feedback = feedback;
    this.ivRule = ivRule;
    this.largeCalorie = largeCalorie;
    this.lyEdit = lyEdit;
    this.lyPermission = lyPermission;
    this.privacyAgreement = privacyAgreement;
    this.stepAdMy = stepAdMy;
    this.tvBmi = tvBmi;
    this.tvHeight = tvHeight;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; addView below attaches it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twelve lookups in a fixed order. If several ids were absent, only the earliest in this
    // order, for example about_my before user_agreement, appears in the error.
    missingId: {
      id = R.id.about_my;
      LinearLayout aboutMy = ViewBindings.findChildViewById(rootView, id);
      if (aboutMy == null) {
        break missingId;
      }

      id = R.id.about_my_image;
      ImageView aboutMyImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyImage == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      LinearLayout ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.large_calorie;
      TextView largeCalorie = ViewBindings.findChildViewById(rootView, id);
      if (largeCalorie == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyPermission == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      LinearLayout privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.step_ad_my;
      FrameLayout stepAdMy = ViewBindings.findChildViewById(rootView, id);
      if (stepAdMy == null) {
        break missingId;
      }

      id = R.id.tv_bmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast expects a NestedScrollView root; any other type throws ClassCastException after
      // every lookup has passed.
      return new FragmentMyBinding((NestedScrollView) rootView, aboutMy, aboutMyImage, feedback,
          ivRule, largeCalorie, lyEdit, lyPermission, privacyAgreement, stepAdMy, tvBmi, tvHeight,
          userAgreement);
    }
    // Only reached through a break, so id is the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
