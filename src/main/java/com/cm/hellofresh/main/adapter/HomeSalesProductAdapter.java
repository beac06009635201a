/*
 * Supplies one vlayout DelegateAdapter row showing a horizontal strip of best-selling products
 * plus a "more" link. Products come through updateData into sellWellList, and each bind builds a
 * new inner BaseQuickAdapter that shows at most 12 of them. Cart taps raise the bean's quantity,
 * hand the bean to the host through the AddCart callback and post an AnimAddCartEvent. Logged-out
 * users are sent to LoginActivity instead. Card taps open ProductDetailActivity.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.AnimAddCartEvent;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.hellofresh.main.activity.SalesDetailActivity;
import com.cm.hellofresh.main.viewholder.SalesProductViewHolder;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSalesProductAdapter extends DelegateAdapter.Adapter<SalesProductViewHolder> {
    private Context context;
    /**
     * The host-supplied callback that performs the actual cart add; this adapter only updates the
     * visible count.
     */
    private AddCart addCart;
    /**
     * Package-private and shared with the inner adapter, which reads the same list and bean
     * objects.
     */
    List<ProductBean> sellWellList = new ArrayList<>();

    public HomeSalesProductAdapter(Context context,AddCart addCart) {
        this.context = context;
        this.addCart = addCart;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new GridLayoutHelper(2);
    }

    /**
     * Copies the input; a null or empty list leaves the strip empty.
     */
    public void updateData(List<ProductBean> data){
        sellWellList.clear();
        if(!ListUtils.isEmpty(data)){
            sellWellList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SalesProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SalesProductViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sales_product,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalesProductViewHolder holder, int position) {
        // The "more" link always opens SalesDetailActivity, whether or not there are products.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SalesDetailActivity.class));
            }
        });

        // Horizontal scrolling, so the capped 12 cards form a single swipeable row.
        holder.rvProduct.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        BaseQuickAdapter adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_sales_product,sellWellList) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                helper.setText(R.id.tv_product_name,item.getCategories_name());
                helper.setText(R.id.tv_price, StringUtils.format(context.getResources().getString(R.string.price),item.getPrice()));
                // An empty original price hides the old-price view; otherwise it is shown and
                // formatted with the same price template as tv_price.
                if(TextUtils.isEmpty(item.getOriginal_price())){
                    helper.getView(R.id.tv_old_price).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_old_price).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_old_price,StringUtils.format(context.getResources().getString(R.string.price),item.getOriginal_price()));
                }
                TextView tvOldPrice = helper.getView(R.id.tv_old_price);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                GlideUtils.loadImage(context, "https://img.shop.example/"+item.getCategories_image(),helper.getView(R.id.iv_logo));
                //添加事件
                helper.addOnClickListener(R.id.iv_cart);
                if(item.getQuantity()>0){
                    helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_num,item.getQuantity()+"");
                }else{
                    helper.getView(R.id.tv_num).setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                // Caps the inner count at 12; with 20 products only indices 0 to 11 are bound or
                // clickable, and with 5 products all 5 are.
                return sellWellList.size()<=12?sellWellList.size():12;
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch(view.getId()){
                    case R.id.iv_cart:
                        // When logged in: increment the bean's quantity, redraw only that card so
                        // the badge updates, pass the bean to the host callback, then post the
                        // animation event with the tapped view and image URL.
                        if(UserInfoUtil.getInstance().getUserInfo().isLogin()){
                            sellWellList.get(position).setQuantity(sellWellList.get(position).getQuantity()+1);
                            adapter.notifyItemChanged(position);
                            addCart.addCart(sellWellList.get(position));
                            //加入购物车动画
                            EventBus.getDefault().post(new AnimAddCartEvent(view, "https://img.shop.example/"+sellWellList.get(position).getCategories_image()));
                        }else{
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The bean is passed under the key "ProductDetailBean", the same key
                // HomeProductAdapter uses for ProductDetailActivity.
                intent.putExtra("ProductDetailBean",sellWellList.get(position));
                context.startActivity(intent);
            }
        });
        // The listeners are set before the adapter is attached, so the first taps are already
        // handled.
        holder.rvProduct.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // The title, the "more" link and the whole horizontal strip form a single row of this
        // section.
        return 1;
    }

    /**
     * Implemented by the host to receive each bean whose cart icon was tapped by a logged-in user.
     */
    public interface AddCart{
        void addCart(ProductBean bean);
    }
}
