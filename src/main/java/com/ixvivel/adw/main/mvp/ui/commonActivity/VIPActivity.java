/*
 * Shows the membership screen. On start it shows the stored expiry time and asks MinePresenter for
 * the plan list. Each reply comes back through showContent(BaseEntity), whose action code picks
 * the response type. The plan list becomes one tappable item per plan, and the chosen plan's id is
 * kept in currentShopType, which the recharge button sends to the presenter. A recharge reply
 * carrying payment data is handed to EasyPay with WeChat pay; on success the payment-success
 * screen opens and the payment id is reported back.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.mine.PaySuucessActivity;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.main.mvp.ui.mine.bean.PayResultEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.RechargeInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.VIPEntity;
import com.ixvivel.adw.main.mvp.ui.mine.model.MineContract;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;
import com.ixvivel.adw.utils.ToastUtil;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends BaseActivity<MinePresenter> implements MineContract.View {

    /**
     * Holds one inflated item_vip view per plan, appended by initVipInfo in list order.
     */
    @BindView(R.id.item_views_ll)
    LinearLayout item_views_ll;

    @BindView(R.id.bt_Recharge)
    TextView bt_Recharge;

    @BindView(R.id.vip_time)
    TextView vip_time;

    /**
     * Id of the chosen plan. It is set to the first plan's id and then to the id of each clicked
     * item. It stays null until a plan list with at least one entry arrives, and onClick sends it
     * as it is.
     */
    String currentShopType;

    /**
     * The same views that item_views_ll gained in the latest initVipInfo call, kept so a click can
     * recolour every card.
     */
    List<View> itemViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected String setTitle() {
        return "会员中心";
    }

    @Override
    protected void initEventAndData() {
        vip_time.setText(UserManager.getVipTime());
        initView();
        // The dialog stays up until showContent or error hides it.
        showProgressDialog();
        mPresenter.getVipInfo();
    }

    /**
     * Rereads UserManager on every resume and appends the expiry suffix, so a time changed while
     * another screen was in front shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        vip_time.setText(UserManager.getVipTime() + " 到期");
    }

    private void initView() {

    }

    @OnClick({R.id.bt_Recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_Recharge:
                showProgressDialog();
                // The two integer arguments are fixed; only the plan id changes with the user's
                // choice.
                mPresenter.onlineRecharge(1, 2, currentShopType);
                break;
        }
    }

    @Override
    public void showContent(Object info) {
    }

    /**
     * The dialog is hidden before the switch, so it closes for every reply, including unknown
     * action codes and failed statuses. Each case casts to the entity class for its code (15
     * RechargeInfoEntity, 16 VIPEntity, 17 PayResultEntity), so a reply of another class under one
     * of these codes throws ClassCastException.
     */
    @Override
    public void showContent(BaseEntity info) {
        hindProgressDialog();
        switch (info.getAction()) {
            case 15:
                RechargeInfoEntity rechargeInfoEntity = (RechargeInfoEntity) info;
                // Status 0 with data starts the payment, status 0 with null data does nothing, and
                // any other status shows the server message as a toast.
                if (rechargeInfoEntity.getStatus() == 0) {
                    //充值申请
                    if (rechargeInfoEntity.getData() != null) {
                        wxpay(rechargeInfoEntity.getData());
                        break;
                    }
                } else {
                    ToastUtil.showToast(App.getInstance(), rechargeInfoEntity.getMessage());
                }
                break;
            case 16:
                VIPEntity vipEntity = (VIPEntity) info;
                // A non-zero status or null data leaves the screen as it is, with no message.
                if (vipEntity.getStatus() == 0) {
                    if (vipEntity.getData() != null) {
                        initVipInfo(vipEntity.getData());
                        break;
                    }
                }
                break;
            case 17:
                PayResultEntity payResultEntity = (PayResultEntity) info;
                PayResultEntity.DataBean data = payResultEntity.getData();
                data.getPayStatus();
                break;
        }
    }

    private void initVipInfo(VIPEntity.DataBean data) {
        // An empty plan list leaves the screen as it is. Otherwise the first plan fills the button
        // text and currentShopType.
        if (data.getList().isEmpty()) return;
        bt_Recharge.setText("￥"+data.getList().get(0).getDiscountPrice()+"购买"+data.getList().get(0).getName()+"权益");
        currentShopType = data.getList().get(0).getId();
        // Cleared so the click handlers below recolour only the views built in this call.
        itemViews.clear();
        for (int i = 0; i < data.getList().size(); i++) {
            VIPEntity.DataBean.ListBean listBean = data.getList().get(i);
            View view = View.inflate(this, R.layout.item_vip, null);
            TextView time = view.findViewById(R.id.time);
            TextView price = view.findViewById(R.id.price);
            TextView discountPrice = view.findViewById(R.id.discountPrice);
            time.setText(listBean.getName());
            price.setText("原价￥" + listBean.getPrice());
            discountPrice.setText("现价￥" + listBean.getDiscountPrice());
            // Each listener keeps its own listBean. Setting every card to bg2 before setting this
            // one to bg1 leaves exactly one card in bg1. The button text and currentShopType then
            // follow this plan; for example, discount price 30 and name "A" give "￥30购买A权益".
            view.setOnClickListener(v -> {
                for (View itemView : itemViews) {
                    itemView.findViewById(R.id.cardView).setBackgroundColor(getResources().getColor(R.color.bg2));
                }
                view.findViewById(R.id.cardView).setBackgroundColor(getResources().getColor(R.color.bg1));
                bt_Recharge.setText("￥"+listBean.getDiscountPrice()+"购买"+listBean.getName()+"权益");
                currentShopType = listBean.getId();
            });
            item_views_ll.addView(view);
            itemViews.add(view);
        }
    }

    /**
     * Any failed presenter request ends here, so the dialog opened in initEventAndData or onClick
     * is hidden and a general failure toast is shown.
     */
    @Override
    public void error(Throwable throwable) {
        hindProgressDialog();
        ToastUtil.showToast(this, "网络请求失败");
    }


    /**
     * Copies the server's payment fields one to one into WXPayInfoImpli, turning the timestamp
     * into a String, then starts the payment. Only success contacts the server again. Failed and
     * cancel just show a toast, and errorCode and errorMsg are not shown to the user.
     */
    private void wxpay(final RechargeInfoEntity.DataBean data) {
        RechargeInfoEntity.DataBean.PaymentInfoBean paymentInfo = data.getPaymentInfo();
        WXPay pay = WXPay.getInstance();
        WXPayInfoImpli payInfo = new WXPayInfoImpli();
        payInfo.setTimestamp(String.valueOf(paymentInfo.getTimestamp()));
        payInfo.setSign(paymentInfo.getSign());
        payInfo.setPrepayId(paymentInfo.getPrepayid());
        payInfo.setPartnerid(paymentInfo.getPartnerid());
        payInfo.setAppid(paymentInfo.getAppid());
        payInfo.setNonceStr(paymentInfo.getNoncestr());
        payInfo.setPackageValue(paymentInfo.getPackageX());
        EasyPay.pay(pay, this, payInfo,
                new IPayCallback() {
                    @Override
                    public void success() {
                        //支付成功
                        startActivity(new Intent(VIPActivity.this, PaySuucessActivity.class));
                        // Reports the payment id from the recharge reply after the success screen
                        // has been started.
                        mPresenter.sendPayStatus(data.getPaymentId());
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        ToastUtil.showToast(VIPActivity.this, "支付失败");
                    }

                    @Override
                    public void cancel() {
                        ToastUtil.showToast(VIPActivity.this, "支付取消");
                    }
                });
    }
}
