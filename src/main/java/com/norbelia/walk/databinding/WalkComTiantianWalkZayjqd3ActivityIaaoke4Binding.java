/*
 * Holds typed references to the LinearLayout root of an inflated layout and its required tv_text
 * TextView. Both inflate methods create the view and finish through bind. bind looks up the text
 * view and builds the wrapper, or throws naming the missing id.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class WalkComTiantianWalkZayjqd3ActivityIaaoke4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private WalkComTiantianWalkZayjqd3ActivityIaaoke4Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkComTiantianWalkZayjqd3ActivityIaaoke4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkComTiantianWalkZayjqd3ActivityIaaoke4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, so bind gets the layout's own
    // root while the parent's layout params still apply. When attachToParent is true, addView
    // attaches the root and assumes parent is non-null.
    View root = inflater.inflate(R.layout.walk_com_norbelia_walk_zayjqd3_activity_iaaoke4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkComTiantianWalkZayjqd3ActivityIaaoke4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the lookup fails, break skips the return and keeps id, so the resource name can be put in
    // the exception; a root of another type fails the LinearLayout cast.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new WalkComTiantianWalkZayjqd3ActivityIaaoke4Binding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
