/*
 * Offers a choice between taking a photo and picking one from the album. The constructor that
 * takes a listener applies SelectPictureDialogStyle. The two photo buttons report their resource
 * id to the listener and then dismiss the dialog, while cancel dismisses it without notifying the
 * listener.
 */
package com.quanelio.meiup.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanelio.meiup.R;

public class SelectPictureDialog extends Dialog {

    @InjectView(R.id.btnTakePhoto)
    Button mBtnTakePhoto;
    @InjectView(R.id.btnSelectFromAlbum)
    Button mBtnSelectFromAlbum;
    @InjectView(R.id.btnCancel)
    Button mBtnCancel;

    /**
     * Assigned only by the constructor that takes it.
     */
    SelectPictureDialogButtonListener listener;

    public SelectPictureDialog(Context context) {
        super(context);
    }

    /**
     * Unlike the other dialogs here, this constructor passes the caller's theme through.
     */
    public SelectPictureDialog(Context context, int theme) {
        super(context, theme);
    }

    public SelectPictureDialog(Context context, SelectPictureDialogButtonListener listener) {
        super(context, R.style.SelectPictureDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.dialog_select_picture, null);
        setContentView(v);
        ButterKnife.inject(this, v);
    }

    @OnClick(R.id.btnTakePhoto) void clickTakePhoto() {
        // The callback runs before dismiss, so the listener acts while the dialog is still
        // showing. The id it receives equals R.id.btnTakePhoto.
        listener.checkButton(R.id.btnTakePhoto);
        dismiss();
    }

    @OnClick(R.id.btnSelectFromAlbum) void clickSelectFromAlbum() {
        listener.checkButton(R.id.btnSelectFromAlbum);
        dismiss();
    }

    @OnClick(R.id.btnCancel) void clickCancel() {
        dismiss();
    }

    public interface SelectPictureDialogButtonListener {
        void checkButton(int checkedId);
    }

}
