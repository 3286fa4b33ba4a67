/*
 * Shows a list inside a dialog styled with SelectDialogStyle, its rows supplied by a
 * MineInfoAdapter the caller passes in. onCreate inflates dialog_choose_info, binds lvInfo through
 * ButterKnife and only then attaches the adapter, so lvInfo is null until the dialog is first
 * created.
 */
package com.quanelio.meiup.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.mine.adapter.MineInfoAdapter;

public class MineInfoDialog extends Dialog{
    @InjectView(R.id.lvInfo)
    public ListView lvInfo;

    MineInfoAdapter mineInfoAdapter;

    public MineInfoDialog(Context context) {
        super(context, R.style.SelectDialogStyle);
    }

    public MineInfoDialog(Context context, int theme) {
        super(context, R.style.SelectDialogStyle);
    }

    public MineInfoDialog(Context context, MineInfoAdapter mineInfoAdapter) {
        super(context, R.style.SelectDialogStyle);
        this.mineInfoAdapter = mineInfoAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_info,null);
        setContentView(view);
        ButterKnife.inject(this, view);
        // With the constructors that take no adapter, mineInfoAdapter stays null and the list
        // shows nothing.
        lvInfo.setAdapter(mineInfoAdapter);
    }
}
