/*
 * Wraps each ApiSever request in a call whose outcome reaches the caller through an
 * IGetDataDelegate. Each public method builds the request arguments and pipes the ApiSever result
 * through RxUtil.background(). It then subscribes with the delegate's getDataSuccess and
 * getDataError and returns the Disposable. The only field is the ApiSever given to the
 * constructor. Calls that send a token either take it as a parameter or read it from
 * UserManager.getInstance() when the method runs. No method keeps its Disposable, so disposing it
 * is the caller's job.
 */
package com.ixvivel.adw.main.mvp.model.interactor;

import com.ixvivel.adw.main.mvp.model.entity.MarketListEntity;
import com.ixvivel.adw.main.mvp.model.entity.WeatherEntity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.AdEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeHistoryEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.UserInfoAndCoreEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity1;
import com.ixvivel.adw.main.mvp.ui.mine.bean.PayResultEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.RechargeInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.VIPEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.WarnBean;
import com.ixvivel.adw.main.mvp.ui.mine.bean.WarnEntity;
import com.ixvivel.adw.network.IGetDataDelegate;
import com.ixvivel.adw.network.api.service.ApiSever;
import com.ixvivel.adw.utils.GsonUtil;
import com.ixvivel.adw.utils.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainInteractor {

    /**
     * Set once by the injecting constructor and used by every request; the class holds no other
     * state.
     */
    private ApiSever apiSever;

    /**
     * MainInteractor_Factory builds the interactor through this constructor, handing it the
     * ApiSever from the Dagger graph.
     */
    @Inject
    public MainInteractor(ApiSever apiSever) {
        this.apiSever = apiSever;
    }

    //获取天气数据
    public Disposable getWeatherInfo(final IGetDataDelegate<WeatherEntity> iGetDataDelegate){


        // The city is a fixed literal, so no caller input reaches this request. Each WeatherEntity
        // emitted goes to getDataSuccess, and any error from the stream goes to getDataError.
        Disposable disposable =  apiSever.getTitles("北京")
                .compose(RxUtil.<WeatherEntity>background())
                .subscribe(new Consumer<WeatherEntity>() {

                    @Override
                    public void accept(WeatherEntity weatherEntity) throws Exception {
                        iGetDataDelegate.getDataSuccess(weatherEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iGetDataDelegate.getDataError(throwable);
                    }
                });
        // Returned undisposed; if the caller drops it without disposing, the delegate can still be
        // called after its screen is gone.
        return disposable;
    }

    //登录
    public Disposable login(String phoneOrName, String pwd, final IGetDataDelegate<LoginBean>  iGetDataDelegate){
        // Passes the credentials to ApiSever.login exactly as given, with no trimming or empty
        // check, so an empty name or password is still sent.
        Disposable disposable = apiSever.login(phoneOrName, pwd)
                .compose(RxUtil.<LoginBean>background())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        iGetDataDelegate.getDataSuccess(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iGetDataDelegate.getDataError(throwable);
                    }
                });
        return disposable;
    }

    public Disposable sendCode(String mobile, String type,IGetDataDelegate<RegisterBean> delegate){
        // Unlike the anonymous Consumers above, delegate::getDataSuccess and
        // delegate::getDataError are evaluated as subscribe's arguments. A null delegate therefore
        // throws NullPointerException right here, before subscribing. With the anonymous form, a
        // null delegate fails only when a callback runs.
        Disposable disposable = apiSever.sendCode(mobile,type)
                .compose(RxUtil.<RegisterBean>background())
                .subscribe(delegate::getDataSuccess,delegate::getDataError);
        return disposable;
    }

    public Disposable register(String mobile, Map<String, String> args,IGetDataDelegate<RegisterBean> delegate) {
        // Sends args to ApiSever.register unchanged; an empty map still makes the call.
        Disposable disposable = apiSever.register(args)
                .compose(RxUtil.<RegisterBean>background())
                .subscribe(delegate::getDataSuccess,delegate::getDataError);
        return disposable;
    }

    //获取用户信息
    public Disposable getUserInfo(String token,final IGetDataDelegate<UserInfoEntity>  iGetDataDelegate){
        // Overload keyed by the access token. The no-argument getUserInfo further down calls a
        // different ApiSever method and yields UserInfoAndCoreEntity.
        Disposable disposable = apiSever.getUserInfo(token)
                .compose(RxUtil.<UserInfoEntity>background())
                .subscribe(new Consumer<UserInfoEntity>() {
                    // Here the token comes from the caller rather than from UserManager as in
                    // updataContact, so whatever token is passed, stale or null, is sent as given.
                    @Override
                    public void accept(UserInfoEntity loginBean) throws Exception {
                        iGetDataDelegate.getDataSuccess(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iGetDataDelegate.getDataError(throwable);
                    }
                });
        return disposable;
    }

    //添加紧急联系人
    public Disposable updataContact(ContactEntity entity, final IGetDataDelegate<CodeBean> iGetDataDelegate){

        // The entity is turned into a string by GsonUtil.GsonString and sent as the body under a
        // JSON content type. RequestBody.create encodes that string with the UTF-8 charset named
        // in the media type.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(entity));
        // The token is read from UserManager when this line runs; the interactor never caches it.
        Disposable disposable = apiSever.updataContact(UserManager.getInstance().getToken(), body)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean codeBean) throws Exception {
                        iGetDataDelegate.getDataSuccess(codeBean);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //删除紧急联系人
    public Disposable deleteContact(String ContactId, final IGetDataDelegate<CodeBean> iGetDataDelegate){
        // ContactId goes as its own argument beside the UserManager token; unlike updataContact,
        // no body is built.
        Disposable disposable = apiSever.deleteContact(UserManager.getInstance().getToken(), ContactId)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean codeBean) throws Exception {
                        iGetDataDelegate.getDataSuccess(codeBean);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //短信验证码
    public Disposable sendSmsVerification(String mobile, String type, String code, final IGetDataDelegate<CodeBean> iGetDataDelegate){
        // Maps onto ApiSever.verificationMsg with mobile, type and code in the same order as this
        // method's parameters.
        Disposable disposable = apiSever.verificationMsg(mobile, type, code)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean codeBean) throws Exception {
                        iGetDataDelegate.getDataSuccess(codeBean);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //获取vip信息
    public Disposable getVipInfo(final IGetDataDelegate<VIPEntity> iGetDataDelegate){
        // Adds no token or arguments from this class; the VIPEntity is forwarded to the delegate
        // as received.
        Disposable disposable = apiSever.getVipInfo()
                .compose(RxUtil.<VIPEntity>background())
                .subscribe(new Consumer<VIPEntity>() {
                    @Override
                    public void accept(VIPEntity o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //查询紧急联系人
    public Disposable getListByUser(String token, final IGetDataDelegate<ContactEntity1> iGetDataDelegate){
        // Takes the token as a parameter rather than reading UserManager, so the caller chooses
        // which token the query uses.
        Disposable disposable = apiSever.getListByUser(token)
                .compose(RxUtil.<ContactEntity1>background())
                .subscribe(new Consumer<ContactEntity1>() {
                    @Override
                    public void accept(ContactEntity1 o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //获取图形验证码
    public Disposable sendImgCode(String mobile, String type, final IGetDataDelegate<CodeBean> iGetDataDelegate){

        // Success and failure go only to the delegate; this class keeps no copy of the returned
        // CodeBean.
        Disposable disposable = apiSever.sendImgCode(type, mobile)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //确认修改用户密码
    public Disposable resetPwd(String mobile, String code, String newPwd, final IGetDataDelegate<LoginBean> iGetDataDelegate){
        // mobile, code and newPwd are passed unchanged. The result type is LoginBean, the same as
        // login, so one delegate type serves both flows.
        Disposable disposable = apiSever.resetPwd(mobile, code, newPwd)
                .compose(RxUtil.<LoginBean>background())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //发起警报
    public Disposable onWarning(Map<String,String> args, final IGetDataDelegate<WarnEntity> iGetDataDelegate){
        // Same JSON-body path as updataContact, applied to a map. The map is serialised at this
        // point, so later changes to it are not sent. The token again comes from UserManager.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(args));
        Disposable disposable = apiSever.onWarning(UserManager.getInstance().getToken(), body)
                .compose(RxUtil.<WarnEntity>background())
                .subscribe(new Consumer<WarnEntity>() {
                    @Override
                    public void accept(WarnEntity o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //充值接口
    public Disposable onlineRecharge( int money, int payType, String payClient, final IGetDataDelegate<RechargeInfoEntity> iGetDataDelegate){

        // money, payType and payClient are sent as given. money is an int with no range check
        // here, so zero or negative amounts reach the server unchanged.
        Disposable disposable = apiSever.onlineRecharge(money, payType, payClient)
                .compose(RxUtil.<RechargeInfoEntity>background())
                .subscribe(new Consumer<RechargeInfoEntity>() {
                    @Override
                    public void accept(RechargeInfoEntity o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //修改个人信息
    public Disposable updataUserInfo(Map<String,String> map, final IGetDataDelegate<CodeBean> iGetDataDelegate){
        // Another map-to-JSON body sent with the UserManager token; an empty map still produces a
        // request.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(map));
        Disposable disposable = apiSever.updataUserInfo(UserManager.getInstance().getToken(), body)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //上传头像
    public Disposable saveImg(String path, IGetDataDelegate<CodeBean> iGetDataDelegate){
        // Builds a one-part multipart form. The file goes under the field name "img" with its last
        // path segment as the file name, so "/sdcard/pic/a.jpg" gives "a.jpg".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);

        // The file is not opened here; OkHttp reads it only when the body is written, so a missing
        // or unreadable path fails at send time, not in this method.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("img", file.getName(), requestFile);

        // Only the parts are handed to ApiSever.saveImg; the built body itself, with its FORM type
        // and boundary, is discarded.
        List<MultipartBody.Part> parts = builder.build().parts();

        Disposable disposable = apiSever.saveImg(UserManager.getInstance().getToken(), parts)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //取消报警
    public Disposable cancelWarn(String token, IGetDataDelegate<CodeBean> iGetDataDelegate){
        // Calls ApiSever.canelWarn with the token the caller supplies, not the one held in
        // UserManager.
        Disposable disposable = apiSever.canelWarn(token)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //获取最新警报情况
    public Disposable getWarnStates(String token, final IGetDataDelegate<WarnBean> iGetDataDelegate){
        // Like cancelWarn, takes the token as a parameter. This method schedules nothing itself,
        // so any repeated status check has to be driven by the caller.
        Disposable disposable = apiSever.getWarnStates(token)
                .compose(RxUtil.<WarnBean>background())
                .subscribe(new Consumer<WarnBean>() {
                    @Override
                    public void accept(WarnBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    //意见反馈
    public Disposable feedback(String content, IGetDataDelegate<RegisterBean> iGetDataDelegate){

        // content goes to ApiSever.feedback unchanged, with no length or empty check; the reply is
        // typed as RegisterBean.
        Disposable disposable = apiSever.feedback(content)
                .compose(RxUtil.<RegisterBean>background())
                .subscribe(new Consumer<RegisterBean>() {
                    @Override
                    public void accept(RegisterBean o) throws Exception {
                        iGetDataDelegate.getDataSuccess(o);
                    }
                }, iGetDataDelegate::getDataError);
        return disposable;
    }

    // 发送交易订单查询支付结果
    public Disposable sendPayStatus(String orderNo,IGetDataDelegate<PayResultEntity> delegate){
        // Looks up one order by orderNo. The PayResultEntity is forwarded as received, and
        // deciding whether the payment finished is left to the delegate.
        Disposable disposable = apiSever.sendPayStatus(orderNo)
                .compose(RxUtil.<PayResultEntity>background())
                .subscribe(entity-> delegate.getDataSuccess(entity),delegate::getDataError);
        return disposable;
    }

    //修改用户报警隐身状态
    public Disposable switchStatus(int status,IGetDataDelegate<BaseEntity> delegate){
        // status is passed as an int without validation; the reply arrives as a BaseEntity.
        Disposable disposable = apiSever.switchStatus(status)
                .compose(RxUtil.<BaseEntity>background())
                .subscribe(entity -> delegate.getDataSuccess(entity),delegate::getDataError);
        return disposable;
    }


    //登出
    public Disposable loginOut(IGetDataDelegate<LoginBean> delegate){
        // Nothing local is cleared here: UserManager and its token are untouched, so any local
        // sign-out state is left to the delegate.
        Disposable disposable = apiSever.loginOut()
                .compose(RxUtil.<LoginBean>background())
                .subscribe(loginBean -> delegate.getDataSuccess(loginBean)
                ,delegate::getDataError);

        return disposable;
    }

    //广告列表
    public Disposable getAdList(String adPosition,IGetDataDelegate<BaseEntity> delegate){
        // The stream is composed as AdEntity but delivered through a delegate typed to BaseEntity,
        // so the receiver gets it at that type and must cast to reach AdEntity members.
        Disposable disposable = apiSever.getAdList(adPosition)
                .compose(RxUtil.<AdEntity>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }

    //兑换列表
    public Disposable getExchangeList(IGetDataDelegate<BaseEntity> delegate){
        // Same widening as getAdList: the ExchangeEntity reaches the delegate as a BaseEntity.
        Disposable disposable = apiSever.getExchangeList()
                .compose(RxUtil.<ExchangeEntity>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }

    //兑换记录
    public Disposable getExchangeHistory(IGetDataDelegate<ExchangeHistoryEntity> delegate){
        // Unlike the two lists above, the delegate is typed to ExchangeHistoryEntity, so no cast
        // is needed on receipt.
        Disposable disposable = apiSever.getExchangeHistory()
                .compose(RxUtil.<ExchangeHistoryEntity>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }

    //兑换
    public Disposable exchange(String goodsId,IGetDataDelegate<CodeBean> delegate){
        // goodsId is the only argument; success is reported with a CodeBean.
        Disposable disposable = apiSever.exchange(goodsId)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }

    //个人中心核心页面
    public Disposable getUserInfo(IGetDataDelegate<UserInfoAndCoreEntity> delegate){
        // Adds no token or argument from this class.
        Disposable disposable = apiSever.getUserInfo()
                .compose(RxUtil.<UserInfoAndCoreEntity>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }
    //行情列表
    public Disposable getMarketList(IGetDataDelegate<MarketListEntity> delegate){
        // Takes no arguments. Each call issues a fresh request and returns a new Disposable, so
        // repeated calls stack subscriptions unless earlier ones are disposed.
        Disposable disposable = apiSever.getMarketList()
                .compose(RxUtil.<MarketListEntity>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }

    //分享成功回调
    public Disposable shareSuccess(String shareId,IGetDataDelegate<CodeBean> delegate){
        // Reports a share by shareId. The CodeBean reply goes to the delegate, and a failed report
        // surfaces only through getDataError, with no retry here.
        Disposable disposable = apiSever.shareSuccess(shareId)
                .compose(RxUtil.<CodeBean>background())
                .subscribe(entity -> delegate.getDataSuccess(entity)
                ,delegate::getDataError);

        return disposable;
    }


}
