/*
 * Binds the top-notification layout, whose FrameLayout root is exposed both as rootView and as
 * topNotificationLayout, plus one message TextView below it. Both inflate overloads reach bind,
 * which needs only the message id to be found; once it is, the two FrameLayout fields refer to the
 * same object.
 */
package com.norbelia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.walk.R;

public final class LayoutTopNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final FrameLayout topNotificationLayout;

  @NonNull
  public final TextView topNotificationMessage;

  private LayoutTopNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout topNotificationLayout, @NonNull TextView topNotificationMessage) {
    this.rootView = rootView;
    this.topNotificationLayout = topNotificationLayout;
    this.topNotificationMessage = topNotificationMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup, as findChildViewById searches only below
      // rootView; this cast also throws ClassCastException for a root that is not a FrameLayout.
      FrameLayout topNotificationLayout = (FrameLayout) rootView;

      // The only id checked, so it is the only one that can appear in the error message.
      id = R.id.top_notification_message;
      TextView topNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (topNotificationMessage == null) {
        break missingId;
      }

      return new LayoutTopNotificationBinding((FrameLayout) rootView, topNotificationLayout,
          topNotificationMessage);
    }
    // id is always assigned before this point, since the only break follows its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
