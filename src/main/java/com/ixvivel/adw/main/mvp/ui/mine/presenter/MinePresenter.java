/*
 * Turns requests from the personal-info screen into MainInteractor calls, each passing an
 * IGetDataDelegate callback and handing the returned subscription to addSubscrebe. Most success
 * callbacks stamp the result with an action number (16 user and VIP info, 18 logout, 8 delete, 9
 * password, 10 avatar, 11 profile, 15 recharge, 17 payment status) so the view's showContent can
 * tell results apart; most failures go to mView.error. onWarning and getWarnStates instead write
 * the shared warning status in UserManager and the saved "warnCode" preference, and ignore errors.
 */
package com.ixvivel.adw.main.mvp.ui.mine.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.ixvivel.adw.App;
import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;
import com.ixvivel.adw.main.mvp.presenter.RxPresenter;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity1;
import com.ixvivel.adw.main.mvp.ui.mine.bean.PayResultEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.RechargeInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.VIPEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.WarnBean;
import com.ixvivel.adw.main.mvp.ui.mine.bean.WarnEntity;
import com.ixvivel.adw.main.mvp.ui.mine.model.MineContract;
import com.ixvivel.adw.network.IGetDataDelegate;
import com.ixvivel.adw.utils.LocationUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.util.Map;

import javax.inject.Inject;

/**
 * 功能: 个人信息
 */

public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.PerSenter {

    /**
     * Set by MinePresenter_MembersInjector after construction, so it is null on a presenter made
     * with plain new and every request method would fail.
     */
    @Inject
    MainInteractor interactor;

    /**
     * Lets Dagger construct the presenter; MinePresenter_Factory.get then injects the interactor
     * field.
     */
    @Inject
    public MinePresenter() {
    }

    @Override
    public void getUserInfo() {
        // The token is read from UserManager when the call starts, so a token changed later does
        // not affect a request already sent.
        addSubscrebe(interactor.getUserInfo(UserManager.getInstance().getToken(), new IGetDataDelegate<UserInfoEntity>() {
            @Override
            public void getDataSuccess(UserInfoEntity entity) {
                // Action 16 is shared with getVipInfo, so the view must tell user info and VIP
                // info apart by entity type.
                entity.setAction(16);
                mView.showContent(entity);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }

    @Override
    public void getVipInfo() {
        addSubscrebe(interactor.getVipInfo(new IGetDataDelegate<VIPEntity>() {
            @Override
            public void getDataSuccess(VIPEntity entity) {
                entity.setAction(16);
                mView.showContent(entity);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }


    /**
     * 退出登录
     */
    public void loginOut() {
        // Not part of MineContract.PerSenter, so callers need a MinePresenter reference rather
        // than the interface.
        addSubscrebe(interactor.loginOut(new IGetDataDelegate<LoginBean>() {
            @Override
            public void getDataSuccess(LoginBean bean) {
                bean.setAction(18);
                mView.showContent(bean);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }

    @Override
    public void getListByUser() {
        // The contact list result gets no action number, so the view has to recognise it by its
        // type.
        addSubscrebe(interactor.getListByUser(UserManager.getInstance().getToken(),
                new IGetDataDelegate<ContactEntity1>() {
                    @Override
                    public void getDataSuccess(ContactEntity1 entity) {
                        mView.showContent(entity);
                    }

                    @Override
                    public void getDataError(Throwable throwable) {
                        mView.error(throwable);
                    }
                }));
    }

    @Override
    public void deleteContact(String contactId) {
        addSubscrebe(interactor.deleteContact(contactId,
                new IGetDataDelegate<CodeBean>() {
                    @Override
                    public void getDataSuccess(CodeBean bean) {
                        bean.setAction(8);
                        mView.showContent(bean);
                    }

                    @Override
                    public void getDataError(Throwable throwable) {
                        mView.error(throwable);
                    }
                }));
    }

    @Override
    public void resetPwd(String oldPwd, String newPwd) {
        // The third interactor argument is always the empty string here.
        addSubscrebe(interactor.resetPwd(oldPwd, newPwd, "",
                new IGetDataDelegate<LoginBean>() {
                    @Override
                    public void getDataSuccess(LoginBean bean) {
                        bean.setAction(9);
                        mView.showContent(bean);
                    }

                    @Override
                    public void getDataError(Throwable throwable) {
                        mView.error(throwable);
                    }
                }));
    }

    @Override
    public void saveImg(String imgPath) {
        addSubscrebe(interactor.saveImg(imgPath, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean bean) {
                bean.setAction(10);
                mView.showContent(bean);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }

    @Override
    public void updataUserInfo(Map<String, String> userInfo) {
        addSubscrebe(interactor.updataUserInfo(userInfo, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean bean) {
                bean.setAction(11);
                mView.showContent(bean);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }

    @Override
    public void onWarning(Map<String, String> map) {
        addSubscrebe(interactor.onWarning(map, new IGetDataDelegate<WarnEntity>() {
            @Override
            public void getDataSuccess(WarnEntity entity) {
                // Both a result code of 1 and a non-empty warning code are required; for example
                // code 1 with warnCode "" takes the else branch and marks the status as
                // NO_WARNING.
                if (entity.getCode()==1&&!TextUtils.isEmpty(entity.getData().getWarnCode())){
                    // Updates the in-memory copy, the saved preference and the UserManager status
                    // together so later reads agree.
                    LocationUtils.warnCode=entity.getData().getWarnCode();
                    SharedPreferencesUtil.setString(App.getInstance(),"warnCode", entity.getData().getWarnCode());//保存三级联动code
                    UserManager.getInstance().setWarnStatue(UserManager.WARNING);//已联动
                }else {
                    UserManager.getInstance().setWarnStatue(UserManager.NO_WARNING);//已取消联动
                    SharedPreferencesUtil.setString(App.getInstance(),"warnCode","");//清除warnCode
                }
            }

            // Errors are dropped: the view is not told and the stored warning state stays as it
            // was.
            @Override
            public void getDataError(Throwable throwable) {

            }
        }));
    }

    /**
     * The interactor receives the three values in this order.
     */
    @Override
    public void onlineRecharge(int chargeMonth,int payType,String tel){
        addSubscrebe(interactor.onlineRecharge(chargeMonth,payType,tel, new IGetDataDelegate<RechargeInfoEntity>() {
            @Override
            public void getDataSuccess(RechargeInfoEntity entity) {
                entity.setAction(15);
                mView.showContent(entity);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }

    /**
     * 获取报警联动状态
     */
    public void getWarnStates(){
        addSubscrebe(interactor.getWarnStates(UserManager.getInstance().getToken(), new IGetDataDelegate<WarnBean>() {
            @Override
            public void getDataSuccess(WarnBean entity) {
                // When linkage is on, the saved warnCode is left as stored; only the off branch
                // clears it.
                if (entity.getData().isIsWarn()){
                    UserManager.getInstance().setWarnStatue(UserManager.WARNING);//已开启
                }else{
                    UserManager.getInstance().setWarnStatue(UserManager.NO_WARNING);//已关闭
                    SharedPreferencesUtil.setString(App.getInstance(),"warnCode","");//清空WarnCode
                }
            }

            @Override
            public void getDataError(Throwable throwable) {

            }
        }));
    }


    /**
     * 发送支付状态给服务器查询
     * @param orderId orderId
     */
    public void sendPayStatus(String orderId){
        // The result is tagged 17 and its payment status logged under the "payinfo" tag before the
        // view sees it.
        addSubscrebe(interactor.sendPayStatus(orderId, new IGetDataDelegate<PayResultEntity>() {
            @Override
            public void getDataSuccess(PayResultEntity entity) {
                entity.setAction(17);
                // Concatenating with "" turns the status into the string Log.i needs, whatever its
                // type.
                Log.i("payinfo","" + entity.getData().getPayStatus());
                mView.showContent(entity);
            }

            @Override
            public void getDataError(Throwable throwable) {
                mView.error(throwable);
            }
        }));
    }
}
