/*
 * Validates login form fields, returning true on success and otherwise setting an error message on
 * the field and returning false.
 */
package com.ixvivel.adw.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入框校验：不合格时在输入框上标出错误
 */
public class StringUtils {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean checkPhoneNum(EditText editText) {
        // The text is trimmed first, so " 13800000001 " passes while "23800000001" or a 10-digit
        // number fails.
        if (editText.getText().toString().trim().matches("1\\d{10}")) {
            return true;
        }
        editText.setError("手机号码格式有误");
        return false;
    }

    /**
     * 密码不能为空
     */
    public static boolean checkPwd(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            return true;
        }
        editText.setError("密码不能为空");
        return false;
    }
}
