/*
 * Sits between the view and MainInteractor. Each request method starts one interactor call with an
 * IGetDataDelegate callback and passes the returned value to the inherited addSubscrebe. On
 * success most callbacks stamp the response entity with a fixed action number and hand it to
 * mView.showContent; on failure they pass the Throwable to mView.error. The callbacks dereference
 * mView, so a view must be attached while they run, and the interactor field must be injected
 * before any request starts. upDateAPP is the exception: it queries a version endpoint through
 * AllenVersionChecker and builds the update dialog data itself.
 */
package com.ixvivel.adw.main.mvp.presenter;

import android.content.Context;

import com.ixvivel.adw.App;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.model.entity.MarketListEntity;
import com.ixvivel.adw.main.mvp.model.entity.WeatherEntity;
import com.ixvivel.adw.main.mvp.model.interactor.MainInteractor;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeHistoryEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.UserInfoAndCoreEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.network.IGetDataDelegate;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.ToastUtil;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * presenter层
 * 承担了view与model层间的调度者角色
 */
public class MainPresenter extends RxPresenter<MainContract.View>
        implements MainContract.PerSenter {


    /**
     * Set by MainPresenter_MembersInjector.injectInteractor after the no-argument constructor
     * runs. It is package-private so that injector can assign it directly, and it stays null until
     * then.
     */
    @Inject
    MainInteractor interactor;

    /**
     * The constructor MainPresenter_Factory calls; it does no work because the interactor arrives
     * afterwards by field injection.
     */
    @Inject
    public MainPresenter(){

    }

    @Override
    public void getData() {
       // Requests weather data. Unlike the other requests, the entity reaches showContent without
       // an action number, and a toast appears on both paths using the App instance as context.
       this.addSubscrebe(interactor.getWeatherInfo(new IGetDataDelegate<WeatherEntity>() {
           @Override
           public void getDataSuccess(WeatherEntity data) {
               ToastUtil.showToast(App.getInstance(), "-------------getDataSuccess");
               mView.showContent(data);

           }

           @Override
           public void getDataError(Throwable exception) {
               mView.error(exception);
               ToastUtil.showToast(App.getInstance(), "-------------getDataError");
           }
       }));
    }

    @Override
    public void upDateAPP(Context mContext) {
        // Lets AllenVersionChecker run the version request with mContext. The base address comes
        // from the adw.api system property, falling back to a built-in default when that property
        // is unset.
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(System.getProperty("adw.api", "http://api.sample-app.example") + "/member/version/")  //版本API
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // The server's version is offered only when it is newer than the installed one.
                        try {
                            // Expects the payload under a data object holding versionCode, title,
                            // content and downloadUrl; a missing key or malformed body throws and
                            // lands in the catch.
                            JSONObject version = new JSONObject(result).getJSONObject("data");
                            // Compares against the installed versionCode from PackageManager. A
                            // server code of 12 against an installed 12 or 13 returns null, while
                            // 13 against an installed 12 goes on to build the dialog data.
                            if (version.getInt("versionCode") <= mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode) {
                                return null;
                            }
                            return UIData.create().setTitle(version.getString("title")).setContent(version.getString("content")).setDownloadUrl(version.getString("downloadUrl"));
                        } catch (Exception e) {
                            // Any failure while parsing or reading the package info is handled the
                            // same as having no newer version.
                            return null;
                        }

                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }

                }).executeMission(mContext);
    }

    public void cancelWarn(){
        // Asks the server to clear the warning for the current token. Local state is reset only
        // when the response reports success, but the view receives the response in either case.
        this.addSubscrebe(interactor.cancelWarn(UserManager.getInstance().getToken(), new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean data) {
                if(data.isSuccess()){
                    // The in-memory warning flag and the stored warnCode preference are cleared
                    // together, so both sources agree afterwards.
                    UserManager.getInstance().setWarnStatue(UserManager.NO_WARNING);
                    SharedPreferencesUtil.setString(App.getInstance(), "warnCode","");
                }
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void feedback(String content){
        // Sends the feedback text; the RegisterBean reaches the view without an action number.
        this.addSubscrebe(interactor.feedback(content, new IGetDataDelegate<RegisterBean>() {
            @Override
            public void getDataSuccess(RegisterBean data) {
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    @Override
    public void login(String userName, String password) {
        // Credentials go to the interactor unchanged; the LoginBean is tagged 14 before
        // showContent.
        this.addSubscrebe(interactor.login(userName, password, new IGetDataDelegate<LoginBean>() {
            @Override
            public void getDataSuccess(LoginBean data) {
                data.setAction(14);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    @Override
    public void switchStatus(int status) {
        this.addSubscrebe(interactor.switchStatus(status, new IGetDataDelegate<BaseEntity>() {
            @Override
            public void getDataSuccess(BaseEntity data) {

            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void getAdList(String type){
        // Calls the same interactor method as getBannerList below. The two differ only in tagging
        // 19 here versus 26 there, plus the banner's debug logging.
        this.addSubscrebe(interactor.getAdList(type, new IGetDataDelegate<BaseEntity>() {
            @Override
            public void getDataSuccess(BaseEntity data) {
                data.setAction(19);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void getBannerList(String type){
        Logger.d("---------------------------banner");
        this.addSubscrebe(interactor.getAdList(type, new IGetDataDelegate<BaseEntity>() {
            @Override
            public void getDataSuccess(BaseEntity data) {
                data.setAction(26);
                mView.showContent(data);
                Logger.d("---------------------------ok");
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
                Logger.d("---------------------------err");
            }
        }));
    }

    public void getExchangeList(){
        // Loads the exchange offers, tagged 20.
        this.addSubscrebe(interactor.getExchangeList(new IGetDataDelegate<BaseEntity>() {
            @Override
            public void getDataSuccess(BaseEntity data) {
                data.setAction(20);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void getExchangeHistory(){
        // Loads the exchange history as an ExchangeHistoryEntity, tagged 22.
        this.addSubscrebe(interactor.getExchangeHistory(new IGetDataDelegate<ExchangeHistoryEntity>() {
            @Override
            public void getDataSuccess(ExchangeHistoryEntity data) {
                data.setAction(22);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void exchange(String id){
        // Submits an exchange for the given id. The CodeBean is tagged 21 and passed on without
        // the isSuccess check that cancelWarn makes.
        this.addSubscrebe(interactor.exchange(id, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean data) {
                data.setAction(21);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void getUserInfo(){
        // Fetches a UserInfoAndCoreEntity, tagged 23.
        this.addSubscrebe(interactor.getUserInfo(new IGetDataDelegate<UserInfoAndCoreEntity>() {
            @Override
            public void getDataSuccess(UserInfoAndCoreEntity data) {
                data.setAction(23);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void shareSuccess(String id){
        // Reports a share for the given id; the reply is tagged 24.
        this.addSubscrebe(interactor.shareSuccess(id, new IGetDataDelegate<CodeBean>() {
            @Override
            public void getDataSuccess(CodeBean data) {
                data.setAction(24);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

    public void getMarketList(){
        // Loads the market list, tagged 25.
        this.addSubscrebe(interactor.getMarketList(new IGetDataDelegate<MarketListEntity>() {
            @Override
            public void getDataSuccess(MarketListEntity data) {
                data.setAction(25);
                mView.showContent(data);
            }

            @Override
            public void getDataError(Throwable exception) {
                mView.error(exception);
            }
        }));
    }

}
