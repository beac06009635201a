/*
 * Binds the right-hand product list of a linkage view from the ProductBean inside each grouped
 * item. A row shows the name with its unit, the price, a struck-through old price, the
 * description, the image and a quantity badge. The add button checks login at click time. If the
 * user is logged in, it raises the bean's quantity, reports the bean to OnClick.onAddProduct and
 * posts an AnimAddCartEvent; otherwise it opens LoginActivity. Tapping the row opens
 * ProductDetailActivity with the bean. Only a linear layout is given; the grid and footer layout
 * ids are 0.
 */
package com.cm.hellofresh.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cm.hellofresh.R;
import com.cm.hellofresh.category.mvp.model.ProductBean;
import com.cm.hellofresh.category.mvp.model.ProductGroupBean;
import com.cm.hellofresh.eventbus.AnimAddCartEvent;
import com.cm.hellofresh.main.activity.ProductDetailActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.hellofresh.view.linkage.ILinkageSecondaryAdapterConfig;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.cm.hellofresh.view.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.cm.hellofresh.view.linkage.bean.BaseGroupedItem;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ElemeSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<ProductGroupBean.InfoBean> {
    private final int SPAN_COUNT_FOR_GRID_MODE = 2;

    private Context mContext;
    private OnClick onClick;

    public ElemeSecondaryAdapterConfig(Context mContext, OnClick onClick) {
        this.mContext = mContext;
        this.onClick = onClick;
    }


    /**
     * Replaces the constructor's context; resource lookups, image loads and activity starts all
     * use the last context set.
     */
    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ProductGroupBean.InfoBean> item) {

    }

    /**
     * Returns 0 instead of a layout resource id, which matches the empty footer binder above.
     */
    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<ProductGroupBean.InfoBean> item) {
        ProductBean productBean = item.info.getProductBean();
        // Visibility is set on every bind, so a row never keeps visibility left over from an
        // earlier bind.
        holder.getView(R.id.layout_product).setVisibility(View.VISIBLE);
        holder.getView(R.id.last_order).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_goods_name)).setText(productBean.getCategories_name() + "/" + productBean.getUnit());
        ((TextView) holder.getView(R.id.tv_goods_price)).setText(StringUtils.format(mContext.getResources().getString(R.string.price), productBean.getPrice()));
        ((TextView) holder.getView(R.id.tv_goods_old_price)).setText(StringUtils.format(mContext.getResources().getString(R.string.price), productBean.getOriginal_price()));
        ((TextView) holder.getView(R.id.tv_goods_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) holder.getView(R.id.tv_goods_detail)).setText(productBean.getCategories_description());
        // The image URL is a fixed host prefix followed by categories_image.
        GlideUtils.loadImage(mContext, "https://p0.image.shop.example/" + productBean.getCategories_image(), holder.getView(R.id.iv_goods_img));
        holder.getView(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserInfoUtil.getInstance().getUserInfo().isLogin()) {
                    // The shared bean is changed in place before the callback sees it; for
                    // example, quantity 2 becomes 3 and the badge shows "3".
                    productBean.setQuantity(productBean.getQuantity() + 1);
                    // The else branch runs only if the quantity was below 0 before the click; for
                    // example, -1 becomes 0 and the badge is hidden.
                    if (productBean.getQuantity() > 0) {
                        holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_num)).setText("" + productBean.getQuantity());
                    } else {
                        holder.getView(R.id.tv_num).setVisibility(View.GONE);
                    }
                    onClick.onAddProduct(productBean);
                    EventBus.getDefault().post(new AnimAddCartEvent(holder.getView(R.id.ll_add), "https://p0.image.shop.example/" + productBean.getCategories_image()));
                }else {
                    // When not logged in, the quantity is left unchanged and no callback or event
                    // is sent.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                // putExtra with a bean compiles only because ProductBean is Serializable or
                // Parcelable; the detail screen reads it under this key.
                intent.putExtra("ProductDetailBean", productBean);
                mContext.startActivity(intent);
            }
        });


        // The badge matches the quantity at bind time: 0 hides it, and 1 or more shows the count.
        if (productBean.getQuantity() > 0) {
            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_num)).setText("" + productBean.getQuantity());
        } else {
            holder.getView(R.id.tv_num).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<ProductGroupBean.InfoBean> item) {
        // TextUtils.isEmpty covers null before equals is called; an empty header or "全部" hides the
        // header text.
        if(TextUtils.isEmpty(item.header) || item.header.equals("全部")){
            holder.getView(getHeaderTextViewId()).setVisibility(View.GONE);
        }else {
            ((TextView) holder.getView(getHeaderTextViewId())).setText(item.header);
            holder.getView(getHeaderTextViewId()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.default_adapter_linkage_secondary_header;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header ;
    }

    @Override
    public int getGridLayoutId() {
        return 0 ;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.adapter_eleme_secondary_linear;
    }


    /**
     * Returns 2 even though getGridLayoutId gives no layout.
     */
    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT_FOR_GRID_MODE;
    }

    /**
     * onAddProduct is called from the add button after the quantity has been raised and the badge
     * updated.
     */
    public interface OnClick{
        void onAddProduct(ProductBean productBean);

        void onSubProduct(ProductBean productBean);
    }

}
