/*
 * Collects an emergency contact's name and phone and keeps every saved contact as a JSON list in
 * shared preferences under "contactInfo". It then either finishes the registration flow or sends
 * the contact through the presenter. initEventAndData reads the "isAddContact" and "contactInfo"
 * extras, which set the button label, decide whether the fields are pre-filled and pick the branch
 * onClick takes. In the registration branch the contact joins the static UserInfoBean fields that
 * SetPwdActivity and SetUserInfo filled earlier. In the add branch a progress dialog stays up
 * until the presenter answers through showContent or error, and both of these dismiss it.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;
import com.ixvivel.adw.main.mvp.ui.login.bean.CodeBean;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoBean;
import com.ixvivel.adw.main.mvp.ui.login.model.LoginContract;
import com.ixvivel.adw.main.mvp.ui.login.presenter.LoginPresenter;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity1;
import com.ixvivel.adw.utils.GsonUtil;
import com.ixvivel.adw.utils.GsonUtils;
import com.ixvivel.adw.utils.SharedPreferencesUtil;
import com.ixvivel.adw.utils.StringUtils;
import com.ixvivel.adw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置紧急联系人
 */
public class SetContactsActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.next)
    Button next;
    /**
     * Set from the "isAddContact" extra; true sends the contact to the presenter instead of going
     * straight to the registration success screen.
     */
    private boolean isAddContact = false;
    /**
     * Contact being edited, taken from the "contactInfo" extra; it stays null for a new contact,
     * which then gets an empty id.
     */
    private ContactEntity1.DataBean.ListBean contactInfo;

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_contacts;
    }

    @Override
    protected void initEventAndData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("isAddContact")) {
                next.setText("确定");
                isAddContact = true;
            }
            // The serializable extra must be a ListBean, or the cast below throws
            // ClassCastException.
            if (getIntent().getExtras().getSerializable("contactInfo") != null) {
                contactInfo = (ContactEntity1.DataBean.ListBean) getIntent().getExtras().getSerializable("contactInfo");
                name.setText(contactInfo.getEmeContact());
                phoneNum.setText(contactInfo.getEmePhone());
            }
        }
    }

    @Override
    protected String setTitle() {
        return "设置紧急联系人";
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // The phone is checked before the name, so a bad phone stops the click before any
                // name error can show; checkPhoneNum receives the EditText itself.
                if (!StringUtils.checkPhoneNum(phoneNum)) {
                    return;
                }
                if (TextUtils.isEmpty(name.getText())) {
                    name.setError("紧急联系人姓名不能为空");
                    return;
                }
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setName(name.getText().toString());
                contactEntity.setPhone(phoneNum.getText().toString());
                // An empty id is sent when no contact was passed in.
                contactEntity.setId(contactInfo != null ? contactInfo.getEmeContactId() : "");
                // The stored value is the JSON of the whole list; when it is empty or missing, the
                // list starts empty and the first save writes a one-element list.
                String contactsJson = SharedPreferencesUtil.getString(this, "contactInfo", "");
                List<ContactEntity> infoList = new ArrayList<>();
                if (!TextUtils.isEmpty(contactsJson)) {
                    infoList.addAll(GsonUtil.jsonToList(contactsJson, ContactEntity.class));
                }
                // An edited contact replaces its stored entry (same id); a new one is appended.
                for (int i = infoList.size() - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(contactEntity.getId()) && contactEntity.getId().equals(infoList.get(i).getId())) infoList.remove(i);
                }
                infoList.add(contactEntity);
                SharedPreferencesUtil.setString(this, "contactInfo", GsonUtils.beanToJson(infoList));
                //不是新增联系人
                if (!isAddContact) {
                    // These static fields put the contact beside the name, ID card, phone and
                    // password stored by the earlier screens, which the map below reads back.
                    UserInfoBean.contactName = name.getText().toString();
                    UserInfoBean.contactPhone = phoneNum.getText().toString();
                    //注册
                    Map map = new HashMap();
                    map.put("realName", UserInfoBean.userName);
                    map.put("idCard", UserInfoBean.IdCard);
                    map.put("phone", UserInfoBean.phoneNum);
                    map.put("sex", "");
                    map.put("passWord", UserInfoBean.pwd);
                    map.put("nikeName", "");
                    map.put("imgUrl", "");
                    map.put("email", "");
                    map.put("urgentMan", UserInfoBean.contactName);
                    map.put("urgentPhone", UserInfoBean.contactPhone);
                    // 没有接收这份注册资料的接口：资料已保存在本机，直接进入注册成功页
                    startActivity(new Intent(this, RegisterSuccessfulActivity.class));
                    finish();
                } else {
                    // The dialog stays until showContent or error runs for this request.
                    showProgressDialog();
                    mPresenter.setContactInfo(contactEntity);
                }
                break;
        }
    }

    /**
     * The (Object) cast is needed: without it the call would resolve to this same overload and
     * recurse until the stack overflows.
     */
    @Override
    public void showContent(BaseEntity content) {
        // presenter 回传的 CodeBean 按重载落在这里，交给同一处理
        showContent((Object) content);
    }

    /**
     * Dismisses the dialog for any result but acts only on a CodeBean; any other object is
     * ignored.
     */
    @Override
    public void showContent(Object object) {
        hindProgressDialog();
        if (object instanceof CodeBean) {
            CodeBean codeBean = (CodeBean) object;
            dealData(codeBean);
        }
    }

    /**
     * Codes 0 and 1 share one branch by fall-through: action 12 just closes the screen, and any
     * other action opens RegisterSuccessfulActivity first. Codes 400 and -1 toast the server
     * message and keep the screen open; any other code does nothing.
     */
    public void dealData(CodeBean codeBean) {
        switch (codeBean.getCode()) {
            case 0:
                //注册成功
            case 1:
                if (codeBean.getAction() == 12) {
                    finish();
                } else {
                    startActivity(new Intent(this, RegisterSuccessfulActivity.class));
                }
                finish();
                break;
            case 400:
                ToastUtil.showToast(this, codeBean.getMessage());
                break;
            case -1:
                ToastUtil.showToast(this, codeBean.getMessage());
                break;
        }
    }

    /**
     * Failure path of the presenter call: dismisses the dialog and toasts the throwable's message.
     */
    @Override
    public void error(Throwable e) {
        hindProgressDialog();
        ToastUtil.showToast(this, e.getMessage());
    }
}
