/*
 * Supplies one list row for a vlayout DelegateAdapter that holds an auto-scrolling image banner
 * and a single notice line. The host passes banner and notice lists to the constructor or to
 * updateData; both are copied into the adapter's own lists. onBindViewHolder then configures the
 * banner from indexBanner and the notice from the first indexNotice entry. A tap on a banner slide
 * is routed by that slide's type to a coupon, login or category-detail screen.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.main.activity.CategoryDetailActivity;
import com.cm.hellofresh.main.mvp.model.HomeBean;
import com.cm.hellofresh.main.viewholder.HomeBannerViewHolder;
import com.cm.hellofresh.user.activity.CouponActivity;
import com.cm.hellofresh.user.activity.LoginActivity;
import com.cm.hellofresh.utils.UserInfoUtil;
import com.cm.library_base.utils.ListUtils;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<HomeBannerViewHolder> {
    private Context context;
    /**
     * Adapter-owned copies; callers' lists are not kept, so later changes to them have no effect
     * until updateData is called.
     */
    private List<HomeBean.IndexBannerBean> indexBanner = new ArrayList<>();
    private List<HomeBean.IndexNoticeBean> indexNotice = new ArrayList<>();
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;

    /**
     * Unlike updateData, this passes the arguments straight to addAll, so both lists must be
     * non-null here.
     */
    public HomeBannerAdapter(Context context, List<HomeBean.IndexBannerBean> indexBanner, List<HomeBean.IndexNoticeBean> indexNotice) {
        this.context = context;
        this.indexBanner.addAll(indexBanner);
        this.indexNotice.addAll(indexNotice);
    }

    /**
     * Clears first, so a null or empty argument empties that part of the section instead of
     * keeping stale items. notifyDataSetChanged then rebinds the single row, which rebuilds the
     * banner adapter from the new list.
     */
    public void updateData(List<HomeBean.IndexBannerBean> indexBanner, List<HomeBean.IndexNoticeBean> indexNotice){
        this.indexBanner.clear();
        this.indexNotice.clear();
        if(!ListUtils.isEmpty(indexBanner)){
            this.indexBanner.addAll(indexBanner);
        }
        if(!ListUtils.isEmpty(indexNotice)){
            this.indexNotice.addAll(indexNotice);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public HomeBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_banner,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBannerViewHolder holder, int position) {
        // The banner is fully reconfigured on every bind: a 2000 ms slide interval, a centred
        // indicator and a new image adapter. A rebind after updateData therefore picks up the new
        // slides.
        holder.banner.setLoopTime(2000);
        holder.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        holder.banner.setIndicator(new RoundLinesIndicator(context));
        holder.banner.setAdapter(new ImageNetAdapter(indexBanner));
        holder.banner.setBannerRound(20f);
        holder.banner.isAutoLoop(true);
        holder.banner.start();
        // With no notices the text is left untouched, so a recycled view keeps whatever it showed
        // before.
        if(!ListUtils.isEmpty(indexNotice)){
            // Selecting the TextView is the state Android needs before a marquee-ellipsized
            // TextView will scroll.
            holder.tvNotify.setSelected(true);
            holder.tvNotify.setText(indexNotice.get(0).getIndex_notice_name()+indexNotice.get(0).getIndex_notice_name());
        }

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                    // The banner position indexes indexBanner directly, which relies on slide
                    // order matching the list handed to ImageNetAdapter. For example, tapping the
                    // slide at position 2 with type 4 and id 7 starts CategoryDetailActivity with
                    // index_banner_id = 7.
                    switch (indexBanner.get(position).getType()){
                        case 1:
                            // Type 1 leads to the coupon screen only for a logged-in user;
                            // otherwise the login screen opens instead.
                            if(UserInfoUtil.getInstance().getUserInfo().isLogin()){
                                Intent couponIntent = new Intent(context, CouponActivity.class);
                                context.startActivity(couponIntent);
                            }else{
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                            break;
                            // Types 2 and 3, and any unlisted type, do nothing on tap.
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                Intent intent = new Intent(context, CategoryDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("index_banner_id",indexBanner.get(position).getId());
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                            default:
                                break;
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole banner and notice block is a single row of this section.
        return 1;
    }

}
