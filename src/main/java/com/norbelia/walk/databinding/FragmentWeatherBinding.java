/*
 * Binds the weather layout, whose ConstraintLayout root holds one FrameLayout. Both inflate
 * overloads go through bind, which resolves that FrameLayout or throws a NullPointerException with
 * its resource name, so a returned binding always holds both views.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id and stored as is; the binding adds no child and no fragment to it.
   */
  @NonNull
  public final FrameLayout containerForNestedFragment;

  private FragmentWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerForNestedFragment) {
    this.rootView = rootView;
    this.containerForNestedFragment = containerForNestedFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added with addView afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.container_for_nested_fragment;
      FrameLayout containerForNestedFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerForNestedFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_weather is not a ConstraintLayout.
      return new FragmentWeatherBinding((ConstraintLayout) rootView, containerForNestedFragment);
    }
    // id is still R.id.container_for_nested_fragment here, as it is the only lookup made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
