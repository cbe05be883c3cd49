/*
 * Collects the user's name, phone and ID card number and validates them in that order. It stores
 * them in the static UserInfoBean fields that SetContactsActivity later reads for registration.
 * The phone field is pre-filled from UserManager when the screen opens, and a successful submit
 * just closes the screen.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.presenter.MainPresenter;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoBean;
import com.ixvivel.adw.main.mvp.ui.mine.UserManager;
import com.ixvivel.adw.utils.StringUtils;
import com.ixvivel.adw.utils.ToastUtil;

/**
 * 设置个人信息
 */
public class SetUserInfo extends BaseActivity<MainPresenter> {
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.IdCard)
    EditText IdCard;

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    protected void initEventAndData() {
        // Pre-fills from the UserManager singleton; the user can still edit it before submitting.
        phoneNum.setText(UserManager.getInstance().getPhone());
    }

    @Override
    protected String setTitle() {
        return "设置个人信息";
    }

    @OnClick({R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Each check returns at its first failure, so a tap shows an error on one field at
                // most.
                if (name.getText() == null || TextUtils.isEmpty(name.getText().toString())) {
                    name.setError("姓名不能为空");
                    return;
                }
                // A phone failure is reported twice, as a toast and as the field's error.
                if (!StringUtils.checkPhoneNum(phoneNum)) {
                    ToastUtil.showToast(this,"手机号码格式有误");
                    phoneNum.setError("手机号码格式有误");
                    return;
                }
                // Only emptiness is checked for the ID card; its format is not validated here.
                if (IdCard.getText() == null || TextUtils.isEmpty(IdCard.getText().toString())) {
                    IdCard.setError("身份证号不能为空");
                    return;
                }
                UserInfoBean.userName = name.getText().toString();
                UserInfoBean.phoneNum = phoneNum.getText().toString();
                UserInfoBean.IdCard = IdCard.getText().toString();

                // Nothing new is started here; closing returns to the activity beneath this one in
                // the back stack.
                finish();
                break;
        }
    }
}
