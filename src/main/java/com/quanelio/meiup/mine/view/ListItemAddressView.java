/*
 * Row layout that, once inflated from XML, binds three text views and an edit button by id and
 * fills the texts from a CommonAddress. setAddressData depends on onFinishInflate having run
 * first, because the child fields stay null until then. ibEditAddress is public, so outside code
 * can reach the button directly.
 */
package com.quanelio.meiup.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.mine.vo.CommonAddress;

public class ListItemAddressView extends RelativeLayout {
	TextView tvContact;
	TextView tvPhone;
	TextView tvAddress;
	public ImageButton ibEditAddress;
	public ListItemAddressView(Context context) {
		super(context);
	}
	public ListItemAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListItemAddressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvContact = getView(R.id.tvContact);
		tvPhone = getView(R.id.tvPhone);
		tvAddress = getView(R.id.tvAddress);
		ibEditAddress = getView(R.id.ibEditAddress);
	}
	/**
	 * Copies linkman, mobile and address into the three texts; a null commonAddress throws
	 * NullPointerException.
	 */
	public void setAddressData(CommonAddress commonAddress){
		tvContact.setText(commonAddress.linkman);
		tvPhone.setText(commonAddress.mobile);
		tvAddress.setText(commonAddress.address);
	}
	
	/**
	 * Returns the child with this id typed as whatever view type the caller assigns it to;
	 * findViewById gives null when no child has the id.
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			MeiLogCat.e(ex.toString(), "Could not cast View to concrete class");
			throw ex;
		}
	}
}
