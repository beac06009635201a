/*
 * Renders the Me tab's user block as one vlayout row and routes taps on it to other screens.
 * updateData stores the bean and rebinds. onBindViewHolder picks either the logged-in layout or
 * the login prompt, then points every tappable area at this adapter. onClick switches on the
 * tapped view's id to start an activity; the five order entries go through order() with a status
 * string. Binding reads the stored bean together with the login flag from UserInfoUtil.
 */
package com.cm.hellofresh.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.cart.activity.OrderAddressListActivity;
import com.cm.hellofresh.user.activity.CouponActivity;
import com.cm.hellofresh.user.activity.FeedbackActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.user.activity.OrderActivity;
import com.cm.hellofresh.user.mvp.model.UserBean;
import com.cm.hellofresh.user.viewholder.UserInfoViewHolder;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.GlideUtils;

/**
 * The user row at the top of the Me tab: the login prompt or the user, then the entries to orders,
 * coupons, addresses and feedback. There is always exactly one row.
 */
public class UserInfoAdapter extends DelegateAdapter.Adapter<UserInfoViewHolder> implements View.OnClickListener {
    /**
     * Used both to inflate the row and to start every screen from onClick; the intents carry no
     * extra flags.
     */
    private Context context;
    /**
     * Null until updateData runs. Both null and a logged-out state lead to the login prompt.
     */
    private UserBean userBean;

    public UserInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper, so the single row spans the width with no grid or sticky
        // behaviour.
        return new LinearLayoutHelper();
    }

    /**
     * A null bean shows the login prompt.
     */
    public void updateData(UserBean userBean) {
        this.userBean = userBean;
        // Rebinds the one row so that the layout switch in onBindViewHolder runs again with the
        // new bean.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoViewHolder holder, int position) {
        // Both conditions are needed. A bean still held after a logout shows the prompt, because
        // UserInfoUtil's flag is checked as well.
        if (userBean != null && UserInfoUtil.getInstance().getUserInfo().isLogin()) {
            holder.layoutNoLogin.setVisibility(View.GONE);
            holder.layoutLogin.setVisibility(View.VISIBLE);
            holder.tvName.setText(userBean.getName());
            holder.tvPhone.setText(userBean.getPhone());
            GlideUtils.loadCircleImage(context, userBean.getAvatar(), holder.ivPhoto);
        } else {
            holder.layoutLogin.setVisibility(View.GONE);
            holder.layoutNoLogin.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, all to this adapter. onClick tells the areas
        // apart only by view id, so each area's id must match a case there.
        holder.layoutNoLogin.setOnClickListener(this);
        holder.layoutOrderMore.setOnClickListener(this);
        holder.layoutOrderPay.setOnClickListener(this);
        holder.layoutOrderDelivery.setOnClickListener(this);
        holder.layoutOrderFinish.setOnClickListener(this);
        holder.layoutOrderService.setOnClickListener(this);
        holder.layoutCoupon.setOnClickListener(this);
        holder.layoutAddress.setOnClickListener(this);
        holder.layoutFeedback.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The prompt is GONE while logged in, so this case is reached only from the logged-out
            // layout.
            case R.id.layout_no_login:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.layout_order_more:
                // Example: tapping layout_order_delivery below sends order_status "2", while this
                // entry sends an empty string.
                order("");
                break;
            case R.id.layout_order_pay:
                order("1");
                break;
            case R.id.layout_order_delivery:
                order("2");
                break;
            case R.id.layout_order_finish:
                order("3");
                break;
            case R.id.layout_order_service:
                order("4");
                break;
            case R.id.layout_conpon:
                context.startActivity(new Intent(context, CouponActivity.class));
                break;
            case R.id.layout_address:
                context.startActivity(new Intent(context, OrderAddressListActivity.class));
                break;
            case R.id.layout_feedback:
                context.startActivity(new Intent(context, FeedbackActivity.class));
                break;
            // Taps on any other id do nothing.
            default:
                break;
        }
    }

    /**
     * Opens the orders screen at a status: "" all, "1" awaiting payment, "2" delivering,
     * "3" finished, "4" after-sale.
     */
    private void order(String orderStatus) {
        // The status is put as a String extra, not an int, under the key "order_status".
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }
}
