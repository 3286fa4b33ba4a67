/*
 * Row view for one recruit topic. onFinishInflate caches its child views after the layout is
 * inflated, and setRecruitInfo fills them from a Recrtopic. Status text and colour depend on both
 * recrstate and the list-wide recrtype. setRecruitInfo needs onFinishInflate to have run first, or
 * the fields are null.
 */
package com.quanelio.meiup.mine.recruit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.mine.recruit.vo.Recrtopic;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemRecruitView extends RelativeLayout {

    BorderImageView iv_head;
    public TextView tv_name;
    public TextView tv_time;
    public TextView tv_main;
    public TextView tv_activty_time;
    public TextView tv_count;
    public TextView tv_price;
    public TextView tv_method;
    public TextView tv_address;
    public TextView tv_activity_status;
    public RelativeLayout ll_share;

    public ListItemRecruitView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListItemRecruitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemRecruitView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_head = this.getView(R.id.iv_head);
        // The head image gets a light gray border one unit wide.
        iv_head.setColour(getResources().getColor(R.color.light_gray));
        iv_head.setBorderWidth(1);
        tv_name = this.getView(R.id.tv_name);
        tv_time = this.getView(R.id.tv_time);
        tv_main = this.getView(R.id.tv_main);
        tv_activty_time = this.getView(R.id.tv_activty_time);
        tv_count = this.getView(R.id.tv_count);
        tv_price = this.getView(R.id.tv_price);
        tv_method = this.getView(R.id.tv_method);
        tv_address = this.getView(R.id.tv_address);
        tv_activity_status = this.getView(R.id.tv_activity_status);
        ll_share = this.getView(R.id.ll_share);
    }

    public void setRecruitInfo(Recrtopic recrtopic,int recrtype) {
        // The image is loaded into iv_head through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(recrtopic.headpic, iv_head);
        tv_name.setText(recrtopic.nickname);
        tv_time.setText(recrtopic.createdate + "   " + recrtopic.createtime);
        tv_main.setText(recrtopic.topictitle);
        tv_activty_time.setText(recrtopic.recrtime);
        // recrstate 1 means sign-up is open: personnum 5 shows 5人（报名中）, and any other state shows
        // 5人（已截止）.
        if (recrtopic.recrstate == 1) {
            tv_count.setText(recrtopic.personnum+"人（报名中）");
        }else{
            tv_count.setText(recrtopic.personnum + "人（已截止）");
        }
        tv_price.setText(recrtopic.price + " " + recrtopic.priceunit);
        tv_method.setText(recrtopic.accounttype);
        tv_address.setText(recrtopic.address);
        // recrtype 2 overrides recrstate, so the status always reads 已报名 in red.
        if (recrtype == 2){//已报名
            tv_activity_status.setTextColor(getResources().getColor(R.color.red));
            tv_activity_status.setText("已报名");
        } else {
            // As for the count, any recrstate other than 1 shows the activity as ended.
            if (recrtopic.recrstate == 1) {
                tv_activity_status.setTextColor(getResources().getColor(R.color.red));
                tv_activity_status.setText("结束活动");
            } else {
                tv_activity_status.setTextColor(getResources().getColor(R.color.light_gray));
                tv_activity_status.setText("活动已结束");
            }
        }
    }

    /**
     * E is erased at runtime, so this cast does not check the type. A wrong type shows up as
     * ClassCastException where the caller assigns the result, and a missing id returns null.
     */
    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            MeiLogCat.e(ex.toString(),
                    "Could not cast View to concrete class");
            throw ex;
        }
    }
}
