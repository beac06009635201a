/*
 * Shows a centered, non-cancelable consent dialog whose text has two clickable, colored ranges
 * that open WebActivity on a user agreement or a privacy page. The agree and refuse buttons each
 * call the matching OnClick method and then dismiss, which is the only way the dialog closes.
 * setOnClick must be called before a button is tapped, because the listener is used with no null
 * check.
 */
package com.cm.hellofresh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cm.hellofresh.R;
import com.cm.hellofresh.user.activity.WebActivity;

public class UserInstructionsDialog extends Dialog implements View.OnClickListener {

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public UserInstructionsDialog(Context context) {
        // The window wraps its content and is centered, overriding the style's layout.
        super(context, R.style.CommonBottomDialogStyle);
        View view = View.inflate(context, R.layout.dialog_user_instructions, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        TextView tvLabel = view.findViewById(R.id.tv_info);
        Button cancelBtn = view.findViewById(R.id.tv_refuse);
        Button sureBtn = view.findViewById(R.id.tv_agree);
        sureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Back presses and outside taps are ignored, so only the two buttons can close the dialog.
        setCancelable(false);
        //设置可点击文字
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The label text comes from the layout, so the span offsets below rely on that string's
        // wording and length.
        spannable.append(tvLabel.getText().toString());
        ClickableSpan userAgreementLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // 点击事件
                Intent intent = new Intent(context, WebActivity.class);
                // WebActivity receives the page address under the extra key "webUrl".
                intent.putExtra("webUrl", "https://agreements.example/UserAgreement.html");
                context.startActivity(intent);
            }
        };
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // 点击事件
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webUrl", "https://agreements.example/PrivacyAgreement.html");
                context.startActivity(intent);
            }
        };
        // This first setText happens before any span exists, so the view does not show the spans
        // added below yet.
        tvLabel.setText(spannable);
        //设置文字可点击
        tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
        //点击文字设置
        spannable.setSpan(userAgreementLink, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyLink, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //文字颜色
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#ff5926"));
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#ff5926"));
        spannable.setSpan(userAgreementColor, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyColor, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again so that the view shows the click and color spans added after the
        // first setText.
        tvLabel.setText(spannable);

    }

    @Override
    public void onClick(View v) {
        // Each button first notifies the listener and then dismisses; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_refuse:
                onClick.onRefuse();
                dismiss();
                break;
            case R.id.tv_agree:
                onClick.onAgree();
                dismiss();
                break;
        }
    }

    public interface OnClick {
        void onAgree();

        void onRefuse();
    }
}
