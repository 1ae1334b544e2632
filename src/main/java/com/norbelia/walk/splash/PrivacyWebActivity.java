/*
 * Shows one of two agreement web pages in a WebViewFragment2, using the URL and type passed in the
 * starting intent, and finishes when a WebBackMain event arrives. It registers with MyEventBus in
 * onCreate and unregisters in onDestroy, so the subscriber method can receive events only while
 * the activity exists.
 */
package com.norbelia.walk.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norbelia.walk.R;
import com.norbelia.walk.event.Event;
import com.norbelia.walk.event.MyEventBus;
import com.norbelia.walk.event.MySubscribe;
import com.norbelia.walk.fragment.WebViewFragment2;

public class PrivacyWebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // 获取Intent传递的数据
        String url = getIntent().getStringExtra("url");
        int type = getIntent().getIntExtra("type",-1);
        // A type of 1 gives the privacy title; any other value, including the default -1 when the
        // extra is absent, gives the user-agreement title.
        String title =type==1?"隐私协议":"用户协议";
        // On recreation the fragment manager restores the earlier fragment, so adding it again is
        // skipped; with a null URL no fragment is shown at all.
        if (url != null && savedInstanceState == null) {
            WebViewFragment2 webViewFragment = WebViewFragment2.newInstance(url, title,true);

            // 开始一个FragmentTransaction，把Fragment放入Activity的布局中
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, webViewFragment);
            transaction.commit();
        }
        MyEventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyEventBus.unregister(this);
    }
    // 订阅WebBackMain事件
    @MySubscribe
    public void BackMain(Event.WebBackMain event) {

        // Closing the activity here returns the user to whatever screen started it.
        finish();

    }
}
