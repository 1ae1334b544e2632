/*
 * A dialog that shows fixed BMI category ranges. It uses a custom window background and closes
 * when the user touches outside it.
 */
package com.norbelia.walk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norbelia.walk.R;

public class RuleDialog extends Dialog {

    TextView tv_rule;

    public RuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置对话框的布局文件
        setContentView(R.layout.dialog_rule);

        // 允许点击空白处关闭，并设置背景
        this.setCanceledOnTouchOutside(true);
        // The dialog's window exists by this point in onCreate, so its background can be replaced
        // here.
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_background_blue));

        // 初始化视图

        tv_rule = findViewById(R.id.tv_rule);
        // The four lines are ranges in increasing order; for example, a BMI of 22 falls in the
        // second range and 28.0 in the fourth.
        tv_rule.setText((
                "1)偏低：BMI 低于 18.5\n" +
                "2)正常：BMI 在 18.5 - 23.9 \n" +
                "3)超重：BMI 在 24 - 27.9 之间\n" +
                "4)肥胖：BMI 达到 28 及以上"
        ));

    }
}
