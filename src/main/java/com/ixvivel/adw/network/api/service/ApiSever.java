/*
 * Declares the backend endpoints as Retrofit methods, and each one returns a Flowable that emits
 * the Gson-parsed entity. Paths that start with a slash replace any path in the base URL. The
 * others are resolved under it. Most parameters travel as URL query values, even on POST. Several
 * endpoints instead take an access value as a path segment.
 */
package com.ixvivel.adw.network.api.service;

import com.ixvivel.adw.main.mvp.model.entity.MarketListEntity;
import com.ixvivel.adw.main.mvp.model.entity.WeatherEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.AdEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.ExchangeHistoryEntity;
import com.ixvivel.adw.main.mvp.ui.homePage.UserInfoAndCoreEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.LoginBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity1;
import com.ixvivel.adw.main.mvp.ui.mine.bean.PayResultEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.RechargeInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.VIPEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.WarnBean;
import com.ixvivel.adw.main.mvp.ui.mine.bean.WarnEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiSever {
    /**
     * This path is relative, so it is resolved under the base URL's path, unlike the
     * slash-prefixed paths below.
     */
    @GET("article/categoryList")
    Flowable<MarketListEntity> getMarketList();

    /**
     * The access value fills the {access} segment and is percent-encoded, so a slash inside it
     * cannot add path segments.
     */
    @GET("/sEmeContact/getListByUser/{access}")
    Flowable<ContactEntity1> getListByUser(@Path("access")String access);

    /**
     * All three values go in the query string, and Retrofit leaves out any argument passed as
     * null.
     */
    @GET("/resources/verificationMsg")
    Flowable<CodeBean>verificationMsg(@Query("phone")String phone, @Query("type")String type, @Query("phoneCode")String phoneCode);
    /**
     * This POST carries only query parameters, so Retrofit sends it with an empty body.
     */
    @POST("/article/list/")
    Flowable<AdEntity>getAdList(@Query("categoryId")String categoryId);
    /**
     * Shares its name with getUserInfo(String) below, but it has a different path and response
     * type and takes no access segment.
     */
    @POST("member/info")
    Flowable<UserInfoAndCoreEntity>getUserInfo();

    //获取天气
    @GET("open/api/weather/json.shtml")
    Flowable<WeatherEntity> getTitles(@Query("city")String citys);
    /**
     * These JSON headers describe the raw RequestBody. Retrofit sends it as given, without the
     * Gson converter, so the caller must pass JSON that is already serialized.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("/swarning/onWarning/{access}")
    Flowable<WarnEntity>onWarning(@Path("access")String access,@Body RequestBody rq);

    @GET("/swarning/cancelMyWarning/{access}")
    Flowable<CodeBean>canelWarn(@Path("access")String access);

    /**
     * Returns the warning state for the given access value, parsed as a WarnBean.
     */
    @GET("/swarning/showMyWarning/{access}")
    Flowable<WarnBean>getWarnStates(@Path("access")String access);

    //获取兑换历史
    @POST("memberpoint/list/")
    Flowable<ExchangeHistoryEntity>getExchangeHistory();
    //获取积分兑换列表
    @POST("/memberpoint/rulelist/")
    Flowable<ExchangeEntity>getExchangeList();
    //兑换接口
    @POST("memberpoint/exchange/")
    Flowable<CodeBean>exchange(@Query("ruleId")String ruleId);

    //登录接口
    @POST("member/login/")
    Flowable<LoginBean>login(@Query("mobilePhone")String mobilePhone,@Query("password")String password);
    //登出接口
    @POST("member/out/")
    Flowable<LoginBean>loginOut();
    //注册接口
    @POST("member/register/")
    Flowable<RegisterBean>register(@QueryMap Map<String,String>params);

    //获取验证码
    @POST("member/verificationCode/")
    Flowable<RegisterBean>sendCode(@Query("mobilePhone")String mobilePhone,@Query("queryType")String queryType);
    //重置密码
    @POST("member/reset/")
    Flowable<LoginBean>resetPwd(@Query("mobilePhone")String mobilePhone,@Query("password")String password,@Query("verificationCode")String verificationCode);
    //反馈意见
    @POST("member/feedback/")
    Flowable<RegisterBean>feedback(@Query("info")String info);
    //在线充值
    @POST("adwMemberAccountCharge/onlineRecharge/")
    Flowable<RechargeInfoEntity>onlineRecharge(@Query("payType")int payType, @Query("chargeType")int chargeType, @Query("rankId")String rankId);
    //查询充值状态
    @POST("adwMemberAccountCharge/payStatus/")
    Flowable<PayResultEntity>sendPayStatus(@Query("paymentId")String paymentId);
    //会员等级列表
    @POST("adwMemberRank/list/")
    Flowable<VIPEntity>getVipInfo();
    //会员积分分享
    @POST("article/share/")
    Flowable<CodeBean>shareSuccess(@Query("articleId")String articleId);
    //会员防护确认
    @POST("adwMemberDevice/switch/")
    Flowable<RegisterBean>switchStatus(@Query("switchFlag")int switchFlag);
    /**
     * This call uses the same convention as onWarning: the caller builds the JSON body.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("/sEmeContact/update/{access}")
    Flowable<CodeBean>updataContact(@Path("access")String access,@Body RequestBody rq);

    /**
     * The id is sent as a query value next to the access path segment.
     */
    @GET("/sEmeContact/delete/{access}")
    Flowable<CodeBean>deleteContact(@Path("access")String access,  @Query("id")String id);

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("/user/updateUserInfo/{access}")
    Flowable<CodeBean>updataUserInfo(@Path("access")String access,@Body RequestBody rq);

    @GET("/user/getUserInfo/{access}")
    Flowable<UserInfoEntity>getUserInfo(@Path("access")String access);

    //多文件上传采用List<MultipartBody.Part>
    @Multipart
    @POST("/resources/saveImg/{access}")
    Flowable<CodeBean> saveImg(@Path("access")String access, @Part List<MultipartBody.Part> file);
    /**
     * Here the path variable is named Key, and its value replaces {Key}, while imgCode goes in the
     * query string.
     */
    @GET("/resources/verifyImgCode/{Key}")
    Flowable<CodeBean>sendImgCode(@Path("Key")String Key, @Query("imgCode")String imgCode);

}
