package com.ixvivel.adw.main.mvp.ui.base;

/**
 * 所有接口返回实体的基类。action 是 presenter 交给 view 之前设置的请求编号，view 据此区分是哪个请求的结果。
 */
public class BaseEntity {

    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
