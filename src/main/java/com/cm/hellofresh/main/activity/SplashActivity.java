/*
 * Asks for fine and coarse location permission and, two seconds later, either shows a
 * usage-instructions dialog on first use or goes straight to MainActivity. The permission result
 * only decides whether the handler gets message 0 or 1, and both messages lead to the same
 * screens. First use means the "is_first_use" key is missing; agreeing in the dialog writes it,
 * and refusing closes the app. The handler holds the activity weakly, and onDestroy clears its
 * pending messages.
 */
package com.cm.hellofresh.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;
import com.cm.hellofresh.utils.SharePreferenceUtil;
import com.cm.hellofresh.view.UserInstructionsDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class SplashActivity extends BaseActivity {

    private MyHandler myHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.init();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        myHandler = new MyHandler(this);

        RxPermissions rxPermissions = new RxPermissions(SplashActivity.this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Granted sends 0 and denied sends 1, each after 2000 ms.
                    myHandler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    myHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed message, so no navigation runs after the activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static and holding a weak reference, so a delayed message does not keep a destroyed activity
     * alive.
     */
    private static class MyHandler extends Handler implements UserInstructionsDialog.OnClick {

        private WeakReference<SplashActivity> weakReference;
        /**
         * Set in handleMessage before the dialog is shown, and read later by the dialog callbacks.
         */
        private SplashActivity splashActivity;

        public MyHandler(SplashActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            splashActivity = weakReference.get();
            // The activity may already have been collected; in that case the message is ignored.
            if (splashActivity == null) {
                return;
            }
            if (msg.what == 0) {
                // Only whether the key exists matters; its stored value is not read here.
                if (!SharePreferenceUtil.contains(SharePreferenceUtil.SPFILENAME.BASE_FILE, "is_first_use")) {
                    UserInstructionsDialog dialog = new UserInstructionsDialog(splashActivity);
                    dialog.setOnClick(this);
                    dialog.show();
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                }
            } else if (msg.what == 1) {
                if (!SharePreferenceUtil.contains(SharePreferenceUtil.SPFILENAME.BASE_FILE, "is_first_use")) {
                    UserInstructionsDialog dialog = new UserInstructionsDialog(splashActivity);
                    dialog.setOnClick(this);
                    dialog.show();
                } else {
                    // When permission is denied and the user has already agreed, MainActivity opens
                    // as it does after agreeing.
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                }
            }
        }

        @Override
        public void onRefuse() {
            // Ends the whole process after finishing the activity.
            splashActivity.finish();
            System.exit(0);
        }

        @Override
        public void onAgree() {
            // Writing the key, whatever its value, is what makes later launches skip the dialog.
            SharePreferenceUtil.put(SharePreferenceUtil.SPFILENAME.BASE_FILE, "is_first_use", false);
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
        }
    }
}
