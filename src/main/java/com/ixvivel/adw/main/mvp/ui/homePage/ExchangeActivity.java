/*
 * Shows the user's current points above two tabs backed by a ViewPager; the first page is a
 * TabFragment and the second a TabFragment2. On start it asks the presenter for user info, then
 * builds tabs and fragments in the same order as the tabs array, which the pager adapter also
 * reads for titles. The points come back through showContent. upDateMyCore is marked as an
 * EventBus main-thread subscriber, so an Event.UpDateMyCore repeats the same request.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.service.Event;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    private RecyclerView historyRc;
    @BindView(R.id.tv__my_score)
    TextView tv_score;


    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initEventAndData() {

        // The event argument is not read, so passing null simply issues the user-info request.
        upDateMyCore(null);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout.Tab tab = tabLayout.newTab();
        // Index i of tabs and index i of tabFragmentList must describe the same page, since the
        // adapter reads both by position.
        tab.setText(tabs[0]);
        tabLayout.addTab(tab);
        tabFragmentList.add(TabFragment.newInstance(tabs[0]));

        tab = tabLayout.newTab();
        tab.setText(tabs[1]);
        tabLayout.addTab(tab);
        tabFragmentList.add(TabFragment2.newInstance(tabs[1]));

        // With this behaviour only the page on screen is resumed; the other fragment goes no
        // further than started.
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        // Tab titles come from getPageTitle, which reads the same tabs array; false means later
        // adapter data changes do not rebuild the tab row.
        tabLayout.setupWithViewPager(viewPager, false);

    }

    /**
     * Field initialisers run when the activity is constructed, so both are ready before
     * initEventAndData uses them.
     */
    private String[] tabs = {"金币兑换", "兑换记录"};
    private List<Fragment> tabFragmentList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMyCore(Event.UpDateMyCore event) {
        mPresenter.getUserInfo();
    }

    @Override
    protected String setTitle() {
        return "金币兑换";
    }

    /**
     * Errors are ignored, so tv_score keeps its last text if a request fails.
     */
    @Override
    public void error(Throwable throwable) {

    }

    List<AdEntity> history = new ArrayList<>();

    @Override
    public void showContent(BaseEntity entity) {
        // Only a reply with action 23, read as UserInfoAndCoreEntity, is handled; null and other
        // actions are ignored.
        if (entity != null && entity.getAction() == 23) {
            UserInfoAndCoreEntity userInfo = (UserInfoAndCoreEntity) entity;
            tv_score.setText(String.valueOf(userInfo.getData().getPoint()));
        }
    }

    @Override
    public void showContent(Object o) {

    }
}
