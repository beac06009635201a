/*
 * Sending is one step: the button builds a FeedbackRequest from the box's current text and hands
 * it to the presenter, which answers through onSuccess or onError.
 */
package com.cm.hellofresh.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.user.mvp.presenter.FeedbackPresenter;
import com.cm.hellofresh.user.mvp.view.FeedbackView;
import com.cm.hellofresh.user.request.FeedbackRequest;
import com.cm.library_base.utils.ToastUtils;

/**
 * Sends a feedback text; a refusal shows the server's message, and the screen closes once the
 * text is taken.
 */
public class FeedbackActivity extends MVPBaseActivity<FeedbackPresenter> implements FeedbackView, View.OnClickListener {

    private EditText etFeedback;

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etFeedback = findViewById(R.id.et_feedback);
        closeOn(R.id.tv_back);
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // The text goes out as typed, untrimmed. Nothing here stops empty text, and each
                // tap sends a new request, even while an earlier one is still pending.
                mPresenter.feedback(new FeedbackRequest(etFeedback.getText().toString()));
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel<Object> model) {
        ToastUtils.show("提交成功");
        // Closing only after success keeps the typed text on screen when a send fails, so the user
        // can try again.
        finish();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }
}
