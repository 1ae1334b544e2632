/*
 * Callback for code that runs after a dialog closes.
 */
package com.norbelia.walk.interfaces;

/**
 * 弹窗关闭回调
 */
public interface DialogCallback {
    void onDialogClosed();
}
