/*
 * Pairs the view and presenter interfaces for the personal-info screen. Presenter methods start
 * requests, and the view receives results through a showContent overload or failures through
 * error.
 */
package com.ixvivel.adw.main.mvp.ui.mine.model;

import com.ixvivel.adw.main.mvp.presenter.BasePresenter;
import com.ixvivel.adw.main.mvp.presenter.BaseView;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.util.Map;

public class MineContract {
    public interface View extends BaseView {
        /**
         * Java picks the overload from the argument's static type, so a BaseEntity argument goes
         * to the next method and any other object lands here.
         */
        void showContent(Object o);
        void showContent(BaseEntity entity);
        void error(Throwable throwable);
    }

    public interface PerSenter extends BasePresenter<View> {
        void getUserInfo();//获取个人信息
        void getVipInfo();//获取会员信息
        void getListByUser();//获取紧急联系人列表
        void deleteContact(String contactId);//删除紧急联系人
        void resetPwd(String oldPwd, String newPwd);//重置密码
        void saveImg(String imgPath);//保存头像
        void updataUserInfo(Map<String, String> map);//更新个人信息到服务器
        /**
         * MinePresenter overrides this by types alone and passes its arguments on in order as
         * chargeMonth, payType and tel.
         */
        void onlineRecharge(int rechargeType, int month, String payType);//会员充值接口
        void onWarning(Map<String, String> map);//从服务器获取三级联动code
    }
}
