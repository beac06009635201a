/*
 * Two steps share the phone field. The code button sends a CodeRequest for the typed phone, and
 * its answer leaves a verification key. The login button then sends the phone, the typed code and
 * that key together. On a successful login the returned token, token type, uid and phone are
 * stored through UserInfoUtil. An event is then posted and the screen closes.
 */
package com.cm.hellofresh.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.eventbus.UpdataPageEvent;
import com.cm.hellofresh.user.mvp.model.CodeBean;
import com.cm.hellofresh.user.mvp.model.LoginBean;
import com.cm.hellofresh.user.mvp.presenter.LoginPresenter;
import com.cm.hellofresh.user.mvp.view.LoginView;
import com.cm.hellofresh.user.request.CodeRequest;
import com.cm.hellofresh.user.request.LoginRequest;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in with a phone number and the code sent to it. The server judges both; its refusals are
 * shown as they come.
 */
public class LoginActivity extends MVPBaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    /**
     * From the last code answer; the login sends it back with the code.
     */
    private String verificationKey;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        closeOn(R.id.tv_back);
        findViewById(R.id.btn_get_code).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                CodeRequest codeRequest = new CodeRequest();
                // The phone is taken untrimmed and unchecked. Each tap asks again, and a later
                // answer replaces the stored key.
                codeRequest.phone = etPhone.getText().toString();
                mPresenter.getCode(codeRequest);
                break;
            case R.id.btn_login:
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.phone = etPhone.getText().toString();
                loginRequest.verification_code = etCode.getText().toString();
                // If no code answer has arrived yet, the key is still null and is sent as null.
                loginRequest.verification_key = verificationKey;
                mPresenter.login(loginRequest);
                break;
        }
    }

    /**
     * Keeps the token, then the tabs and screens that listen for UpdataPageEvent reload as this
     * user.
     */
    @Override
    public void onLoginSuccess(BaseModel<LoginBean> model) {
        // getData() is used without a null check, so a success answer must carry data.
        LoginBean loginBean = model.getData();
        UserInfoUtil.UserInfo userInfo = new UserInfoUtil.UserInfo();
        userInfo.token = loginBean.getToken();
        userInfo.token_type = loginBean.getToken_type();
        userInfo.uid = loginBean.getUid();
        userInfo.phone = loginBean.getPhone();
        // The user is stored before the event is posted. Any listener that reads UserInfoUtil
        // while handling the event therefore already sees the new token.
        UserInfoUtil.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new UpdataPageEvent());
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        showError(msg);
    }

    @Override
    public void onCodeSuccess(BaseModel<CodeBean> model) {
        // Only the key is taken from the answer; the code itself comes from what the user types.
        verificationKey = model.getData().getVerification_key();
        ToastUtils.show("验证码已发送");
    }

    @Override
    public void onCodeError(String msg) {
        showError(msg);
    }
}
