/*
 * Binds the weekly layout under a NestedScrollView root: a BarChartView, two ImageViews for moving
 * between weeks, a FrameLayout and four TextViews for the date range and totals. Both inflate
 * overloads reach bind, which resolves the eight children in field order and builds the binding
 * only when all of them exist. Otherwise it throws a NullPointerException naming the first missing
 * id. No listeners or data are attached here, so chart contents and week changes are not handled
 * by this class.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;
import com.norbelia.walk.customView.BarChartView;

public final class FragmentWeekBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Custom chart view from the app's customView package, resolved by id like the other children.
   */
  @NonNull
  public final BarChartView barChartView;

  /**
   * Typed ImageView though named as a button; the binding sets no click handling on it or on
   * btnPreviousWeek.
   */
  @NonNull
  public final ImageView btnNextWeek;

  @NonNull
  public final ImageView btnPreviousWeek;

  @NonNull
  public final FrameLayout stepAdWeek;

  @NonNull
  public final TextView tvCaloriesNum;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvKilometreNum;

  @NonNull
  public final TextView tvRunNum;

  private FragmentWeekBinding(@NonNull NestedScrollView rootView,
      @NonNull BarChartView barChartView, @NonNull ImageView btnNextWeek,
      @NonNull ImageView btnPreviousWeek, @NonNull FrameLayout stepAdWeek,
      @NonNull TextView tvCaloriesNum, @NonNull TextView tvDateRange,
      @NonNull TextView tvKilometreNum, @NonNull TextView tvRunNum) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.btnNextWeek = btnNextWeek;
    this.btnPreviousWeek = btnPreviousWeek;
    this.stepAdWeek = stepAdWeek;
    this.tvCaloriesNum = tvCaloriesNum;
    this.tvDateRange = tvDateRange;
    this.tvKilometreNum = tvKilometreNum;
    this.tvRunNum = tvRunNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent true adds the root with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run in field order; with btnNextWeek and tv_run_num both absent, btnNextWeek is
      // reported because it is tried first and the break skips the rest.
      id = R.id.barChartView;
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.btnNextWeek;
      ImageView btnNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnNextWeek == null) {
        break missingId;
      }

      id = R.id.btnPreviousWeek;
      ImageView btnPreviousWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousWeek == null) {
        break missingId;
      }

      id = R.id.step_ad_week;
      FrameLayout stepAdWeek = ViewBindings.findChildViewById(rootView, id);
      if (stepAdWeek == null) {
        break missingId;
      }

      id = R.id.tv_calories_num;
      TextView tvCaloriesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesNum == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_kilometre_num;
      TextView tvKilometreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometreNum == null) {
        break missingId;
      }

      id = R.id.tv_run_num;
      TextView tvRunNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRunNum == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires a NestedScrollView root.
      return new FragmentWeekBinding((NestedScrollView) rootView, barChartView, btnNextWeek,
          btnPreviousWeek, stepAdWeek, tvCaloriesNum, tvDateRange, tvKilometreNum, tvRunNum);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
