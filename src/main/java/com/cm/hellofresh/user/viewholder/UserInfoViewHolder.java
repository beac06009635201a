/*
 * Holds the views of one user-profile list item. The constructor looks up every child view once by
 * id and keeps it in a public field. Code that binds the item can then set texts, switch between
 * the login and no-login blocks, and attach click handlers without searching the view tree again.
 */
package com.cm.hellofresh.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

public class UserInfoViewHolder extends RecyclerView.ViewHolder{

    public ImageView ivPhoto;
    public TextView tvName;
    public TextView tvPhone;
    public LinearLayout layoutOrderMore;
    public LinearLayout layoutOrderPay;
    public LinearLayout layoutOrderDelivery;
    public LinearLayout layoutOrderFinish;
    public LinearLayout layoutOrderService;
    public LinearLayout layoutCoupon;
    public LinearLayout layoutAddress;
    public LinearLayout layoutContact;
    public LinearLayout layoutSetting;
    public LinearLayout layoutFeedback;
    public ImageView ivNoPhoto;
    public RelativeLayout layoutNoLogin;
    public RelativeLayout layoutLogin;
    public LinearLayout layoutVip;
    /**
     * itemView must be the inflated item root. Each findViewById searches only that subtree and
     * returns null for an id it does not contain, which leaves the matching field null.
     */
    public UserInfoViewHolder(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvName = itemView.findViewById(R.id.tv_name);
        tvPhone = itemView.findViewById(R.id.tv_phone);
        layoutOrderMore = itemView.findViewById(R.id.layout_order_more);
        layoutOrderPay = itemView.findViewById(R.id.layout_order_pay);
        layoutOrderDelivery = itemView.findViewById(R.id.layout_order_delivery);
        layoutOrderFinish = itemView.findViewById(R.id.layout_order_finish);
        layoutOrderService = itemView.findViewById(R.id.layout_order_service);
        // The field is named layoutCoupon but the id is layout_conpon, so a rename on either side
        // must keep the two matched.
        layoutCoupon = itemView.findViewById(R.id.layout_conpon);
        layoutAddress = itemView.findViewById(R.id.layout_address);
        layoutContact = itemView.findViewById(R.id.layout_contact);
        layoutSetting = itemView.findViewById(R.id.layout_setting);
        layoutFeedback = itemView.findViewById(R.id.layout_feedback);
        ivNoPhoto = itemView.findViewById(R.id.iv_no_photo);
        // The no-login and login containers are separate views and both are always looked up;
        // which one shows is left to the binding code.
        layoutNoLogin = itemView.findViewById(R.id.layout_no_login);
        layoutLogin = itemView.findViewById(R.id.layout_login);
        layoutVip = itemView.findViewById(R.id.layout_vip);

    }
}
