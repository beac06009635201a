/*
 * Holds direct references to the many widgets of one special-area list item: five title and five
 * content TextViews, several logo ImageViews and five RelativeLayout blocks. Every lookup happens
 * once in the constructor, so a bind pass only has to write to these fields instead of searching
 * the item's view tree.
 */
package com.cm.hellofresh.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.hellofresh.R;

public class HomeSpecialAreaHolder extends RecyclerView.ViewHolder {

    /**
     * Titles numbered 1 to 5, each resolved from the id with the same number, for example
     * tvSpecialTitle3 from tv_special_title3.
     */
    public TextView tvSpecialTitle1;
    public TextView tvSpecialTitle2;
    public TextView tvSpecialTitle3;
    public TextView tvSpecialTitle4;
    public TextView tvSpecialTitle5;

    public TextView tvSpecialContent1;
    public TextView tvSpecialContent5;
    public TextView tvSpecialContent2;
    public TextView tvSpecialContent3;
    public TextView tvSpecialContent4;

    /**
     * Logos 1 to 5 come from ids iv_special_logo1 through iv_special_logo5.
     */
    public ImageView ivSpecialLogo1;
    public ImageView ivSpecialLogo2;
    public ImageView ivSpecialLogo3;
    public ImageView ivSpecialLogo4;
    public ImageView ivSpecialLogo5;
    /**
     * These three come from ids iv_special_logo11, iv_special_logo21 and iv_special_logo31, looked
     * up in the same constructor pass as the five numbered logos.
     */
    public ImageView ivSpecialLogo11;
    public ImageView ivSpecialLogo21;
    public ImageView ivSpecialLogo31;

    public LinearLayout llTop;

    /**
     * Five container layouts from ids layout_1 to layout_5, looked up last in the constructor.
     */
    public RelativeLayout layout1;
    public RelativeLayout layout2;
    public RelativeLayout layout3;
    public RelativeLayout layout4;
    public RelativeLayout layout5;

    /**
     * Any id missing from the inflated layout leaves its field null, so binding code must match
     * the layout used to create this holder.
     */
    public HomeSpecialAreaHolder(View itemView) {
        super(itemView);

        tvSpecialTitle1 = itemView.findViewById(R.id.tv_special_title1);
        tvSpecialTitle2 = itemView.findViewById(R.id.tv_special_title2);
        tvSpecialTitle3 = itemView.findViewById(R.id.tv_special_title3);
        tvSpecialTitle4 = itemView.findViewById(R.id.tv_special_title4);
        tvSpecialTitle5 = itemView.findViewById(R.id.tv_special_title5);

        tvSpecialContent1 = itemView.findViewById(R.id.tv_special_content1);
        tvSpecialContent5 = itemView.findViewById(R.id.tv_special_content5);
        tvSpecialContent2 = itemView.findViewById(R.id.tv_special_content2);
        tvSpecialContent3 = itemView.findViewById(R.id.tv_special_content3);
        tvSpecialContent4 = itemView.findViewById(R.id.tv_special_content4);

        ivSpecialLogo1 = itemView.findViewById(R.id.iv_special_logo1);
        ivSpecialLogo2 = itemView.findViewById(R.id.iv_special_logo2);
        ivSpecialLogo3 = itemView.findViewById(R.id.iv_special_logo3);
        ivSpecialLogo4 = itemView.findViewById(R.id.iv_special_logo4);
        ivSpecialLogo5 = itemView.findViewById(R.id.iv_special_logo5);

        ivSpecialLogo11 = itemView.findViewById(R.id.iv_special_logo11);
        ivSpecialLogo21 = itemView.findViewById(R.id.iv_special_logo21);
        ivSpecialLogo31 = itemView.findViewById(R.id.iv_special_logo31);

        layout1 = itemView.findViewById(R.id.layout_1);
        layout2 = itemView.findViewById(R.id.layout_2);
        layout3 = itemView.findViewById(R.id.layout_3);
        layout4 = itemView.findViewById(R.id.layout_4);
        layout5 = itemView.findViewById(R.id.layout_5);
    }
}
