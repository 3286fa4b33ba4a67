/*
 * Supplies banner pages to a ViewPager from a caller-supplied list of ImageViews, with a tap on a
 * page opening BannerDetailActivity. Each page's picture comes from the ImageUrl at the same
 * index, and its detail target from the string at the same index. The three lists must therefore
 * stay aligned, and the image and string lists must be at least as long as the view list, whose
 * size sets the page count.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanelio.meiup.common.vo.ImageUrl;
import com.quanelio.meiup.home.BannerDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPageAdapter extends PagerAdapter{
	private List<ImageView> imageViewList;
	private List<ImageUrl> imageList;
	private List<String> stringList;
	private Context context;

	public BannerPageAdapter(List<ImageView> imageViewList,List<ImageUrl> imgList,List<String> list,Context context){
		this.imageViewList = imageViewList;
		this.imageList = imgList;	
		this.stringList = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return imageViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// is enough to match a page to its view.
		return view==obj;
	}
	
	@Override
	public void destroyItem(ViewGroup container,int position,Object object){
		// Pages are the stored ImageViews themselves, so destroying a page only detaches it from
		// the pager; the view stays in the list and is re-added when the page comes back.
		container.removeView(imageViewList.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container,final int position){
		final ImageView page = imageViewList.get(position);
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(imageList.get(position).url, imageViewList.get(position));
		container.addView(page);
		// The listener is set again on every instantiation and captures this position, so a tap
		// sends the string at that index under "BANNER_URL".
		imageViewList.get(position).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent bannerDetail = new Intent(context, BannerDetailActivity.class);
				bannerDetail.putExtra("BANNER_URL", stringList.get(position));
				context.startActivity(bannerDetail);
			}
		});
		return page;
	}
}
