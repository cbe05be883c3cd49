/*
 * Defines the login screen's MVP contract. The view gets replies through overloaded showContent
 * calls and failures through error. The presenter exposes one method per server request.
 * LoginPresenter tags each reply bean with an action number before calling showContent, so the
 * view can tell which request answered.
 */
package com.ixvivel.adw.main.mvp.ui.login.model;

import com.ixvivel.adw.main.mvp.presenter.BasePresenter;
import com.ixvivel.adw.main.mvp.presenter.BaseView;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity;

import java.util.Map;

public class LoginContract {

  public interface View extends BaseView {
    /**
     * Receives typed reply beans. Implementations tell the replies apart by getAction().
     */
    void showContent(BaseEntity bean);
    void showContent(Object bean);
    void error(Throwable e);
  }


  public interface PerSenter extends BasePresenter<View> {


    void getData();

    void login(String phone,String pwd);

    void sendSMS(String phone,String type);

    void register(String phone, Map<String, String> map);

    void setContactInfo(ContactEntity entity);

    void sendImgCode(String phone,String type);

    void resetPwd(String phone, String pwd, String phoneCode);

    void smsVerification(String account,String smsCode,String type);

  }




  }
