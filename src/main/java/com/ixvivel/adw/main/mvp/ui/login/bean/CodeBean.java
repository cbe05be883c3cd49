/*
 * Result-only response holding code, success and message, all read-only here; they default to 0,
 * false and null when absent.
 */
package com.ixvivel.adw.main.mvp.ui.login.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 只带结果的通用返回：code 为 0 且 success 为 true 表示成功，message 是给用户看的提示。
 */
public class CodeBean extends BaseEntity {

    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
