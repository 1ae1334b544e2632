/*
 * Holds one banner in static fields. init inflates it into the activity's content frame; after
 * that, showNotification sets its text and shows it, and hideNotification sets it GONE. Both do
 * nothing before init, and a later init replaces the references.
 */
package com.norbelia.walk.customView;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelia.walk.R;

public class TopNotificationManager {
    private static FrameLayout topNotificationLayout;
    private static TextView notificationMessage;

    public static void init(AppCompatActivity activity) {
        FrameLayout rootLayout = activity.findViewById(android.R.id.content);
        // attachToRoot is false so the root's layout params apply; addView below attaches the
        // banner last, above earlier children.
        topNotificationLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.layout_top_notification, rootLayout, false);
        notificationMessage = topNotificationLayout.findViewById(R.id.top_notification_message);
        rootLayout.addView(topNotificationLayout);
    }

    public static void showNotification(String message) {
        if (topNotificationLayout != null) {
            notificationMessage.setText(message);
            topNotificationLayout.setVisibility(FrameLayout.VISIBLE);
        }
    }

    public static void hideNotification() {
        if (topNotificationLayout != null) {
            topNotificationLayout.setVisibility(FrameLayout.GONE);
        }
    }

    public static void setIcon(int icon) {
        // 可选：在此处设置图标
    }
}
