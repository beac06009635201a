/*
 * Shows an empty-cart section with one button that sends the user back to shopping. It adds
 * exactly one row when the list given to updateData is empty, and none otherwise. Tapping the
 * button posts a tab-change event over EventBus and starts MainActivity when the host is not
 * already MainActivity.
 */
package com.cm.hellofresh.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.eventbus.ChangeTabEvent;
import com.cm.hellofresh.main.activity.MainActivity;
import com.cm.library_base.utils.ListUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车无数据时候显示
 */
public class CartNoDataAdapter extends DelegateAdapter.Adapter<CartNoDataAdapter.CartNoDataViewHolder> {
    private Context context;
    /**
     * Used only to decide whether the placeholder row shows. Its products are never displayed.
     */
    private ArrayList<ProductBean> productList = new ArrayList<>();

    public CartNoDataAdapter(Context context) {
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void updateData(ArrayList<ProductBean> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public CartNoDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartNoDataViewHolder(LayoutInflater.from(context).inflate(R.layout
                .adapter_cart_no_data, parent, false));
    }

    @Override
    public void onBindViewHolder(CartNoDataViewHolder holder, int position) {
        // ChangeTabEvent(1) goes to any EventBus subscriber. Outside MainActivity, that activity
        // is also started so the user lands on it.
        holder.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeTabEvent(1));
                if (!(context instanceof MainActivity))
                    context.startActivity(new Intent(context, MainActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One placeholder row when the list is empty, and none as soon as it holds a product.
        return ListUtils.isEmpty(productList) ? 1 : 0;
    }

    public class CartNoDataViewHolder extends RecyclerView.ViewHolder {

        public Button btnGo;

        public CartNoDataViewHolder(View itemView) {
            super(itemView);
            btnGo = itemView.findViewById(R.id.btn_go_shop);
        }
    }
}
