/*
 * Shows a fixed-size, centered dialog listing coupons in a RecyclerView, one row per CouponBean.
 * Each row shows name, formatted amount and caption, and its go button appears only for coupons
 * whose status is neither 2 nor 3. Tapping a visible go button reports the row position through
 * the OnClick callback and then dismisses the dialog, while the close area dismisses it without
 * any callback. setOnClick must be called before the user can tap a go button.
 */
package com.cm.hellofresh.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.user.mvp.model.CouponBean;
import com.cm.library_base.utils.DensityUtil;
import com.cm.library_base.utils.StringUtils;

import java.util.List;

public class CouponDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rlClose;
    /**
     * Receives the tapped row position; it is called with no null check, so it must be set before
     * a go button is tapped.
     */
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public CouponDialog(final Context context, List<CouponBean> list) {
        super(context, R.style.CommonBottomDialogStyle);

        View view = View.inflate(context, R.layout.dialog_coupon, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The size is given in dp (280 by 448) and converted to pixels for this device before the
        // window attributes are written back.
        params.width = DensityUtil.dip2px(context, 280);
        params.height = DensityUtil.dip2px(context, 448);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        rlClose = view.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both branches set the button visibility and the price color, so a recycled row never
        // keeps the look of the coupon it showed before.
        BaseQuickAdapter<CouponBean, BaseViewHolder> adapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_dialog_coupon, list) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                helper.setText(R.id.tv_title, item.getCoupon_name());
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getCoupon_amount()));
                helper.setText(R.id.tv_rule_full, item.getCoupon_caption());
                // Statuses 2 and 3 hide the go button and gray the price; any other status shows
                // the button in the main color.
                if (item.getCoupon_status() == 2 || item.getCoupon_status() == 3) {
                    helper.getView(R.id.btn_go_coupon).setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.gray_text));
                } else {
                    helper.getView(R.id.btn_go_coupon).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.main_color));
                    // Only rows in this branch register the button as a child click target, so the
                    // listener below fires only for coupons with a visible go button.
                    helper.addOnClickListener(R.id.btn_go_coupon);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_go_coupon:
                        // The position is passed on as is, and the dialog closes right after the
                        // callback returns.
                        onClick.onGoCoupon(position);
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close area is registered with this listener, so any click here just closes the
        // dialog.
        dismiss();
    }

    public interface OnClick {
        void onGoCoupon(int pos);
    }
}
