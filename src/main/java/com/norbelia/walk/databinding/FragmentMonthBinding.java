/*
 * Binds the fragment_month layout: a NestedScrollView root holding a CalendarView, a date label, a
 * FrameLayout and three number labels. A caller either inflates the layout or passes an existing
 * view to bind. bind checks six ids in a fixed order and throws a NullPointerException naming the
 * first absent one. Otherwise it builds an instance whose final fields point into that one view
 * tree. getRoot returns the scroll view itself as the top-level view.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class FragmentMonthBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot's covariant return gives callers scroll-view methods
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView monthDate;

  /**
   * A FrameLayout, unlike the TextView number fields, so it can hold child views rather than text.
   */
  @NonNull
  public final FrameLayout stepAdMon;

  @NonNull
  public final TextView tvCaloriesNum;

  @NonNull
  public final TextView tvKilometreNum;

  @NonNull
  public final TextView tvRunNum;

  /**
   * Private, so only bind creates instances, and it does so after confirming all six children
   * exist.
   */
  private FragmentMonthBinding(@NonNull NestedScrollView rootView, @NonNull CalendarView calendarView,
      @NonNull TextView monthDate, @NonNull FrameLayout stepAdMon, @NonNull TextView tvCaloriesNum,
      @NonNull TextView tvKilometreNum, @NonNull TextView tvRunNum) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.monthDate = monthDate;
    this.stepAdMon = stepAdMon;
    this.tvCaloriesNum = tvCaloriesNum;
    this.tvKilometreNum = tvKilometreNum;
    this.tvRunNum = tvRunNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this call returns the layout root; attaching, when requested, happens
    // through addView.
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks go from calendarView to tv_run_num, so the message names whichever of these six
    // is the first one missing.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.month_date;
      TextView monthDate = ViewBindings.findChildViewById(rootView, id);
      if (monthDate == null) {
        break missingId;
      }

      id = R.id.step_ad_mon;
      FrameLayout stepAdMon = ViewBindings.findChildViewById(rootView, id);
      if (stepAdMon == null) {
        break missingId;
      }

      id = R.id.tv_calories_num;
      TextView tvCaloriesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesNum == null) {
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

      // The cast requires the root to be a NestedScrollView; a different root type throws even
      // when every child was found.
      return new FragmentMonthBinding((NestedScrollView) rootView, calendarView, monthDate,
          stepAdMon, tvCaloriesNum, tvKilometreNum, tvRunNum);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
