/*
 * Binds each product in the shopping cart to a row with a checkbox, quantity stepper, prices,
 * stock note and image, as a linear vlayout section. The row's state is worked out again on each
 * bind from the product's stock string, its quantity and its is_del flag. These decide whether the
 * plus button is enabled and whether the checkbox is shown. Quantity and check changes are written
 * straight into the ProductBean and then reported through the AddCartNum callback. Tapping the row
 * opens ProductDetailActivity with the product as an extra.
 */
package com.cm.hellofresh.cart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.StringUtils;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 购物车列表
 */
public class CartListAdapter extends DelegateAdapter.Adapter<CartListAdapter.CartListViewHolder> {

    private Context context;
    private ArrayList<ProductBean> productList = new ArrayList<>();
    /**
     * May be null. Then the minus button does nothing, and the plus button leaves the quantity
     * unchanged and rewrites the same number.
     */
    private final AddCartNum addCartNum;

    public CartListAdapter(Context context, AddCartNum addCartNum) {
        this.context = context;
        this.addCartNum = addCartNum;
    }

    /**
     * Only the reference is stored. Clicks change the beans in this list in place, so the caller's
     * list reflects them.
     */
    public void updateData(ArrayList<ProductBean> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public CartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false));
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(CartListViewHolder holder, int position) {
        ProductBean productBean = productList.get(position);

        // Listeners are cleared before any state is set. Otherwise setChecked on a recycled row
        // would fire the previous product's listener and report a change the user never made.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.ivSub.setOnClickListener(null);
        holder.ivAdd.setOnClickListener(null);

        // Start from an enabled plus button; the stock rules below may disable it. mutate() keeps
        // this row's tint off the icon state that every row's plus button shares.
        holder.ivAdd.getDrawable().mutate().setTint(context.getResources().getColor(R.color.black_text));
        holder.ivAdd.setEnabled(true);

        // Plus button rules by stock: stock 5 with quantity 5 disables it, stock 0 disables it,
        // and stock 5 with quantity 3 enables it. A negative stock matches none of the three
        // checks and keeps the enabled default set above. Empty stock is treated as unlimited.
        if (!TextUtils.isEmpty(productBean.getStock())) {
            if (Integer.valueOf(productBean.getStock()) > 0 && Integer.valueOf(productBean.getStock()) <= productBean.getQuantity()) {
                holder.ivAdd.getDrawable().setTint(context.getResources().getColor(R.color.gray_text));
                holder.ivAdd.setEnabled(false);
            }
            if (productBean.getStock().equals("0")) {
                holder.ivAdd.getDrawable().setTint(context.getResources().getColor(R.color.gray_text));
                holder.ivAdd.setEnabled(false);
            }
            if (Integer.valueOf(productBean.getStock()) > 0 && Integer.valueOf(productBean.getStock()) > productBean.getQuantity()) {
                holder.ivAdd.getDrawable().setTint(context.getResources().getColor(R.color.black_text));
                holder.ivAdd.setEnabled(true);
            }
        } else {
            holder.ivAdd.setEnabled(true);
            holder.ivAdd.getDrawable().setTint(context.getResources().getColor(R.color.black_text));
        }


        // Checkbox rules: a deleted product, stock 0, or stock below quantity (stock 2, quantity
        // 3) unchecks, disables and hides the box. Any other case, including empty stock, shows
        // the saved is_checked. INVISIBLE keeps the box's space in the layout.
        if (productBean.getIs_del() == 0) {
            if (!TextUtils.isEmpty(productBean.getStock())) {
                if (!TextUtils.isEmpty(productBean.getStock())) {
                    if (Integer.valueOf(productBean.getStock()) == 0 || Integer.valueOf(productBean.getStock()) < productBean.getQuantity()) {
                        holder.checkbox.setChecked(false);
                        holder.checkbox.setEnabled(false);
                        holder.checkbox.setVisibility(View.INVISIBLE);
                    } else {
                        holder.checkbox.setEnabled(true);
                        holder.checkbox.setOnCheckedChangeListener(null);
                        holder.checkbox.setChecked(productBean.isIs_checked());
                        holder.checkbox.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.checkbox.setEnabled(true);
                holder.checkbox.setOnCheckedChangeListener(null);
                holder.checkbox.setChecked(productBean.isIs_checked());
                holder.checkbox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkbox.setChecked(false);
            holder.checkbox.setEnabled(false);
            holder.checkbox.setVisibility(View.INVISIBLE);
        }

        holder.tvProductName.setText(productBean.getCategories_name());
        holder.tvProductInfo.setText(productBean.getCategories_description());
        holder.tvPrice.setText(StringUtils.format(context.getResources().getString(R.string.price), productBean.getPrice()));
        holder.tvOldPrice.setText(StringUtils.format(context.getResources().getString(R.string.price), productBean.getOriginal_price()));
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        if (productBean.getQuantity() > 0) {
            holder.tvNum.setText(productBean.getQuantity() + "");
        }
        GlideUtils.loadImage(context, "https://images.shop.example/" + productBean.getCategories_image(), holder.ivLogo);
        // Stock below quantity shows cart_stock_no (stock 3, qty 5). Stock 1..10 otherwise shows
        // cart_stock (stock 8, qty 2). Above 10, or with empty stock, the text is cleared.
        holder.tvStock.setText("");
        if (!TextUtils.isEmpty(productBean.getStock())) {
            if (Integer.valueOf(productBean.getStock()) < productBean.getQuantity()) {
                holder.tvStock.setText(StringUtils.format(context.getResources().getString(R.string
                        .cart_stock_no), productBean.getStock()));
            } else if (Integer.valueOf(productBean.getStock()) <= 10 && Integer.valueOf(productBean.getStock())>0) {
                holder.tvStock.setText(StringUtils.format(context.getResources().getString(R.string
                                .cart_stock),
                        productBean.getStock()));
            }
        }
        // Above 1, minus decrements and updates the shown number, so quantity 3 becomes 2 before
        // onSubProduct. At 1 or less it sets the quantity to 0 and reports it without touching the
        // shown number.
        holder.ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCartNum != null) {
                    if (productBean.getQuantity() > 1) {
                        productBean.setQuantity(productBean.getQuantity() - 1);
                        if (productBean.getQuantity() > 0) {
                            holder.tvNum.setText(productBean.getQuantity() + "");
                            addCartNum.onSubProduct(productBean);
                        }
                    } else {
                        productBean.setQuantity(0);
                        addCartNum.onSubProduct(productBean);
                    }
                }
            }
        });
        // The stock is checked again at tap time. If stock is positive and already reached (stock
        // 4, quantity 4), the button is greyed and disabled, 库存不足 is shown and the bound position
        // is rebound. Otherwise the quantity goes up by one and onAddProduct is called.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(productBean.getStock()) && Integer.valueOf(productBean.getStock()) > 0 &&
                        Integer.valueOf(productBean.getStock()) <= productBean.getQuantity()) {
                    //库存不足
                    holder.ivAdd.getDrawable().setTint(context.getResources().getColor(R.color.gray_text));
                    holder.ivAdd.setEnabled(false);
                    ToastUtils.show("库存不足");
                    notifyItemChanged(position);
                } else {
                    if (addCartNum != null) {
                        productBean.setQuantity(productBean.getQuantity() + 1);
                    }
                    holder.tvNum.setText(productBean.getQuantity() + "");
                    if (addCartNum != null) {
                        addCartNum.onAddProduct(productBean);
                    }
                }
            }
        });
        // Attached after the checkbox state is set above, so only user taps reach it. Changes on
        // deleted products are ignored. Otherwise the new state is stored in the bean before it is
        // reported.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (productBean.getIs_del() == 0) {
                    productBean.setIs_checked(isChecked);
                    if (addCartNum != null) {
                        addCartNum.onChecked(productBean, isChecked);
                    }
                }
            }
        });
        // The whole ProductBean goes as an extra under the key ProductDetailBean, which the detail
        // screen reads back.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("ProductDetailBean", productBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per cart product, including products that cannot currently be selected.
        return productList.size();
    }

    /**
     * Caches the row's views once per inflated row, so binds do not search the layout again.
     */
    public class CartListViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivLogo;
        public ImageView ivAdd;
        public ImageView ivSub;
        public CheckBox checkbox;
        public TextView tvNum;
        public TextView tvProductName;
        public TextView tvProductInfo;
        public TextView tvPrice;
        public TextView tvOldPrice;
        public TextView tvStock;


        public CartListViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivSub = itemView.findViewById(R.id.iv_sub);
            checkbox = itemView.findViewById(R.id.checkbox);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductInfo = itemView.findViewById(R.id.tv_product_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvStock = itemView.findViewById(R.id.tv_stock);
        }
    }

    /**
     * Each call comes after the bean's quantity or is_checked has already been changed in place.
     */
    public interface AddCartNum {
        void onAddProduct(ProductBean productBean);

        void onSubProduct(ProductBean productBean);

        void onChecked(ProductBean productBean, boolean isChecked);
    }
}
