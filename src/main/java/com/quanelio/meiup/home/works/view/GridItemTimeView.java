/*
 * Shows one time slot in a grid. When layout inflation finishes, onFinishInflate looks up the
 * child views by id and keeps them in fields. setGridTimeInfo later fills them from a WorkTime: it
 * shows the time, then picks a bookable or not-bookable label and background from the slot's
 * state.
 */
package com.quanelio.meiup.home.works.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.common.vo.WorkTime;

public class GridItemTimeView extends RelativeLayout {

    public TextView tvGridTime;
    public TextView tvGridAppointment;
    RelativeLayout rlGridTimeView;

    public GridItemTimeView(Context context) {
        super(context);
    }

    public GridItemTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridItemTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields are filled only once the XML children exist and are null before that, so
        // setGridTimeInfo works only on an instance inflated from a layout that contains these
        // ids.
        tvGridTime = getView(R.id.tvGridTime);
        tvGridAppointment = getView(R.id.tvGridAppointment);

        rlGridTimeView = getView(R.id.rlGridTimeView);
    }

    public void setGridTimeInfo(WorkTime workTime){

        tvGridTime.setText(workTime.time);

        // State 0 means bookable ("可预约") with the appointment background; any other value, such as
        // 1 or -1, gets the not-bookable text and background.
        if(workTime.state == 0){
            tvGridAppointment.setText("可预约");
            rlGridTimeView.setBackgroundResource(R.drawable.appointment);
        }else {
            tvGridAppointment.setText("不可预约");
            rlGridTimeView.setBackgroundResource(R.drawable.not_appointment);
        }
    }


    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            MeiLogCat.e(ex.toString(),"Could not cast View to concrete class");
            throw ex;
        }
    }
}
