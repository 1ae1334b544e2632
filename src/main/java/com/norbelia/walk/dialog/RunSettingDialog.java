/*
 * A modal dialog for setting a step goal between 2000 and 50000, stored under the key
 * run_goal_num. onCreate loads the stored goal into inputValue, defaulting to 10000. A text
 * watcher parses each edit into inputValue and shows a range or format error. Save stores
 * inputValue only when it is in range, then dismisses and notifies the callback. Outside touches
 * and the back key do not close the dialog; only the two buttons do.
 */
package com.norbelia.walk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.norbelia.walk.R;
import com.norbelia.walk.interfaces.DialogCallback;
import com.norbelia.walk.util.SharedPreferencesUtils;

public class RunSettingDialog extends Dialog {
    private Button bt_close, bt_save;
    private EditText editText;
    /**
     * The text watcher and the save handler share this value. It starts at the stored goal and
     * afterwards holds the last text that parsed as an int.
     */
    private int inputValue;
    private boolean hasPressConfirm = false;
    private DialogCallback dialogCallback;

    public RunSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置对话框的布局文件
        setContentView(R.layout.dialog_run_setting);

        // 不允许点击空白处关闭对话框
        this.setCanceledOnTouchOutside(false);

        // 初始化视图
        editText = findViewById(R.id.ed_high_input);
        bt_close = findViewById(R.id.bt_close);
        bt_save = findViewById(R.id.bt_save);

        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(getContext());
        // 10000 is used when nothing is stored yet, so tapping save on an untouched field writes
        // 10000 back.
        inputValue = sp.getInt("run_goal_num",10000);

        // 添加文本变化监听器以实时显示错误
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Clearing the field returns here without an error and without changing
                // inputValue, so save then uses the last parsed value.
                if (input.isEmpty()) {
                    return;
                }

                try {
                    // Example: typing 1500 sets inputValue to 1500 and shows the minimum error, so
                    // save does nothing. Text that does not fit in an int throws and leaves
                    // inputValue unchanged.
                    inputValue = Integer.parseInt(input);
                    // 显示实时验证消息
                    if (inputValue < 2000) {
                        editText.setError("最小值为 2000");
                    } else if (inputValue > 50000) {
                        editText.setError("最大值为 50000");
                    }
                } catch (NumberFormatException e) {
                    editText.setError("请输入有效的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 关闭按钮点击事件
        bt_close.setOnClickListener(v -> {
            // 由于设置为false无法通过空白处关闭dialog，只能通过view关闭，因此主动调用dismiss
            dismiss();
        });

        // 确定按钮点击事件
        bt_save.setOnClickListener(v -> {
            // The bounds match the watcher and are inclusive, so both 2000 and 50000 are accepted
            // and saved.
            if (inputValue >= 2000 && inputValue <= 50000) {
                sp.putInt("run_goal_num",inputValue);
                dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onDialogClosed();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches return false before reaching super.onTouchEvent, so they are not handled
        // by the dialog's default touch code.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return false; // 忽略点击空白处
        }
        return super.onTouchEvent(event);
    }

    /**
     * The super call is left out, so the back key does not cancel the dialog.
     */
    @Override
    public void onBackPressed() {
        // 重写返回按钮的行为，什么都不做
    }

    public void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }
}
