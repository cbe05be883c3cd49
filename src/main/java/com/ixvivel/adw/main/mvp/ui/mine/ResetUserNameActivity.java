/*
 * Lets the user change their nickname. On start it asks the presenter for the user info, whose
 * result arrives in showContent(BaseEntity) and is cached in UserManager. The toolbar save action
 * checks the text and sends an update. That update's CodeBean reply arrives in showContent(Object)
 * and either closes the screen or shows the returned message.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.widget.EditText;

import butterknife.BindView;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoEntity;
import com.ixvivel.adw.main.mvp.ui.mine.model.MineContract;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;
import com.ixvivel.adw.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetUserNameActivity extends BaseActivity<MinePresenter> implements MineContract.View {

    @BindView(R.id.pwd1)
    EditText userName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_user_name;
    }

    @Override
    protected void initInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getUserInfo();
        showToolbarRightAction("保存",view -> {
            // Fewer than two characters is rejected with a toast, e.g. "a" (length 1) never
            // reaches the presenter, while "ab" is sent.
            if (userName.getText().length()<2){
                ToastUtil.showToast(this,"用户名格式不正确！");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // Sex is resent unchanged from the cached user info, so UserManager must already hold
            // an entity with data when save is tapped.
            map.put("sex", UserManager.getInstance().getUserInfo().getData().getSex());
            map.put("nikeName", userName.getText().toString());
            mPresenter.updataUserInfo(map);
        });
    }

    @Override
    public void showContent(BaseEntity data) {
        // Other entities are cast to Object so the Object overload handles them; without the cast
        // this overload would be chosen again and recurse.
        if (data instanceof UserInfoEntity) UserManager.getInstance().setUserInfo((UserInfoEntity) data);
        else showContent((Object) data);
    }

    @Override
    public void showContent(Object data) {
        if (data instanceof CodeBean){
            CodeBean bean = (CodeBean) data;
            // Code 0 closes the screen; any other code shows the returned message and keeps the
            // screen open for another try.
            if(bean.getCode() == 0) {
                finish();
            }else {
                ToastUtil.showToast(this,bean.getMessage());
            }
        }
    }

    @Override
    public void error(Throwable e) {

    }

    @Override
    protected String setTitle() {
        return "修改用户名";
    }

}
