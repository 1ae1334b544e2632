/*
 * Binds the dialog_rule layout, whose only required child is the tv_rule TextView, to a holder
 * rooted in a LinearLayout. With a single view to find, bind checks it directly instead of using a
 * labeled block. It throws a NullPointerException naming the id when that view is absent.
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

public final class DialogRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRule;

  private DialogRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate from attaching and returning the parent; addView below attaches only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleBinding bind(@NonNull View rootView) {
    int id = R.id.tv_rule;
    TextView tvRule = ViewBindings.findChildViewById(rootView, id);
    // On null, the exception message carries the resource name of tv_rule rather than its numeric
    // value.
    if (tvRule == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with tvRule non-null; the cast requires the root to be a LinearLayout.
    return new DialogRuleBinding((LinearLayout) rootView, tvRule);
  }
}
