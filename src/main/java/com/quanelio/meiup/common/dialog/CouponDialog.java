/*
 * Shows coupons in a themed dialog whose list gets a header row above the items from an adapter
 * supplied by the caller. The view is built and bound in onCreate, so the adapter must be passed
 * to the constructor before the dialog is first shown.
 */
package com.quanelio.meiup.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.mine.adapter.OrderCouponAdapter;

public class CouponDialog extends Dialog {

    @InjectView(R.id.lvCoupons)
    public ListView mLvCoupons;
    /**
     * Assigned only by the constructor that takes an adapter.
     */
    OrderCouponAdapter orderCouponAdapter;

    public CouponDialog(Context context) {
        super(context, R.style.SelectDialogStyle);
    }

    public CouponDialog(Context context, int theme) {
        super(context, R.style.SelectDialogStyle);
    }
    
    public CouponDialog(Context context, OrderCouponAdapter orderCouponAdapter) {
        super(context, R.style.SelectDialogStyle);
        this.orderCouponAdapter = orderCouponAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.dialog_coupon, null);
        View head = getLayoutInflater().inflate(R.layout.list_item_head_view, null);
        setContentView(v);
        ButterKnife.inject(this, v);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        mLvCoupons.addHeaderView(head);
        mLvCoupons.setAdapter(orderCouponAdapter);
        
    }

}
