/*
 * A dialog for entering height, weight, birth date and sex. onCreate inflates the layout, looks up
 * the views and wires the listeners. The height and weight fields hide their unit labels while
 * they have focus. The birth field opens a date picker whose result is shown in a separate label,
 * and the two sex rows swap the selected icon. Save writes only height and weight to shared
 * preferences as strings, then notifies the optional callback and closes the dialog.
 */
package com.norbelia.walk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbelia.walk.R;
import com.norbelia.walk.interfaces.DialogCallback;
import com.norbelia.walk.util.DatePickerUtil;
import com.norbelia.walk.util.SharedPreferencesUtils;

public class EditSelfInfoDialog extends Dialog {

    EditText ed_high_input, ed_weight_input;
    TextView tv_cm, tv_kg, ed_bir_input, tv_date,tv_hint_bir;
    Button bt_save;
    LinearLayout ll_male,ll_female;
    ImageView iv_unselected_male, iv_unselected_female;
    /**
     * This is optional and is set through setDialogCallback; when it is null, save still stores
     * the values and dismisses.
     */
    private DialogCallback dialogCallback;

    public EditSelfInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_info);

        // These lookups only work after setContentView, and the fields stay null until onCreate
        // has run, so outside code must not use them before the dialog is shown.
        ed_high_input = findViewById(R.id.ed_high_input);
        ed_weight_input = findViewById(R.id.ed_weight_input);
        bt_save = findViewById(R.id.bt_save);
        tv_cm = findViewById(R.id.tv_cm);
        tv_kg = findViewById(R.id.tv_kg);
        ed_bir_input = findViewById(R.id.ed_bir_input);
        tv_date = findViewById(R.id.tv_date);
        tv_hint_bir = findViewById(R.id.tv_hint_bir);

        ll_male = findViewById(R.id.ll_male);
        ll_female = findViewById(R.id.ll_female);
        iv_unselected_male = findViewById(R.id.iv_unselected_male);
        iv_unselected_female = findViewById(R.id.iv_unselected_female);

        // 处理 EditText 焦点变化
        ed_high_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tv_cm.setVisibility(View.GONE);
            } else {
                // The unit label comes back on focus loss only if the field is blank after
                // trimming, so a field holding only spaces shows the label again.
                if (ed_high_input.getText().toString().trim().isEmpty()) {
                    tv_cm.setVisibility(View.VISIBLE);
                }
            }
        });

        ed_weight_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tv_kg.setVisibility(View.GONE);
            } else {
                // This is the same rule as for height: the kg label reappears only when the
                // trimmed weight text is empty.
                if (ed_weight_input.getText().toString().trim().isEmpty()) {
                    tv_kg.setVisibility(View.VISIBLE);
                }
            }
        });

        // 保存按钮点击事件
        bt_save.setOnClickListener(v -> {
            // Save does nothing unless both fields are non-empty. This check does not trim, so
            // text made only of spaces passes and is stored as it is.
            if (!ed_high_input.getText().toString().isEmpty() &&
                    !ed_weight_input.getText().toString().isEmpty()) {
                SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(getContext());
                sp.putString("self_high", ed_high_input.getText().toString());
                sp.putString("self_weigh", ed_weight_input.getText().toString());

                // The callback runs after both values are handed to SharedPreferencesUtils and
                // before dismiss.
                if (dialogCallback != null) {
                    dialogCallback.onDialogClosed();
                }
                dismiss();
            }
        });
        //选择生日日期
        ed_bir_input.setOnClickListener(v -> {
            // The picker returns the chosen date as a string, which replaces the birth hint;
            // picking again overwrites the shown date.
            DatePickerUtil.showDatePicker(getContext(), selectedDate -> {
                // 在 TextView 中显示选择的日期
                tv_date.setText(selectedDate);
                tv_date.setVisibility(View.VISIBLE);
                tv_hint_bir.setVisibility(View.GONE);
            });
        });

        ll_male.setOnClickListener(v -> {
            //改变性别选中状态
            iv_unselected_male.setImageResource(R.drawable.ic_sex_selected);
            iv_unselected_female.setImageResource(R.drawable.ic_sex_unselected);
        });

        ll_female.setOnClickListener(v -> {
            //改变性别选中状态
            iv_unselected_male.setImageResource(R.drawable.ic_sex_unselected);
            iv_unselected_female.setImageResource(R.drawable.ic_sex_selected);
        });
    }

    /**
     * 设置回调接口
     */
    public void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }
}
