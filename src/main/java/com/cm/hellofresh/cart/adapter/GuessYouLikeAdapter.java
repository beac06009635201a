/*
 * Shows a recommendations section as one outer vlayout row holding a two-column grid of products.
 * Each bind builds a BaseQuickAdapter over the shared guessList. Tapping a card opens
 * ProductDetailActivity. Tapping the add-to-cart icon, for a logged-in user, raises the product's
 * quantity badge and posts AddCartEvent and AnimAddCartEvent over EventBus. A user who is not
 * logged in is sent to LoginActivity instead.
 */
package com.cm.hellofresh.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.AddCartEvent;
import com.cm.hellofresh.eventbus.AnimAddCartEvent;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 猜你喜欢
 */
public class GuessYouLikeAdapter extends DelegateAdapter.Adapter<GuessYouLikeAdapter.GuessYouLikeViewHolder> {

    private Context context;
    /**
     * Read by reference by the inner adapter and its click listeners. updateData replaces it and
     * rebinds, so a new inner adapter is built over the new list.
     */
    private ArrayList<ProductBean> guessList = new ArrayList<>();

    public GuessYouLikeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public GuessYouLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessYouLikeViewHolder(LayoutInflater.from(context).
                inflate(R.layout.adapter_guess_you_like, parent, false));
    }


    public void updateData(ArrayList<ProductBean> guessList) {
        this.guessList = guessList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GuessYouLikeViewHolder holder, int position) {

        // A two-column grid with a fresh inner adapter is set on every bind of the single outer
        // row.
        holder.rvProduct.setLayoutManager(new GridLayoutManager(context, 2));

        BaseQuickAdapter<ProductBean, BaseViewHolder> adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_guess_you_like, guessList) {

            @Override
            protected void convert(BaseViewHolder holder, ProductBean item) {
                holder.setText(R.id.tv_product_name, item.getCategories_name() + "/" + item.getUnit());
                holder.setText(R.id.tv_product_info, item.getCategories_description());
                holder.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price), item.getPrice()));
                holder.setText(R.id.tv_old_price, StringUtils.format(context.getResources().getString(R.string.price), item.getOriginal_price()));
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                //加载图片
                GlideUtils.loadImage(context, "https://images.shop.example/" + item.getCategories_image(), holder.getView(R.id
                        .iv_product_logo));

                // Registers the cart icon as a child view, so taps on it reach the child-click
                // listener instead of the card click.
                holder.addOnClickListener(R.id.iv_add_cart);

                // The badge shows how many have been added from this list and is hidden at 0.
                // After one add, quantity 0 becomes 1 and the badge appears.
                if (item.getQuantity() > 0) {
                    holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_num, item.getQuantity() + "");
                } else {
                    holder.getView(R.id.tv_num).setVisibility(View.GONE);
                }

            }
        };
        holder.rvProduct.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The inner adapter has no header rows, so position indexes guessList directly.
                intent.putExtra("ProductDetailBean", guessList.get(position));
                context.startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The local quantity is raised first and only that card is refreshed. AddCartEvent
                // then carries the same bean, and AnimAddCartEvent carries the tapped view and
                // image address for the cart animation.
                if (view.getId() == R.id.iv_add_cart) {
                    if (UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                        guessList.get(position).setQuantity(guessList.get(position).getQuantity() + 1);
                        adapter.notifyItemChanged(position);
                        //添加购物车的event
                        EventBus.getDefault().post(new AddCartEvent(guessList.get(position)));

                        //购物车动画Event
                        EventBus.getDefault().post(new AnimAddCartEvent(view,
                                "https://images.shop.example/" + guessList.get(position).getCategories_image()));
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one outer row, even when guessList is empty. The grid then simply has no cards.
        return 1;
    }


    /**
     * Holds the outer row's product grid and its title view.
     */
    public class GuessYouLikeViewHolder extends RecyclerView.ViewHolder {


        public RecyclerView rvProduct;
        public TextView tvGuess;

        public GuessYouLikeViewHolder(View itemView) {
            super(itemView);

            rvProduct = itemView.findViewById(R.id.rv_product);
            tvGuess = itemView.findViewById(R.id.tv_guess);
        }

    }


}
