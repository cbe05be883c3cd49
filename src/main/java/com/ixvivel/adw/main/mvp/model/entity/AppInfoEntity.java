/*
 * Plain data holder for an associated app with a name, a package name and an int icon; icon has a
 * setter but the class offers no getter for it.
 */
package com.ixvivel.adw.main.mvp.model.entity;

/**
 * 关联应用：以 JSON 列表保存在偏好 "addedAppList" 中。
 */
public class AppInfoEntity {

    private String name;
    private String packageName;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
