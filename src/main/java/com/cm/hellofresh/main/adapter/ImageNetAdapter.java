/*
 * Feeds the home carousel: each index banner becomes one rounded image page, and Glide loads its
 * picture from a path the banner gives relative to a fixed image host.
 */
package com.cm.hellofresh.main.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cm.hellofresh.R;
import com.cm.hellofresh.main.mvp.model.HomeBean;
import com.cm.hellofresh.main.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<HomeBean.IndexBannerBean, ImageHolder> {

    public ImageNetAdapter(List<HomeBean.IndexBannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBean.IndexBannerBean data, int position, int size) {
        // Glide is scoped to the item view so the request follows that view's lifecycle; the URL
        // is the fixed host followed by the banner's image path.
        Glide.with(holder.itemView)
                .load("https://p0.image.market.example/"+data.getIndex_banner_image())
                .into(holder.imageView);
    }
}
