/*
 * Binds the fragment_statistics layout, whose LinearLayout root holds a month button, a week
 * button, their container and a ViewPager2. The inflate methods build the tree and pass it to
 * bind. bind finds the four children in a fixed order and throws a NullPointerException naming the
 * first absent id. Otherwise it wraps them, together with the root, in an instance with final
 * fields.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.walk.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMonth;

  @NonNull
  public final Button btnWeek;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * A ViewPager2 from androidx.viewpager2, found by id like the other views; its pages are
   * supplied by whoever sets its adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind creates instances, after all four lookups succeed.
   */
  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull Button btnMonth,
      @NonNull Button btnWeek, @NonNull LinearLayout buttonContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnMonth = btnMonth;
    this.btnWeek = btnWeek;
    this.buttonContainer = buttonContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so this call returns the layout root; addView then attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids here are used exactly as written, and the lookups run in the order btnMonth,
    // btnWeek, buttonContainer, viewPager, which decides which id an error names.
    missingId: {
      id = R.id.btnMonth;
      Button btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      Button btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, so any other root type throws even when all four
      // children were found.
      return new FragmentStatisticsBinding((LinearLayout) rootView, btnMonth, btnWeek,
          buttonContainer, viewPager);
    }
    // The message carries the resource name of the first missing id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
