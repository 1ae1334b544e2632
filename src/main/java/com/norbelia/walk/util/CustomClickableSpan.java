/*
 * ClickableSpan that forwards a click on its text range to a View.OnClickListener, so callers pass
 * a lambda instead of writing a subclass.
 */
package com.norbelia.walk.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字，点击交给监听处理
 */
public class CustomClickableSpan extends ClickableSpan {
    private final View.OnClickListener listener;

    public CustomClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
