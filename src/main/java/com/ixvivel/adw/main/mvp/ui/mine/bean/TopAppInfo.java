/*
 * Mutable holder for an app name, package name and activity class name. Its toString joins the
 * last two, so a package "a.b" with activity "a.b.Main" prints "a.b->a.b.Main".
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

public class TopAppInfo {
    public String topAppName;
    /**
     * The package and activity default to "" so toString prints "->" rather than "null->null"
     * before they are set; topAppName has no default and starts null.
     */
    public String topPkgName = "";
    public String topActivityClassName = "";

    public String getTopAppName() {
        return topAppName;
    }

    public void setTopAppName(String topAppName) {
        this.topAppName = topAppName;
    }

    public void setTopPkgName(String topPkgName) {
        this.topPkgName = topPkgName;
    }

    public String getTopPkgName() {
        return topPkgName;
    }

    public void setTopActivityClassName(String topActivityClassName) {
        this.topActivityClassName = topActivityClassName;
    }

    public String getTopActivityClassName() {
        return topActivityClassName;
    }

    @Override
    public String toString() {
        return topPkgName + "->" + topActivityClassName;
    }
}
