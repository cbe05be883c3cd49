/*
 * Static holder shared app-wide for the on-duty person's and the auxiliary contact's name, phone,
 * password and ID card.
 */
package com.ixvivel.adw.main.mvp.ui.login.bean;

public class UserInfoBean {

    public static String contactName ; //辅助值班人姓名
    public static String contactPhone ;//辅助值班人手机号
    public static String phoneNum ; //值班人手机号
    public static String pwd ; //值班人密码
    public static String userName ;//值班人姓名
    public static String IdCard;

}
