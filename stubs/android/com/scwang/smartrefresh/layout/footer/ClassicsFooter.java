// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a
// plain text footer, which the stand-in layout does not show.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public static String REFRESH_FOOTER_FINISH = "加载完成";

    public ClassicsFooter(Context context) {
        super(context);
        setText(REFRESH_FOOTER_FINISH);
    }

    /**
     * The stand-in plays no finish animation, so the duration is not used.
     */
    public ClassicsFooter setFinishDuration(int delay) {
        return this;
    }
}
