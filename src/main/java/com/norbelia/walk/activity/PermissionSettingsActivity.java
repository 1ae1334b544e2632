/*
 * Permission settings screen with three controls: a back icon that closes it, a row that asks the
 * system for the activity recognition permission, and a button that opens this app's system
 * details page, where the user sets auto-start by hand.
 */
package com.norbelia.walk.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelia.walk.R;

/**
 * 权限设置：运动权限、自启动
 */
public class PermissionSettingsActivity extends AppCompatActivity {
    /**
     * Request code sent with the permission request, so that the result callback can tell this
     * request apart.
     */
    private static final int ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE = 1001;

    ImageView permission_back;
    View run_permission;
    Button bt_self_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        permission_back = findViewById(R.id.permission_back);
        run_permission = findViewById(R.id.run_permission);
        bt_self_start = findViewById(R.id.bt_self_start);

        permission_back.setOnClickListener(v -> finish());
        // 申请运动权限
        run_permission.setOnClickListener(v -> requestPermissions(
                new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE));
        // 打开本应用的系统设置页，由用户设置自启动
        bt_self_start.setOnClickListener(v -> {
            // The details screen needs a package URI naming the app, built from the package name
            // with no fragment.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
    }
}
