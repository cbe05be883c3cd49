package com.ixvivel.adw.main.mvp.model.entity;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

/**
 * 天气接口的返回，界面不读取其中任何字段。
 */
public class WeatherEntity extends BaseEntity {
}
