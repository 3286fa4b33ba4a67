/*
 * Asks the user to choose between cancel and confirm in a two-button dialog that shows a
 * caller-supplied title and message. The caller passes a SelectDialogButtonListener. Each button
 * dismisses the dialog and then reports its own resource id through checkButton, so the listener
 * tells the choice apart by comparing against those ids.
 */
package com.quanelio.meiup.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanelio.meiup.R;

public class SelectDialog extends Dialog {

    @InjectView(R.id.tvSelectDialogTitle)
    TextView mTvSelectDialogTitle;
    @InjectView(R.id.btnSelectDialogCancel)
    Button mBtnSelectDialogCancel;
    @InjectView(R.id.btnSelectDialogDetermine)
    Button mBtnSelectDialogDetermine;
    @InjectView(R.id.tvSelectDialogContent)
    TextView mTvSelectDialogContent;

    Context context;
    SelectDialogButtonListener listener;
    /**
     * title and content are read only once, in onCreate, so they must be set through the
     * four-argument constructor before the first show; changes made after that are not displayed.
     */
    String title;
    String content;
    
    /**
     * Uses the default dialog theme rather than SelectDialogStyle.
     */
    public SelectDialog(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * The theme argument is not used; SelectDialogStyle is applied instead.
     */
    public SelectDialog(Context context,int theme) {
        super(context, R.style.SelectDialogStyle);
        this.context = context;
    }
    
    public SelectDialog(Context context, String title, String content, SelectDialogButtonListener listener) {
        super(context, R.style.SelectDialogStyle);
        this.context = context;
        this.content = content;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.dialog_select, null);
        setContentView(v);
        // The views are bound from the inflated root, so this must come after inflate and before
        // the text fields are touched.
        ButterKnife.inject(this, v);
        
        mTvSelectDialogTitle.setText(title);
        mTvSelectDialogContent.setText(content);
    }

    /**
     * Dismisses first and then notifies, so the dialog is already closing when the listener runs.
     */
    @OnClick(R.id.btnSelectDialogCancel) void dialogCancel() {
    	dismiss();
        listener.checkButton(R.id.btnSelectDialogCancel);
    }

    @OnClick(R.id.btnSelectDialogDetermine) void dialogDetermine() {
    	dismiss();
    	listener.checkButton(R.id.btnSelectDialogDetermine);
    }

    public interface SelectDialogButtonListener {
        void checkButton(int checkedId);
    }

}
