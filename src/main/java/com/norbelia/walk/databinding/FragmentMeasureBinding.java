/*
 * Binds the fragment_measure layout, a RelativeLayout root that holds one FrameLayout container.
 * bind keeps the labeled-block pattern even with a single lookup. As a result, a missing container
 * still produces a NullPointerException that names its id.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class FragmentMeasureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this class holds; callers reach anything else in the layout through it or
   * through the root.
   */
  @NonNull
  public final FrameLayout fragmentMeasureContainer;

  private FragmentMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentMeasureContainer) {
    this.rootView = rootView;
    this.fragmentMeasureContainer = fragmentMeasureContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent is used only to build
    // layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_measure_container;
      FrameLayout fragmentMeasureContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeasureContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, which matches the type getRoot returns.
      return new FragmentMeasureBinding((RelativeLayout) rootView, fragmentMeasureContainer);
    }
    // Runs only after the break, with id naming fragment_measure_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
