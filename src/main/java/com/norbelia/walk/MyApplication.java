/*
 * Sets up process-wide services at startup: Umeng pre-initialization with a key and channel name,
 * then ARouter and the two shared library modules. Keeps the application context in a static
 * field.
 */
package com.norbelia.walk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selberen.library_business.LibraryBusinessApplication;
import com.selberen.library_common.LibraryCommon;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.util.PackageUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * 主应用
 */
public class MyApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so getContext returns null only until onCreate runs.
        mContext = this;
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(this, Global.umKey, PackageUtil.getUmengChannelName(this));
        ARouter.init(this);
        LibraryCommon.init(this);
        LibraryBusinessApplication.init(this);
        Log.d("myapplication","开广告");
    }

    public static Context getContext() {
        return mContext;
    }
}
