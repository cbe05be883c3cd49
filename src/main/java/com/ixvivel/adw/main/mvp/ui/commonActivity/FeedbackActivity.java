/*
 * Screen where the user types feedback and sends it. A text watcher keeps a "count/100" label in
 * step with the input. Tapping the next button passes the text to the injected MainPresenter. The
 * presenter's reply comes back through showContent(BaseEntity), which shows the reply's message as
 * a toast and closes the screen. The title comes from the "title" intent extra, with a fixed
 * fallback.
 */
package com.ixvivel.adw.main.mvp.ui.commonActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.model.contract.MainContract;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.RegisterBean;
import com.ixvivel.adw.utils.ToastUtil;

public class FeedbackActivity extends BaseActivity<MainPresenter>
        implements MainContract.View {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.des)
    TextView des;

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String setTitle() {
        // If the "title" extra is absent or empty, TextUtils.isEmpty is true and the fixed default
        // title below is used.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "意见反馈";
        }
        return title;
    }

    @Override
    protected void initEventAndData() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows only the current length: 37 characters gives "37/100". The 100 is fixed
                // text in the format string and is not checked here.
                des.setText(String.format("%d/100", charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            // The text is sent as typed, even when it is empty; nothing is checked before the
            // presenter call.
            mPresenter.feedback(content.getText().toString());
        }
    }

    @Override
    public void showContent(Object mb) {
    }

    @Override
    public void showContent(BaseEntity entity) {
        // The cast assumes the entity is a RegisterBean; any other type would throw
        // ClassCastException. finish() closes the screen after the toast is shown.
        ToastUtil.showToast(this, ((RegisterBean) entity).getMessage());
        finish();
    }

    @Override
    public void error(Throwable e) {
    }
}
