package com.ixvivel.adw.main.mvp.presenter;

/**
 * mvp的view层代理接口
 */
public interface BaseView {
}
