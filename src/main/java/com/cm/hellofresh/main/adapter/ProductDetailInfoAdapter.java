/*
 * Shows one product's details as a single vlayout row: name with unit, description, current and
 * struck-through original prices, storage, shelf life, weight, origin and a low-stock note.
 * updateData swaps in the product and requests a rebind, and until a non-null product arrives,
 * binding leaves the views as they were inflated.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.main.viewholder.ProductDetailViewHolder;
import com.cm.library_base.utils.StringUtils;

/**
 * 展示数据的adapter
 */
public class ProductDetailInfoAdapter extends DelegateAdapter.Adapter<ProductDetailViewHolder> {


    private Context context;
    /**
     * Null until updateData is first called, and it can be set back to null, in which case binding
     * does nothing.
     */
    private ProductBean productBean;

    public ProductDetailInfoAdapter(Context context) {
        this.context = context;
    }

    public void updateData(ProductBean productBean){
        this.productBean=productBean;
        notifyDataSetChanged();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ProductDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_product_detail_info,parent,false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(ProductDetailViewHolder holder, int position) {
            if (productBean != null){
                // Name and unit are joined with a slash, so a name of Apple with unit kg shows as
                // Apple/kg.
                holder.tvProductName.setText(productBean.getCategories_name()+"/"+productBean.getUnit());
                holder.tvProductInfo.setText(productBean.getCategories_description());
                // Both prices use the same price string resource as their format template, so the
                // two lines differ only in the amount.
                holder.tvPrice.setText(StringUtils.format(context.getResources().getString(R.string.price),productBean.getPrice()));
                holder.tvOldPrice.setText(StringUtils.format(context.getResources().getString(R.string.price),productBean.getOriginal_price()));
                holder.tvOldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG ); //设置中划线
                holder.tvSave.setText(productBean.getStorage_conditions());
                holder.tvDate.setText(productBean.getShelf_life());
                holder.tvSpec.setText(productBean.getNet_weight());
                holder.tvAddress.setText(productBean.getOrigin());
                // Stock text appears only for a stock from 1 to 10: "7" shows the stock message,
                // while "0", "25" or an empty value clear the field, so a recycled view keeps no
                // old text.
                if (!TextUtils.isEmpty(productBean.getStock())){
                    if (Integer.valueOf(productBean.getStock())<=10&&Integer.valueOf(productBean.getStock())>0){
                        holder.tvStock.setText(StringUtils.format(context.getResources().getString(R.string.stock),productBean.getStock()));
                    }else {
                        holder.tvStock.setText("");
                    }
                }else {
                    holder.tvStock.setText("");
                }
            }
    }
}
