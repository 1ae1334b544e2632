/*
 * Builds the profile screen: shows stored height and weight with a BMI label, and wires rows that
 * open other activities, an edit dialog, a rule dialog and a bottom-sheet feedback form. Height
 * and weight live in SharedPreferencesUtils under self_high and self_weigh; both the initial
 * display and the edit dialog's callback read those keys and recompute BMI through the static
 * calculateBMI and getWeightCategory. Feedback flows from showBottomSheetDialog to setFeedback,
 * which posts the text and closes the sheet on success.
 */
package com.norbelia.walk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.norbelia.walk.R;
import com.norbelia.walk.activity.AboutMyActivity;
import com.norbelia.walk.activity.PermissionSettingsActivity;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.dialog.EditSelfInfoDialog;
import com.norbelia.walk.dialog.RuleDialog;
import com.norbelia.walk.httpUtil.HttpUtil;
import com.norbelia.walk.httpUtil.api;
import com.norbelia.walk.splash.PrivacyWebActivity;
import com.norbelia.walk.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends Fragment {

    LinearLayout about_my, privacy_agreement, user_agreement, feedback, ly_permission, iv_rule;
    LinearLayout ly_edit;
    TextView tv_weight, tv_height, tv_bmi;

    /**
     * Ad slot, made visible only when the ad branch near the end of onCreateView runs.
     */
    FrameLayout step_ad_my;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);

        // The edit-dialog callback captures this instance to re-read the saved profile later.
        SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(getActivity());

        // Initialize views
        about_my = view.findViewById(R.id.about_my);
        privacy_agreement = view.findViewById(R.id.privacy_agreement);
        user_agreement = view.findViewById(R.id.user_agreement);
        feedback = view.findViewById(R.id.feedback);
        ly_permission = view.findViewById(R.id.ly_permission);
        ly_edit = view.findViewById(R.id.ly_edit);
        // The weight text goes into the view with ID large_calorie.
        tv_weight = view.findViewById(R.id.large_calorie);
        tv_height = view.findViewById(R.id.tv_height);
        tv_bmi = view.findViewById(R.id.tv_bmi);
        iv_rule = view.findViewById(R.id.iv_rule);
        step_ad_my = view.findViewById(R.id.step_ad_my);

        // Set click listeners
        about_my.setOnClickListener(v -> {
            // Each listener checks getActivity() because a click can arrive after the fragment is
            // detached.
            if (getActivity() != null) {
                // 创建跳转到新 Activity 的 Intent
                Intent intent = new Intent(getActivity(), AboutMyActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Both agreement rows open PrivacyWebActivity and differ only in the url and type extras:
        // 1 here, 2 for the user agreement.
        privacy_agreement.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PrivacyWebActivity.class);
                intent.putExtra("url", Global.privacyAgreement);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
            }
        });

        user_agreement.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PrivacyWebActivity.class);
                intent.putExtra("url", Global.userAgreement);
                intent.putExtra("type", 2);
                getActivity().startActivity(intent);
            }
        });

        // Handle feedback logic (submit user feedback)
        feedback.setOnClickListener(v -> {
            showBottomSheetDialog();
        });

        ly_permission.setOnClickListener(v -> {
            if (getActivity() != null) {
                // 创建跳转到新 Activity 的 Intent
                Intent intent = new Intent(getActivity(), PermissionSettingsActivity.class);
                getActivity().startActivity(intent);
            }
        });

        ly_edit.setOnClickListener(v -> {
            if (getActivity() != null) {
                EditSelfInfoDialog editSelfInfoDialog = new EditSelfInfoDialog(getActivity());
                // When the dialog invokes this, height, weight and BMI are re-read from
                // preferences, so the dialog must store self_high and self_weigh as whole-number
                // strings for BMI to be non-zero.
                editSelfInfoDialog.setDialogCallback(() -> {
                    tv_height.setText(preferencesUtils.getString("self_high", "0"));
                    tv_weight.setText(preferencesUtils.getString("self_weigh", "0"));
                    if (getActivity() != null) {
                        tv_bmi.setText(getWeightCategory(calculateBMI(getActivity()))+" | BMI指数："+calculateBMI(getActivity()));
                    }
                });
                if (editSelfInfoDialog.getWindow() != null) {
                    // Color int 0 is fully transparent, so only the dialog layout's own background
                    // is drawn.
                    editSelfInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                editSelfInfoDialog.show();
            }
        });

        // Stored strings are shown as they are, with "0" when a key is unset.
        tv_height.setText(preferencesUtils.getString("self_high", "0"));
        tv_weight.setText(preferencesUtils.getString("self_weigh", "0"));

        if (getActivity() != null) {
            // calculateBMI runs twice with the same result; e.g. height 170 and weight 65 give 正常
            // | BMI指数：22.5.
            tv_bmi.setText(getWeightCategory(calculateBMI(getActivity()))+" | BMI指数："+calculateBMI(getActivity()));
        }

        iv_rule.setOnClickListener(v -> {
            if (getActivity() != null) {
                RuleDialog ruleDialog = new RuleDialog(getActivity());
                ruleDialog.show();
            }
        });

        // The ad loads only while Global.showMyFragmentAd is false, and the container is made
        // visible right after the load call.
        if(!Global.showMyFragmentAd){
            if (getActivity() != null) {
                AdvertCoverHelper.loadAdvertByCoverXxl(getActivity(), VarConfig.Companion.getADVERT_MINE_XXL_INFO(),step_ad_my,30.0F);
                step_ad_my.setVisibility(View.VISIBLE);
            }
        }


        return view;
    }

    /**
     * Close dismisses the sheet; submit forwards only non-empty text, and the sheet stays open
     * until the request succeeds.
     */
    private void showBottomSheetDialog() {
        if (getActivity() != null) {
            // 创建 BottomSheetDialog
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
            // A null parent means layout params on the XML root are not applied; the sheet
            // supplies its own container.
            View bottomSheetView = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
            bottomSheetDialog.setContentView(bottomSheetView);

            // 设置弹窗的软键盘模式
            if (bottomSheetDialog.getWindow() != null) {
                // ADJUST_RESIZE shrinks the window above the keyboard so the text field and button
                // stay reachable.
                bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            // 初始化弹窗中的控件
            ImageView ivClose = bottomSheetView.findViewById(R.id.iv_close);
            EditText editText = bottomSheetView.findViewById(R.id.et_feedback);
            Button btFeed = bottomSheetView.findViewById(R.id.bt_feed);

            // 设置关闭按钮点击事件
            ivClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

            // 设置提交按钮点击事件
            btFeed.setOnClickListener(v -> {
                // Whitespace-only text counts as non-empty and is still sent.
                if(!editText.getText().toString().isEmpty()){
                    setFeedback(bottomSheetDialog,editText.getText().toString());
                }
            });

            // 弹出弹窗
            bottomSheetDialog.show();
        }
    }

    /**
     * Sends the text as form field "feedback" to api.addFeedback; only onSuccess dismisses the
     * sheet, and onFailure does nothing, leaving the typed text in place.
     */
    private void setFeedback(BottomSheetDialog bottomSheetDialog, String message){
        if (getActivity() != null) {
            Map<String, String> formData = new HashMap<>();
            formData.put("feedback", message);
            HttpUtil.sendPostRequest(getActivity(), api.addFeedback, new HttpUtil.HttpCallback() {
                 @Override
                 public void onSuccess(String response) {
                     bottomSheetDialog.dismiss();
                 }

                 @Override
                 public void onFailure(Exception e) {

                 }
             },
                     null,
                    formData);
        }
    }

    // 在 fragment 中计算 BMI 的方法
    public static double calculateBMI(Context context) {
        // Parses both preference strings as int, takes height in centimetres and rounds to one
        // decimal: 170 and 65 give 65 / (1.7 × 1.7) ≈ 22.49, so 22.5.
        try {
            // 获取 SharedPreferencesUtils 实例
            SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(context);

            // 获取身高和体重并转换为整型
            int height = Integer.parseInt(preferencesUtils.getString("self_high", "0"));
            // A decimal or non-numeric value such as "65.5" makes parseInt throw, and the catch
            // returns 0.
            int weight = Integer.parseInt(preferencesUtils.getString("self_weigh", "0"));

            // 打印调试信息
            Log.d("BMI", "Height: " + height);
            Log.d("BMI", "Weight: " + weight);

            // Requiring both to be positive avoids dividing by a zero height.
            if (height > 0 && weight > 0) {
                // 将身高从厘米转换为米
                double heightInMeters = height / 100.0;

                // 计算 BMI
                double bmi = weight / (heightInMeters * heightInMeters);

                // 打印 BMI 计算结果
                Log.d("BMI", "Calculated BMI: " + bmi);

                // 保留一位小数
                return Math.round(bmi * 10.0) / 10.0;
            } else {
                // A result of 0 falls in getWeightCategory's below-18.5 band, so missing data is
                // labelled 偏低.
                return 0;  // 数据无效，返回0
            }
        } catch (Exception e) {
            Log.d("BMI", "出错: " + e.getMessage());
            return 0;  // 出错时返回0
        }
    }

    /**
     * Bands are half-open: below 18.5, [18.5, 24), [24, 28), and 28 or more; e.g. exactly 24.0
     * gives 超重 and 28.0 gives 肥胖.
     */
    public static String getWeightCategory(double bmi) {
        if (bmi < 18.5) {
            return "偏低";
        } else if (bmi >= 18.5 && bmi < 24.0) {
            return "正常";
        } else if (bmi >= 24.0 && bmi < 28.0) {
            return "超重";
        } else {
            return "肥胖";
        }
    }
}
