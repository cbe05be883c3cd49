/*
 * Shows a pull-to-refresh list of exchange offers and lets the user redeem one through a
 * confirmation dialog. initView builds the list: the adapter is bound to exchangeList, and the
 * refresh gesture and item clicks are wired up. initEventAndData then asks the injected
 * MainPresenter for the offers. Replies come back through showContent, which first stops the
 * refresh spinner. Action 20 appends offers to exchangeList and redraws; action 21 shows the
 * redemption message in a toast and posts Event.UpDateMyCore on the default EventBus.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.FragmentComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.adapter.ExchangeAdapter;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.base.BaseFragment;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.service.Event;
import com.ixvivel.adw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type Tab fragment.
 */
public class TabFragment extends BaseFragment<MainPresenter> implements MainContract.View {
    /**
     * Created in initList and given exchangeList there; it is redrawn with notifyDataSetChanged
     * each time that list changes.
     */
    private ExchangeAdapter exchangeAdapter;

    private RecyclerView exchangeRc;
    /**
     * Rows come from showContent on action 20 and are cleared on pull-to-refresh; item clicks look
     * up offers here by adapter position.
     */
    List<ExchangeEntity.DataBean.ListBean> exchangeList = new ArrayList<>();
    SwipeRefreshLayout refresh;

    /**
     * New instance tab fragment.
     *
     * @param content the content
     * @return the tab fragment
     */
    public static TabFragment newInstance(String content) {
        // The label travels in the fragment arguments under the key "label", so it survives when
        // the system re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("label", content);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject(FragmentComponent component) {
        // Sets mPresenter, which initEventAndData and every listener in initList use.
        component.inject(this);
    }

    @Override
    protected void initEventAndData() {
        // exchangeAdapter is created in initList, so this needs initView to have run first.
        // Otherwise it throws a NullPointerException.
        exchangeAdapter.notifyDataSetChanged();
        mPresenter.getExchangeList();
    }

    @Override
    protected void initView() {
        initList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initList() {
        refresh = mView.findViewById(R.id.refresh);
        // The list is emptied because showContent appends with addAll and does not replace, so
        // without the clear each refresh would duplicate rows.
        refresh.setOnRefreshListener(() -> {
            mPresenter.getExchangeList();
            exchangeList.clear();
            exchangeAdapter.notifyDataSetChanged();
        });
        exchangeRc = mView.findViewById(R.id.rc_content);
        exchangeAdapter = new ExchangeAdapter(getActivity());
        exchangeRc.setAdapter(exchangeAdapter);
        exchangeRc.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The click listener reads offers from this same list by the position it is given, so the
        // adapter and exchangeList must hold the same items.
        exchangeAdapter.setData(exchangeList);
        exchangeAdapter.setOnItemClickListener((itemView, position) -> {
            // getActivity() returns null once the fragment is detached, and the dialog needs a
            // context, so a click in that state does nothing.
            if (getActivity()!=null){
            // The message embeds the clicked offer's getPoint() and getAmount(). Only the positive
            // button sends the offer's getId() to mPresenter.exchange; the negative button just
            // dismisses the dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle("金币兑换")//设置对话框标题
                    .setMessage("确定消费"+exchangeList.get(position).getPoint()+"金币兑换"+exchangeList.get(position).getAmount()+"元红包?")//设置显示的内容
                    .setPositiveButton("确定兑换", (dialog, which) -> {//确定按钮的响应事件
                        mPresenter.exchange(exchangeList.get(position).getId());
                    }).setNegativeButton("取消", (dialog, which) -> {//响应事件
                dialog.dismiss();
            }).create()//创建AlertDialog对象

                    .show();//显示对话框
        }
        });
    }

    @Override
    public void showContent(Object b) {
    }

    /**
     * 错误回调
     */
    @Override
    public void error(Throwable e) {
    }

    @Override
    public void showContent(BaseEntity entity) {
        // Runs for every reply, including action codes this fragment ignores, so the spinner never
        // stays on.
        refresh.setRefreshing(false);
        // The cast to ExchangeEntity depends on action 20 always arriving with that type.
        if (entity != null && entity.getAction() == 20) {
            List<ExchangeEntity.DataBean.ListBean> list = ((ExchangeEntity) entity).getData().getList();
            exchangeList.addAll(list);
            exchangeAdapter.notifyDataSetChanged();
        } else if (entity != null && entity.getAction() == 21) {
            CodeBean codeBean = (CodeBean) entity;
            ToastUtil.showToast(getActivity(),codeBean.getMessage());
            // After a redemption reply, Event.UpDateMyCore goes to any subscriber on the default
            // EventBus; the offer list itself is not reloaded.
            EventBus.getDefault().post(new Event.UpDateMyCore());
        }
    }

    @Override
    protected int getLayoutId() {
        // TabFragment2 uses the same layout, so both look up R.id.refresh and R.id.rc_content in
        // it.
        return R.layout.fragment_exchange;
    }
}
