/*
 * Shows the cart's products that can no longer be bought as one vlayout section: a single outer
 * row holding an inner list, a show-all/collapse toggle and a clear button. updateData swaps in
 * the list and rebinds. Each bind builds a fresh inner BaseQuickAdapter whose visible rows come
 * from the shared productCount field. The adapter is also the click listener for both buttons:
 * clear is passed to the OnCartDisCard callback, while the toggle switches productCount between 2
 * and the full list size and rebinds the section.
 */
package com.cm.hellofresh.cart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.StringUtils;

import java.util.ArrayList;

/**
 * 已失效的产品
 */
public class CartDiscardAdapter extends DelegateAdapter.Adapter<CartDiscardAdapter.CartDiscardViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<ProductBean> productList = new ArrayList<>();
    private OnCartDisCard onCartDisCard;
    private BaseQuickAdapter<ProductBean, BaseViewHolder> adapter;
    /**
     * Number of inner rows to show. 0 means not chosen yet, and the first bind sets it to the list
     * size capped at 2. updateData does not reset it, so an expanded or collapsed state survives a
     * new list.
     */
    private int productCount;

    public CartDiscardAdapter(Context context, OnCartDisCard onCartDisCard) {
        this.context = context;
        this.onCartDisCard = onCartDisCard;
    }

    /**
     * Only the reference is stored, so the inner adapter built on the next bind reads this same
     * list object.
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
    public CartDiscardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartDiscardViewHolder(LayoutInflater.from(context).
                inflate(R.layout.adapter_cart_discard, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CartDiscardViewHolder holder, int position) {
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Worked case: 5 products on the first bind give productCount 2, and 1 product gives 1.
        if (productCount == 0)
            productCount = productList.size() > 2 ? 2 : productList.size();

        // The toggle appears only with more than two products. A productCount above 2 means the
        // list is expanded, so the toggle offers 收回 with an up arrow. Otherwise it offers 查看全部
        // with a down arrow.
        if (productList.size() > 2) {
            holder.layoutMore.setVisibility(View.VISIBLE);
            if (productCount > 2) {
                holder.tvShow.setText("收回");
                holder.ivShow.setImageResource(R.mipmap.icon_dropup);
            } else {
                holder.tvShow.setText("查看全部");
                holder.ivShow.setImageResource(R.mipmap.icon_dropdown);
            }
        } else {
            holder.layoutMore.setVisibility(View.GONE);
        }

        // Rebuilt on every bind over the same productList. Its row count comes from productCount,
        // capped at the list size.
        adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_cart_discard, productList) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, ProductBean item) {
                holder.setText(R.id.tv_product_name, item.getCategories_name());
                holder.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getPrice()));
                holder.setText(R.id.tv_old_price, StringUtils.format(context.getResources().getString(R.string.price), item.getOriginal_price()));
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                //加载图片
                GlideUtils.loadImage(context, "https://images.shop.example/" + item.getCategories_image(), holder.getView(R.id.iv_logo));
                // Stock is parsed from its string form, and 0 shows 抢完了. The deleted check runs
                // afterwards, so 已下架 wins when both hold.
                if (Integer.valueOf(item.getStock()) == 0) {
                    //补货中
                    holder.setText(R.id.tv_product_info, "抢完了");
                }
                //产品已下架
                if (item.getIs_del() == 1)
                    holder.setText(R.id.tv_product_info, "已下架");
            }

            @Override
            public int getItemCount() {
                return Math.min(productCount, productList.size());
            }
        };
        holder.recyclerView.setAdapter(adapter);


        // Both areas share this adapter as their listener, and onClick tells them apart by view
        // id.
        holder.layoutMore.setOnClickListener(this);
        holder.layoutClear.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // The whole section is one outer row, present only when at least one discarded product
        // exists.
        return productList.size() > 0 ? 1 : 0;
    }

    /**
     * Holds the outer row's views: the two action areas, the inner list, and the toggle's label
     * and arrow.
     */
    public class CartDiscardViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutClear;
        public LinearLayout layoutMore;
        public RecyclerView recyclerView;
        public TextView tvShow;
        public ImageView ivShow;

        public CartDiscardViewHolder(View itemView) {
            super(itemView);
            layoutClear = itemView.findViewById(R.id.layout_clear);
            layoutMore = itemView.findViewById(R.id.layout_more);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            tvShow = itemView.findViewById(R.id.tv_show);
            ivShow = itemView.findViewById(R.id.iv_show);
        }

    }


    /**
     * Implemented by the host to react when the clear area is tapped.
     */
    public interface OnCartDisCard {
        //清除失效产品
        void onClearDiscardProduct();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_clear:
                if (onCartDisCard != null) {
                    onCartDisCard.onClearDiscardProduct();
                }
                break;
            case R.id.layout_more:
                // The toggle goes from expanded (above 2) back to 2, and otherwise to the full
                // size. With 5 products the count runs 2, 5, 2. notifyDataSetChanged rebinds the
                // outer row, which rebuilds the inner adapter with the new count and flips the
                // label.
                if (productCount > 2) {
                    productCount = 2;
                } else {
                    productCount = productList.size();
                }
                notifyDataSetChanged();
                break;
        }
    }
}
