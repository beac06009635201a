/*
 * Caches the text fields of a product detail item, such as name, prices, sales, stock and date,
 * plus a WebView, all found once in the constructor so binding writes straight into them.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

public class ProductDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each TextView comes from the id with the matching snake_case name, for example tvOldPrice
     * from tv_old_price; a missing id leaves the field null.
     */
    public TextView tvProductName;
    public TextView tvProductInfo;
    public TextView tvPrice;
    public TextView tvOldPrice;
    public TextView tvSales;
    public TextView tvNotice;
    public TextView tvSpec;
    public TextView tvSave;
    public TextView tvAddress;
    public TextView tvDate;
    public TextView tvStock;

    public WebView webView;

    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvProductInfo = itemView.findViewById(R.id.tv_product_info);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvOldPrice = itemView.findViewById(R.id.tv_old_price);
        tvSales = itemView.findViewById(R.id.tv_sales);
        tvNotice = itemView.findViewById(R.id.tv_notice);
        tvSpec = itemView.findViewById(R.id.tv_spec);
        tvSave = itemView.findViewById(R.id.tv_save);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvStock = itemView.findViewById(R.id.tv_stock);

        // Looked up from web_view in the same pass as the text fields.
        webView = itemView.findViewById(R.id.web_view);
    }
}
