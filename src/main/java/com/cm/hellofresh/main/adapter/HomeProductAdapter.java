/*
 * Supplies one vlayout DelegateAdapter row that contains a nested two-column RecyclerView of
 * product cards. The cards are backed by guessList, which updateData replaces. Each bind builds a
 * new BaseQuickAdapter over that list. Tapping a card opens ProductDetailActivity with the bean.
 * Tapping the card's cart icon either bumps the bean's quantity and posts AddCartEvent and
 * AnimAddCartEvent on EventBus, or, for a logged-out user, opens LoginActivity.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HomeProductAdapter extends DelegateAdapter.Adapter<HomeProductAdapter.HomeProductViewHolder> {
    private Context context;
    /**
     * Holds the list the nested adapter reads, so the outer and inner adapters share the same bean
     * objects.
     */
    private ArrayList<ProductBean> guessList = new ArrayList<>();

    public HomeProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public HomeProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeProductViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_product,parent,false));
    }

    /**
     * Stores the caller's list itself rather than a copy, so the caller and this adapter share it.
     * notifyDataSetChanged rebinds the single row, which creates a new inner adapter over the new
     * list.
     */
    public void updateData(ArrayList<ProductBean> data){
        guessList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeProductViewHolder holder, int position) {
        //猜你喜欢
        holder.rvProduct.setLayoutManager(new GridLayoutManager(context,2));
        // A fresh inner adapter is created on every bind; quantities survive because they live on
        // the ProductBean objects, not in the adapter.
        BaseQuickAdapter adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_guess_you_like,guessList) {

            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                // The name line joins the category name and the unit with a slash, for example
                // "Apple/500g".
                helper.setText(R.id.tv_product_name,item.getCategories_name()+"/"+item.getUnit());
                helper.setText(R.id.tv_product_info,item.getCategories_description());
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price),item.getPrice()));
                helper.setText(R.id.tv_old_price,StringUtils.format(context.getResources().getString(R.string.price),item.getOriginal_price()));
                TextView tvOldPrice = helper.getView(R.id.tv_old_price);
                // Marks the original price with strike-through so it reads as the pre-discount
                // price next to tv_price.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                GlideUtils.loadImage(context, "https://img.shop.example/"+item.getCategories_image(),helper.getView(R.id.iv_product_logo));
                //添加事件
                helper.addOnClickListener(R.id.iv_add_cart);
                // The badge shows the in-cart count only when it is positive; a quantity of 0
                // hides it.
                if(item.getQuantity()>0){
                    helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_num,item.getQuantity()+"");
                }else{
                    helper.getView(R.id.tv_num).setVisibility(View.GONE);
                }
            }
        };
        holder.rvProduct.setAdapter(adapter);

        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("ProductDetailBean",guessList.get(position));
                context.startActivity(intent);
            }
        });

        //子视图点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_add_cart:
                        // When logged in, the count is incremented on the shared bean and only
                        // that card is redrawn. Both events are then posted: AddCartEvent carries
                        // the bean, and AnimAddCartEvent carries the tapped view and its image URL
                        // for the fly-to-cart animation.
                        if(UserInfoUtil.getInstance().getUserInfo().isLogin()){
                            guessList.get(position).setQuantity(guessList.get(position).getQuantity()+1);
                            adapter.notifyItemChanged(position);
                            EventBus.getDefault().post(new AddCartEvent(guessList.get(position)));
                            EventBus.getDefault().post(new AnimAddCartEvent(view, "https://img.shop.example/"+guessList.get(position).getCategories_image()));
                        }else{
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole product grid lives inside this one outer row.
        return 1;
    }

    /**
     * Looks up the nested RecyclerView and the heading TextView once, when the holder is created.
     */
    public class HomeProductViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView rvProduct;
        public TextView tvGuess;

        public HomeProductViewHolder(@NonNull View itemView) {
            super(itemView);
            rvProduct = itemView.findViewById(R.id.rv_product);
            tvGuess = itemView.findViewById(R.id.tv_guess);
        }
    }
}
