/*
 * Shows the user's exchange history as a pull-to-refresh list, in the same pattern as TabFragment.
 * initView wires the list and the refresh gesture, and initEventAndData requests the history from
 * the injected MainPresenter. showContent appends the records when a reply with action 22 arrives.
 * Items have no click behaviour, and only this one action code is handled.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.FragmentComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.adapter.ExchangeHistoryAdapter;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Tab fragment.
 */
public class TabFragment2 extends BaseFragment<MainPresenter> implements MainContract.View {
    private ExchangeHistoryAdapter historyAdapter;

    private RecyclerView exchangeRc;
    /**
     * Filled only by showContent on action 22 and emptied on pull-to-refresh.
     */
    List<ExchangeHistoryEntity.DataBean.ListBean> exchangeList = new ArrayList<>();
    SwipeRefreshLayout refresh;

    /**
     * New instance tab fragment.
     *
     * @param content the content
     * @return the tab fragment
     */
    public static TabFragment2 newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("label", content);
        TabFragment2 fragment = new TabFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void initEventAndData() {
        // historyAdapter must already exist, so initView has to run before this method, as in
        // TabFragment.
        mPresenter.getExchangeHistory();
        historyAdapter.notifyDataSetChanged();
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
        // The list is cleared because showContent appends; without the clear, each refresh would
        // repeat the earlier rows.
        refresh.setOnRefreshListener(() -> {
            mPresenter.getExchangeHistory();
            exchangeList.clear();
            historyAdapter.notifyDataSetChanged();
        });
        exchangeRc = mView.findViewById(R.id.rc_content);
        historyAdapter = new ExchangeHistoryAdapter(getActivity());
        exchangeRc.setAdapter(historyAdapter);
        exchangeRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter.setData(exchangeList);
        // The listener is set but empty, so tapping a history row does nothing.
        historyAdapter.setOnItemClickListener((itemView, position) -> {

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
        // Every reply stops the spinner, even those with other action codes, which are otherwise
        // ignored here.
        refresh.setRefreshing(false);
        if (entity != null && entity.getAction() == 22) {
            // The cast to ExchangeHistoryEntity depends on action 22 always arriving with that
            // type.
            List<ExchangeHistoryEntity.DataBean.ListBean> list = ((ExchangeHistoryEntity) entity).getData().getList();
            exchangeList.addAll(list);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }
}
