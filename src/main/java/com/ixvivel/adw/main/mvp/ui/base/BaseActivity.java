/*
 * Base for screens backed by a presenter. onCreate has the subclass inject its presenter through a
 * Dagger ActivityComponent, sets the subclass layout and registers the activity with two activity
 * trackers. It then fills the toolbar, optionally registers with EventBus, attaches the presenter,
 * binds ButterKnife views and finally calls initEventAndData. onDestroy undoes these registrations
 * and clears the references. Subclasses supply the layout, injection, title and data setup, and
 * can override the EventBus, layout manager, item decoration and status bar hooks.
 */
package com.ixvivel.adw.main.mvp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.di.component.DaggerActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.BasePresenter;
import com.ixvivel.adw.main.mvp.presenter.BaseView;
import com.ixvivel.adw.utils.ActivityCollectorUtil;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:  所有Activity的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    /**
     * Set by initInject. onCreate calls attachView on it with no null check, so every subclass
     * must inject a presenter.
     */
    @Inject
    protected T mPresenter;


    protected Context mContext;
    private Unbinder mUnBinder;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so mPresenter is set before attachView and before any subclass
        // setup.
        initInject(getActivityComponent());
        mContext = this;
        // The layout is set before initToolbar and ButterKnife, which both look up views in it.
        setContentView(getLayoutId());
        ActivityCollectorUtil.addActivity(this);
        initToolbar();

        if (useEventBus())//如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(this);//注册到事件主线
        mPresenter.attachView(this);

        mUnBinder = ButterKnife.bind(this);// ButterKnife注解绑定
        App.getInstance().addActivity(this);
        // Subclass setup comes last, after view binding and presenter attach, so it can use both.
        initEventAndData();
        if (changeStatusColor()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.stateColor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        // ButterKnife returns Unbinder.EMPTY when it has nothing to bind, and unbinding is skipped
        // in that case.
        if (mUnBinder != Unbinder.EMPTY)
            mUnBinder.unbind();
        // Must match the registration in onCreate, so useEventBus has to return the same value for
        // the activity's whole lifetime.
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        this.mPresenter = null;
        this.mUnBinder = null;
        this.mContext = null;

        App.getInstance().removeActivity(this);
        ActivityCollectorUtil.removeActivity(this);
        hindProgressDialog();
    }

    /**
     * 是否使用EventBus,默认为使用(true)，
     */
    protected boolean useEventBus() {
        // EventBus refuses to register a class that has no @Subscribe method, and onDataSynEvent
        // below supplies one.
        return true;
    }

    /**
     * Builds a fresh component from the application's AppComponent on each call; onCreate passes
     * it to initInject.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .build();

    }

    protected abstract int getLayoutId();

    protected abstract void initInject(ActivityComponent component);

    protected abstract void initEventAndData();

    /**
     * Returning null skips the toolbar setup entirely.
     */
    protected abstract String setTitle();

    /**
     * 返回一个用于显示界面的布局LayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 返回一个RecyclerView的Item分割样式
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color));
    }

    /**
     * 点击Home键返回桌面
     */
    protected void toGoHome() {
        // Launching the home category with NEW_TASK brings up the launcher and leaves this
        // activity in its task, unlike finish.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }


    /**
     * 初始化 toolbar的文字和状态
     */
    protected void initToolbar() {
        // Stops if there is no title or the layout lacks title_text; otherwise sets the text and
        // shows the back arrow.
        if (setTitle() == null) {
            return;
        }
        TextView titleText = this.findViewById(R.id.title_text);
        if (titleText == null) return;
        titleText.setText(setTitle() == null ? "" : setTitle());
        showBackImg(true);
    }


    /**
     * 显示左边返回键
     */
    protected void showBackImg(boolean isShow) {
        // Requires title_back in the layout. The click handler that finishes the activity is set
        // whether the view is shown or hidden.
        View titleBack = this.findViewById(R.id.title_back);
        if (isShow) {
            titleBack.setVisibility(View.VISIBLE);
        } else titleBack.setVisibility(View.GONE);
        //以下是默认的事件点击返回事件
        titleBack.setOnClickListener(v -> finish());

    }

    /**
     * 显示右边动作
     *
     * @param rightStr   toolbar终点处
     * @param clickEvent 右边事件
     */
    protected void showToolbarRightAction(String rightStr, View.OnClickListener clickEvent) {
        // Requires a rightAction view in the layout; makes it visible with the given text and
        // click handler.
        TextView right = findViewById(R.id.rightAction);
        right.setVisibility(View.VISIBLE);
        right.setText(rightStr);
        right.setOnClickListener(clickEvent);
    }

    /**
     * 是否改变状态栏颜色
    */
    protected boolean changeStatusColor() {
        return true;
    }

    /**
     * EventBus Subscribe
     *
     * @param dataSynEvent EventBus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String dataSynEvent) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses any open dialog so it is not left showing once the activity is finishing.
        hindProgressDialog();
    }

    public void showProgressDialog() {
        // A dialog still showing is dismissed before the new one replaces the field.
        hindProgressDialog();
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载");
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Hides and dismisses the current dialog if one was ever shown; showProgressDialog,
     * onBackPressed and onDestroy all call it.
     */
    public void hindProgressDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }
    }
}
