/*
 * Renders one vlayout section holding five special-area tiles built from ad banner data, and opens
 * the detail screen for whichever tile is tapped. updateData replaces the held banner list and
 * triggers a rebind. onBindViewHolder fills titles, descriptions and images from the first five
 * banners. onClick maps the tapped tile's view id back to the banner at the same index and passes
 * that banner's id to SpecialDetailActivity. The adapter itself is the click listener for all five
 * tiles, so binding and clicking read the same list, and either acts only when the list holds at
 * least five entries.
 */
package com.cm.hellofresh.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cm.hellofresh.R;
import com.cm.hellofresh.main.activity.SpecialDetailActivity;
import com.cm.hellofresh.main.mvp.model.HomeBean;
import com.cm.hellofresh.main.viewholder.HomeSpecialAreaHolder;
import com.cm.library_base.utils.GlideUtils;
import com.cm.library_base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSpecialAreaAdapter extends DelegateAdapter.Adapter<HomeSpecialAreaHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held copy of the banners that is never null, so the size checks in binding and clicking need
     * no null guard; it starts empty, so before the first update nothing is bound and taps are
     * ignored.
     */
    private List<HomeBean.AdBannerBean> adBannerList=new ArrayList<>();

    public HomeSpecialAreaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first and copies only a non-empty list, so passing null or an empty list leaves zero
     * banners instead of keeping the old ones; notifyDataSetChanged then rebinds the single item.
     */
    public void updateData(List<HomeBean.AdBannerBean> adBannerList){
        this.adBannerList.clear();
        if (!ListUtils.isEmpty(adBannerList)){
            this.adBannerList.addAll(adBannerList);
        }
        notifyDataSetChanged();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper over a single item makes this section one full-width row.
        return new LinearLayoutHelper();
    }

    @Override
    public HomeSpecialAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HomeSpecialAreaHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_special_area,parent,false));
    }

    @Override
    public void onBindViewHolder(HomeSpecialAreaHolder holder, int position) {
        // Indices 0 through 4 are read below, so at least five banners are required; with three
        // banners, for example, the whole block is skipped. Banners 0 to 2 each fill two images
        // (image1 and image2), while banners 3 and 4 fill only image1, and every image path is
        // relative and gets a fixed image host prefixed.
        if (adBannerList.size()>4){
            holder.tvSpecialContent1.setText(adBannerList.get(0).getAd_banner_description());
            holder.tvSpecialContent2.setText(adBannerList.get(1).getAd_banner_description());
            holder.tvSpecialContent3.setText(adBannerList.get(2).getAd_banner_description());
            holder.tvSpecialContent4.setText(adBannerList.get(3).getAd_banner_description());
            holder.tvSpecialContent5.setText(adBannerList.get(4).getAd_banner_description());
            holder.tvSpecialTitle1.setText(adBannerList.get(0).getAd_banner_name());
            holder.tvSpecialTitle2.setText(adBannerList.get(1).getAd_banner_name());
            holder.tvSpecialTitle3.setText(adBannerList.get(2).getAd_banner_name());
            holder.tvSpecialTitle4.setText(adBannerList.get(3).getAd_banner_name());
            holder.tvSpecialTitle5.setText(adBannerList.get(4).getAd_banner_name());
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(0).getAd_banner_image1(),holder.ivSpecialLogo1);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(0).getAd_banner_image2(),holder.ivSpecialLogo11);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(1).getAd_banner_image1(),holder.ivSpecialLogo2);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(1).getAd_banner_image2(),holder.ivSpecialLogo21);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(2).getAd_banner_image1(),holder.ivSpecialLogo3);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(2).getAd_banner_image2(),holder.ivSpecialLogo31);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(3).getAd_banner_image1(),holder.ivSpecialLogo4);
            GlideUtils.loadImage(context, "https://p0.image.market.example/"+adBannerList.get(4).getAd_banner_image1(),holder.ivSpecialLogo5);
            // One shared listener, this adapter, is registered on every tile, which is why onClick
            // has to tell the tiles apart by view id.
            holder.layout1.setOnClickListener(this);
            holder.layout2.setOnClickListener(this);
            holder.layout3.setOnClickListener(this);
            holder.layout4.setOnClickListener(this);
            holder.layout5.setOnClickListener(this);
        }

    }

    @Override
    public int getItemCount() {
        // Always one item, because all five tiles live inside a single inflated layout instead of
        // being separate rows.
        return 1;
    }

    @Override
    public void onClick(View v) {
        // Tiles keep their listeners when an update brings fewer than five banners.
        if (adBannerList.size()<5) return;
        // Each tile's layout id selects the banner at the same index used in binding; for example,
        // layout_3 sends banner 2's id under the ad_banner_id key.
        Intent intent =new Intent(context, SpecialDetailActivity.class);
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.layout_1:
                bundle.putInt("ad_banner_id",adBannerList.get(0).getId());
                break;
            case R.id.layout_2:
                bundle.putInt("ad_banner_id",adBannerList.get(1).getId());
                break;
            case R.id.layout_3:
                bundle.putInt("ad_banner_id",adBannerList.get(2).getId());
                break;
            case R.id.layout_4:
                bundle.putInt("ad_banner_id",adBannerList.get(3).getId());
                break;
            case R.id.layout_5:
                bundle.putInt("ad_banner_id",adBannerList.get(4).getId());
                break;
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
