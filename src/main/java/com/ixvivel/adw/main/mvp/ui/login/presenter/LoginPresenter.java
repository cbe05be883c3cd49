/*
 * Turns login-screen requests into MainInteractor calls and hands each Disposable to the inherited
 * addSubscrebe. On success it stamps the reply with a request-specific action code (reset 9, login
 * 14, SMS 3, register 13, contact 12, image code 4, SMS check 5) and passes it to
 * mView.showContent. Every failure goes to mView.error. The interactor field is filled by member
 * injection after construction, so it must be set before any request method runs.
 */
package com.ixvivel.adw.main.mvp.ui.login.presenter;

import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;
import com.ixvivel.adw.main.mvp.presenter.RxPresenter;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.login.model.LoginContract;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity;
import com.ixvivel.adw.network.IGetDataDelegate;
import com.ixvivel.adw.utils.SystemUtil;

import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.PerSenter {
    /**
     * Field-injected by LoginPresenter_MembersInjector, not by the constructor, so it is null on a
     * bare new LoginPresenter().
     */
    @Inject
    MainInteractor interactor;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void resetPwd(String phone, String pwd, String phoneCode) {
        // This method calls no checkNet, so an offline request still reaches the interactor and
        // any failure comes back through getDataError.
        addSubscrebe(interactor.resetPwd(phone,pwd, phoneCode, new IGetDataDelegate<LoginBean>() {
            @Override
            public void getDataSuccess(LoginBean bean) {
                // Action 9 marks this bean as the password-reset reply for the view's showContent
                // dispatch.
                bean.setAction(9);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }


    @Override
    public void getData() {
    }


    @Override
    public void login(String phone,String pwd) {
        // checkNet has already reported the offline error to the view, so returning here avoids a
        // second error callback.
        if (checkNet()) return;
        addSubscrebe(interactor.login(phone,pwd, new IGetDataDelegate<LoginBean>() {
            @Override
            public void getDataSuccess(LoginBean bean) {
                // Action 14 identifies the login reply.
                bean.setAction(14);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }

    @Override
    public void sendSMS(String phone,String type) {
        if (checkNet()) return;
        addSubscrebe(interactor.sendCode(phone,type, new IGetDataDelegate<RegisterBean>() {
            @Override
            public void getDataSuccess(RegisterBean bean) {
                // Action 3 identifies the SMS-send reply. The sendImgCode and smsVerification
                // replies use 4 and 5 instead.
                bean.setAction(3);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }


    @Override
    public void register(String phone, Map<String, String> map) {
        if (checkNet()) return;
        // The phone is passed separately from the map of other registration fields. The reply is
        // tagged with action 13.
        addSubscrebe(interactor.register(phone, map, new IGetDataDelegate<RegisterBean>() {
            @Override
            public void getDataSuccess(RegisterBean bean) {
                bean.setAction(13);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }

    /**
     * Returns true when offline after sending a "network error" Throwable to mView.error, so
     * callers write "if (checkNet()) return;". It returns false when connected and leaves the view
     * untouched.
     */
    private boolean checkNet() {
        if (!SystemUtil.isNetworkConnected()) {
            mView.error(new Throwable("网络异常"));
            return true;
        }
        return false;
    }

    @Override
    public void setContactInfo(ContactEntity entity) {
        if (checkNet()) return;
        addSubscrebe(interactor.updataContact(entity, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean bean) {
                // Action 12 identifies the contact-update reply, which arrives as a CodeBean
                // rather than a RegisterBean.
                bean.setAction(12);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }

    @Override
    public void sendImgCode(String phone,String type) {
        if (checkNet()) return;
        addSubscrebe(interactor.sendImgCode(phone,type, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean bean) {
                bean.setAction(4);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }

    @Override
    public void smsVerification(String account,String smsCode,String type) {
        if (checkNet()) return;
        // The account, code and type are forwarded unchanged. A success is tagged with action 5.
        addSubscrebe(interactor.sendSmsVerification(account, smsCode,type, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean bean) {
                bean.setAction(5);
                mView.showContent(bean);

            }

            @Override
            public void getDataError(Throwable e) {
                mView.error(e);

            }
        }));

    }


}
