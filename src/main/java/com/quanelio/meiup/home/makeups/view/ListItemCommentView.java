/*
 * List row for one customer comment. onFinishInflate looks up the child views once after the
 * layout is inflated, and setCommentInfo fills them from a CustomerComment. It also gives the
 * photo grid a new adapter built from the comment's content. setCommentInfo relies on those
 * lookups, so it can only run on a row created by inflation.
 */
package com.quanelio.meiup.home.makeups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.home.adapter.ComentGridViewAdapter;
import com.quanelio.meiup.home.vo.CustomerComment;
import com.quanelio.meiup.mine.view.PhotoGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemCommentView extends RelativeLayout{
	
	/**
	 * Filled by onFinishInflate and null until then.
	 */
	TextView tvNickname, tvEvaluation, tvEvaluationTime, tvEvaluationLabel, tvEvaluationContent;
	RoundedImageView ivCommentPhoto;
	
	ComentGridViewAdapter adapter; 
	PhotoGridView gv_photo;
	
	public ListItemCommentView(Context context) {
		super(context);
	}

	public ListItemCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItemCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.tvNickname = getView(R.id.tvNickname);
		this.tvEvaluation = getView(R.id.tvEvaluation);
		this.tvEvaluationTime = getView(R.id.tvEvaluationTime);
		this.tvEvaluationLabel = getView(R.id.tvEvaluationLabel);
		this.tvEvaluationContent = getView(R.id.tvEvaluationContent);
		this.ivCommentPhoto = getView(R.id.ivCommentPhoto);
		this.gv_photo =getView(R.id.gv_photo);
		
	}
	
	public void setCommentInfo(CustomerComment comment){
		tvNickname.setText(comment.username);
		// Only levels 1, 2 and 3 set a label; any other value leaves whatever text the row showed
		// before, which a reused row may carry over from an earlier comment.
		if(comment.commentlev==1){
			tvEvaluation.setText("好评");
		} else if(comment.commentlev==2){
			tvEvaluation.setText("中评");
		} else if(comment.commentlev==3){
			tvEvaluation.setText("差评");
		}
		String tag=comment.tags.replaceAll(",", "  ");//每个字符串之间用两个空格隔开
		tvEvaluationLabel.setText(tag);
		// Keeps only the text before the first space, so a value "A B" shows "A"; a value without
		// a space is shown whole.
		tvEvaluationTime.setText(comment.createtime.split(" ")[0]);
		tvEvaluationContent.setText(comment.comment);
		ImageLoader.getInstance().displayImage(comment.headimage,ivCommentPhoto);
		// A new adapter is built on every bind, so a reused row never shows the previous comment's
		// photos.
		adapter =new ComentGridViewAdapter(getContext(), comment.content);
		gv_photo.setAdapter(adapter);
		
		
	}

	/**
	 * Returns the view with this id, cast to whatever type the caller assigns it to; findViewById
	 * returns null when no such id is in this layout.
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
