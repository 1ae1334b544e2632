/*
 * Shows the app version and one line of text holding two tappable agreement titles. Tapping a
 * title opens PrivacyWebActivity with that document's URL and a numeric type. All views are looked
 * up and wired once in onCreate, and the back icon finishes the activity.
 */
package com.norbelia.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelia.walk.R;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.splash.PrivacyWebActivity;
import com.norbelia.walk.util.CustomClickableSpan;
import com.norbelia.walk.util.DeviceUtil;

public class AboutMyActivity extends AppCompatActivity {
    TextView about_version,agreement;
    ImageView about_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // Clearing the translucent flag and asking for a fullscreen layout lets content draw under
        // a transparent status bar, and the light-status-bar flag switches its icons to dark.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        about_version = findViewById(R.id.about_version);
        agreement = findViewById(R.id.agreement);
        about_back = findViewById(R.id.about_back);
        String versions = "当前版本:"+ DeviceUtil.getAppVersion(AboutMyActivity.this);
        about_version.setText(versions);
        // The span offsets below are fixed to this text. Each bracketed title is 6 characters, so
        // the first title spans 0 to 6, the space is at 6, and the second title spans 7 to 13.
        // Editing this string means updating both start values.
        SpannableString tips = new SpannableString("《用户协议》 《隐私政策》");
        setTextLink(tips,"《隐私政策》",7,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMyActivity.this, PrivacyWebActivity.class);
                intent.putExtra("url", Global.privacyAgreement);
                // Type 1 marks the privacy policy and type 2 the user agreement, so the receiving
                // activity can tell the two apart.
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        setTextLink(tips,"《用户协议》",0,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMyActivity.this, PrivacyWebActivity.class);
                intent.putExtra("url", Global.userAgreement);
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
        agreement.setText(tips);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither title would respond to taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setClickable(true);
        about_back.setOnClickListener(v -> finish());
    }

    /**
     * 设置关键字点击
     */
    private void setTextLink(SpannableString spannableString, String text, int start, View.OnClickListener listener){
        // Only the length of text is used and the string is never searched for, so start must
        // already be its real position: 7 + 6 gives end 13 for the privacy title.
        int end = start + text.length();

        // 创建一个可点击的 Span
        ClickableSpan clickableSpan = new CustomClickableSpan(listener);

        // 应用到 SpannableString 上
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Only delegates to the superclass; no extra teardown is needed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
