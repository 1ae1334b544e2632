/*
 * Inflates or wraps the step-count screen layout and resolves its nineteen child views into final
 * public fields, so callers reach them without repeated lookups. Both inflate overloads lead into
 * bind, which looks up each required id in a fixed order and only then calls the private
 * constructor, so a returned binding never holds a null view. A missing view stops binding with a
 * NullPointerException naming the first absent id, and the root must itself be a NestedScrollView
 * or the cast in bind fails. Fields are set once and the binding keeps no other state.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.norbelia.walk.customView.ArcProgressBar;

public final class FragmentStepCountBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and exposed through getRoot; typed NestedScrollView
   * because bind casts the passed view to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Custom arc progress view from the app's customView package; like every public field here it is
   * final and non-null once bind succeeds.
   */
  @NonNull
  public final ArcProgressBar arcProgressBar;

  @NonNull
  public final ImageView bgWeather;

  @NonNull
  public final Button btStartRun;

  @NonNull
  public final FrameLayout flWeatherAll;

  @NonNull
  public final LinearLayout goalSetEnter;

  @NonNull
  public final ImageView ivCloudType;

  @NonNull
  public final TextView kilometre;

  @NonNull
  public final TextView largeCalorie;

  @NonNull
  public final TextView runGoalNum;

  @NonNull
  public final FrameLayout stepAdBanner;

  @NonNull
  public final TextView stepCountTextView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvRunNo;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeatherHot;

  @NonNull
  public final TextView tvWet;

  @NonNull
  public final TextView tvWetText;

  @NonNull
  public final TextView tvWindSpend;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private FragmentStepCountBinding(@NonNull NestedScrollView rootView,
      @NonNull ArcProgressBar arcProgressBar, @NonNull ImageView bgWeather,
      @NonNull Button btStartRun, @NonNull FrameLayout flWeatherAll,
      @NonNull LinearLayout goalSetEnter, @NonNull ImageView ivCloudType,
      @NonNull TextView kilometre, @NonNull TextView largeCalorie, @NonNull TextView runGoalNum,
      @NonNull FrameLayout stepAdBanner, @NonNull TextView stepCountTextView,
      @NonNull TextView tvAddress, @NonNull TextView tvPermission, @NonNull TextView tvRunNo,
      @NonNull TextView tvTemperature, @NonNull TextView tvWeatherHot, @NonNull TextView tvWet,
      @NonNull TextView tvWetText, @NonNull TextView tvWindSpend) {
    this.rootView = rootView;
    this.arcProgressBar = arcProgressBar;
    this.bgWeather = bgWeather;
    this.btStartRun = btStartRun;
    this.flWeatherAll = flWeatherAll;
    this.goalSetEnter = goalSetEnter;
    this.ivCloudType = ivCloudType;
    this.kilometre = kilometre;
    this.largeCalorie = largeCalorie;
    this.runGoalNum = runGoalNum;
    this.stepAdBanner = stepAdBanner;
    this.stepCountTextView = stepCountTextView;
    this.tvAddress = tvAddress;
    this.tvPermission = tvPermission;
    this.tvRunNo = tvRunNo;
    this.tvTemperature = tvTemperature;
    this.tvWeatherHot = tvWeatherHot;
    this.tvWet = tvWet;
    this.tvWetText = tvWetText;
    this.tvWindSpend = tvWindSpend;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to NestedScrollView, which satisfies
   * the ViewBinding contract.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the layout's root params are resolved without one and nothing is
   * attached.
   */
  @NonNull
  public static FragmentStepCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * layout params and attaching is left to addView. attachToParent true needs a non-null parent,
   * since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so views are resolved from the same root whether or not it
    // was added to the parent.
    return bind(root);
  }

  /**
   * Looks each id up with ViewBindings.findChildViewById, which searches below rootView and skips
   * rootView itself. The variable id always holds the id just tried, so on the first null the
   * labeled break jumps past the return while id still names that view.
   */
  @NonNull
  public static FragmentStepCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both arcProgressBar and
      // bg_weather were absent, only arcProgressBar would be named.
      id = R.id.arcProgressBar;
      ArcProgressBar arcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressBar == null) {
        break missingId;
      }

      id = R.id.bg_weather;
      ImageView bgWeather = ViewBindings.findChildViewById(rootView, id);
      if (bgWeather == null) {
        break missingId;
      }

      id = R.id.bt_start_run;
      Button btStartRun = ViewBindings.findChildViewById(rootView, id);
      if (btStartRun == null) {
        break missingId;
      }

      id = R.id.fl_weather_all;
      FrameLayout flWeatherAll = ViewBindings.findChildViewById(rootView, id);
      if (flWeatherAll == null) {
        break missingId;
      }

      id = R.id.goal_set_enter;
      LinearLayout goalSetEnter = ViewBindings.findChildViewById(rootView, id);
      if (goalSetEnter == null) {
        break missingId;
      }

      id = R.id.iv_cloud_type;
      ImageView ivCloudType = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudType == null) {
        break missingId;
      }

      id = R.id.kilometre;
      TextView kilometre = ViewBindings.findChildViewById(rootView, id);
      if (kilometre == null) {
        break missingId;
      }

      id = R.id.large_calorie;
      TextView largeCalorie = ViewBindings.findChildViewById(rootView, id);
      if (largeCalorie == null) {
        break missingId;
      }

      id = R.id.run_goal_num;
      TextView runGoalNum = ViewBindings.findChildViewById(rootView, id);
      if (runGoalNum == null) {
        break missingId;
      }

      id = R.id.step_ad_banner;
      FrameLayout stepAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (stepAdBanner == null) {
        break missingId;
      }

      id = R.id.stepCountTextView;
      TextView stepCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepCountTextView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_run_no;
      TextView tvRunNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRunNo == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_hot;
      TextView tvWeatherHot = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHot == null) {
        break missingId;
      }

      id = R.id.tv_wet;
      TextView tvWet = ViewBindings.findChildViewById(rootView, id);
      if (tvWet == null) {
        break missingId;
      }

      id = R.id.tv_wet_text;
      TextView tvWetText = ViewBindings.findChildViewById(rootView, id);
      if (tvWetText == null) {
        break missingId;
      }

      id = R.id.tv_wind_spend;
      TextView tvWindSpend = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpend == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentStepCountBinding((NestedScrollView) rootView, arcProgressBar, bgWeather,
          btStartRun, flWeatherAll, goalSetEnter, ivCloudType, kilometre, largeCalorie, runGoalNum,
          stepAdBanner, stepCountTextView, tvAddress, tvPermission, tvRunNo, tvTemperature,
          tvWeatherHot, tvWet, tvWetText, tvWindSpend);
    }
    // Worked case: if only tv_wet is absent, the first sixteen lookups pass, id equals
    // R.id.tv_wet, and getResourceName yields a name of the form package:id/tv_wet for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the NonNull return type holds; callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
