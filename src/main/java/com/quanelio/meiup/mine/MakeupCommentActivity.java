/*
 * Lets a user rate an order and post a comment. Three star ratings, a preset level, selected tags,
 * typed tags and photos are sent with the command UP_COMMENT_SAVE, and a 1001 result opens
 * ShareActivity and closes this screen. onCreate reads ORDER_ID and MAKEUP_ID from the intent,
 * builds the photo grid, requests the tag list with UP_LABEL_LIST to fill the FlowLayout, and
 * registers a receiver for PHOTO_LOADING broadcasts that refreshes the grid. Photos are kept in
 * the static list Bimp.tempSelectBitmap, which camera results append to and the grid reads;
 * onDestroy clears it and resets Bimp.max. Selected tags build up in foreTag as a comma-joined
 * string, which is merged at submit with the text typed into etLabel.
 */
package com.quanelio.meiup.mine;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.dialog.SelectPictureDialog;
import com.quanelio.meiup.common.view.ObservableScrollView;
import com.quanelio.meiup.mine.adapter.PicAdapter;
import com.quanelio.meiup.mine.util.Bimp;
import com.quanelio.meiup.mine.util.FileUtils;
import com.quanelio.meiup.mine.view.FlowLayout;
import com.quanelio.meiup.mine.view.PhotoGridView;
import com.quanelio.meiup.mine.vo.ImageItem;
import com.quanelio.meiup.mine.vo.LabelList;
import com.quanelio.meiup.mine.vo.ShareReult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * The class implements ScrollViewListener so that onScrollChanged receives the scroll positions of
 * obsMakeComment.
 */
public class MakeupCommentActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    @InjectView(R.id.ibCommentBack)
    ImageButton mIbCommentBack;
    @InjectView(R.id.ll_nice)
    LinearLayout ll_nice;
    @InjectView(R.id.ll_good)
    LinearLayout ll_good;
    @InjectView(R.id.ll_bad)
    LinearLayout ll_bad;
    @InjectView(R.id.rbProfessionalStar)
    RatingBar mRbProfessionalStar;
    @InjectView(R.id.rbCommunicateStar)
    RatingBar mRbCommunicateStar;
    @InjectView(R.id.rbPunctualStar)
    RatingBar mRbPunctualStar;
    @InjectView(R.id.etComment)
    EditText mEtComment;
    @InjectView(R.id.btnSubmit)
    Button mBtnSubmit;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.llLineFeed)
    FlowLayout llLineFeed;
    @InjectView(R.id.etLabel)
    EditText etLabel;
    @InjectView(R.id.select_picture)
    ImageButton select_picture;
    @InjectView(R.id.obsMakeComment)
    ScrollView obsMakeComment;
    @InjectView(R.id.gv_photo)
    PhotoGridView gv_photo;
    @InjectView(R.id.rlTop)
    RelativeLayout rlTop;


    /**
     * gridAdapter is the adapter that gv_photo ends up showing, and it is created in onCreate.
     */
    private GridAdapter gridAdapter;
    private PicAdapter picAdapter;

    /**
     * This request code is used when starting the camera and is matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;

    public static Bitmap bimap;
    /**
     * The value is sent as commentlev, and stays at 1 unless one of the level rows is tapped.
     */
    int commentLev = 1;
    private PhotoBroadcastReceiver photoReceiver;
    private List<String> strs = new ArrayList<>();
    /**
     * Tag names are kept in the same order as their views in llLineFeed, so a name's index is the
     * child index its view was added at, with the add-label entry last.
     */
    private List<String> mTagList = new ArrayList<>();
    /**
     * Both values come from intent extras and are posted unchanged; each is null if its extra was
     * not supplied.
     */
    String orderID;
    String merchantID;
    AsyncHttpClient client;
    /**
     * foreTag holds the comma-joined names of the selected server tags and is null until the first
     * tag is selected.
     */
    String backTag, foreTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeup_comment);
        // Injection must follow setContentView, because the bindings search the inflated layout
        // and every @InjectView field is null before this call.
        ButterKnife.inject(this);
        ((ObservableScrollView) obsMakeComment).setScrollViewListener(this);
        // This one client is used for both the label request and the submit request.
        client = new AsyncHttpClient();

        orderID = getIntent().getStringExtra("ORDER_ID");
        merchantID = getIntent().getStringExtra("MAKEUP_ID");
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.icon_addpic_unfocused);
        gv_photo.setAdapter(picAdapter);
        gridAdapter = new GridAdapter(this);
        // update starts a background thread that posts grid refreshes (see GridAdapter.loading).
        gridAdapter.update();
        gv_photo.setAdapter(gridAdapter);
        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击末尾的添加位置时不跳转
                if (position != Bimp.tempSelectBitmap.size()) {
                    // Positions below the list size are photos; the gallery receives the tapped
                    // index as ID and the string "1" as position.
                    Intent intent = new Intent(MakeupCommentActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);

                }
            }
        });
        // initLabelList needs both client and the injected loading views, so it runs after both
        // are set up.
        initLabelList();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        initBroadCast();

        //专业评分大于或等于1
        mRbProfessionalStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any rating below 1, such as 0 or 0.5 after dragging to the left edge, is raised
                // back to 1.
                if (rating < 1) {
                    mRbProfessionalStar.setRating(1);
                }
            }
        });
        //服务评分大于或等于1
        mRbCommunicateStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1) {
                    mRbCommunicateStar.setRating(1);
                }
            }
        });
        //准时评分大于或等于1
        mRbPunctualStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1) {
                    mRbPunctualStar.setRating(1);
                }
            }
        });
    }

    void initBroadCast() {
        photoReceiver = new PhotoBroadcastReceiver();
        // The action string must match whatever the senders broadcast; each broadcast received
        // calls gridAdapter.update.
        IntentFilter filter = new IntentFilter("PHOTO_LOADING");
        registerReceiver(photoReceiver, filter);
    }

    @OnClick(R.id.ibCommentBack)
    void back() {
        // When clickTooFast returns true the tap is dropped and the screen stays open.
        if (MeiUtils.clickTooFast()) {
            return;
        }
        finish();
        // The pop animation pair is applied right after finish, and the same pair is used when
        // opening the album and the share screen.
        overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
    }

    @OnClick(R.id.select_picture)
    void selectPicture() {
        // The listener receives the id of the pressed dialog button. The camera is started for a
        // result under TAKE_PICTURE, while the album is started without one, so album picks do not
        // come back through onActivityResult and the grid is refreshed by the broadcast receiver
        // or by onRestart instead.
        SelectPictureDialog selectPictureDialog = new SelectPictureDialog(this, new SelectPictureDialog.SelectPictureDialogButtonListener() {
            @Override
            public void checkButton(int checkId) {
                switch (checkId) {
                    case R.id.btnTakePhoto:
                    /*
                     * 拍照
					 */
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                    case R.id.btnSelectFromAlbum:
                    /*
                     * 手机相册
					 */
                        Intent intent = new Intent(MakeupCommentActivity.this, AlbumActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);

                        break;
                    default:
                        break;
                }
            }
        });

        selectPictureDialog.setCanceledOnTouchOutside(false);
        // The window attributes are changed after show(), setting the width to
        // MeiApplication.width and the gravity to BOTTOM, so the dialog sits along the bottom
        // edge.
        selectPictureDialog.show();

        Window window = selectPictureDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MeiApplication.width;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is kept only while fewer than Constants.MAX_COUNT are stored and the
                // camera returned RESULT_OK, so a cancelled capture or a full list drops it. The
                // bitmap comes from the "data" extra that ACTION_IMAGE_CAPTURE fills when no
                // output URI is given.
                if (Bimp.tempSelectBitmap.size() < Constants.MAX_COUNT && resultCode == RESULT_OK) {
                    // The file name is the current time in milliseconds, so captures made in
                    // different milliseconds get distinct files.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    // The item is only appended to the shared list here; the grid shows it on its
                    // next update call.
                    Bimp.tempSelectBitmap.add(takePhoto);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // needMove is true once y reaches the height of rlTop plus 10 times MeiApplication.oneDip.
        // For example, a height of 200 and a oneDip of 3 give 230, so needMove becomes true from y
        // = 230 onward and false above that. The static flag is rewritten on every scroll event.
        if (y >= rlTop.getHeight() + 10 * MeiApplication.oneDip) {
            MeiApplication.needMove = true;
        } else {
            MeiApplication.needMove = false;
        }
    }

    @OnClick(R.id.ll_nice)
    void good() {
        // The levels map to preset stars as follows: good sets level 1 and all three ratings to 5,
        // medium sets 2 and 4, and difference sets 3 and 3. Tapping a row overrides stars set
        // earlier, but stars changed after the tap are sent as they are.
        commentLev = 1;
        // Each handler repaints all three rows, so exactly one row shows comment_check and the
        // previous choice is cleared.
        ll_nice.setBackgroundColor(getResources().getColor(R.color.comment_check));
        ll_good.setBackgroundColor(getResources().getColor(R.color.comment_un_check));
        ll_bad.setBackgroundColor(getResources().getColor(R.color.comment_un_check));
        mRbProfessionalStar.setRating(5);
        mRbCommunicateStar.setRating(5);
        mRbPunctualStar.setRating(5);
    }

    @OnClick(R.id.ll_good)
    void medium() {
        // The level is set to 2, only the middle row is highlighted, and every rating goes to 4.
        commentLev = 2;
        ll_nice.setBackgroundColor(getResources().getColor(R.color.comment_un_check));
        ll_good.setBackgroundColor(getResources().getColor(R.color.comment_check));
        ll_bad.setBackgroundColor(getResources().getColor(R.color.comment_un_check));
        mRbProfessionalStar.setRating(4);
        mRbCommunicateStar.setRating(4);
        mRbPunctualStar.setRating(4);
    }

    @OnClick(R.id.ll_bad)
    void difference() {
        // The level is set to 3, only the last row is highlighted, and every rating goes to 3.
        commentLev = 3;
        ll_nice.setBackgroundColor(getResources().getColor(R.color.comment_un_check));
        ll_good.setBackgroundColor(getResources().getColor(R.color.comment_un_check));
        ll_bad.setBackgroundColor(getResources().getColor(R.color.comment_check));
        mRbProfessionalStar.setRating(3);
        mRbCommunicateStar.setRating(3);
        mRbPunctualStar.setRating(3);
    }

    void initLabelList() {
        // When offline, the no-network layout is shown, no request is sent and the tag area stays
        // empty.
        if (MeiUtils.isConnectNetWork(this)) {
            // The same four views are passed in the same order to every show layout helper.
            showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            Map<String, Object> params = new HashMap<>();
            params.put("command", "UP_LABEL_LIST");
            params.put("version", "2.0");
            params.put("labeltype", "2");
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    // Here result is compared as the string "1001", whereas the submit response
                    // compares it as an int.
                    LabelList labelList = JSON.parseObject(json, LabelList.class);
                    if (labelList.result.equals("1001")) {
                        if (labelList.content != null && labelList.content.size() > 0) {
                            // Each label is appended to mTagList and then added as a view at the
                            // list's last index, so view index i matches list index i. For
                            // example, three labels land at 0, 1 and 2, and the add-label entry at
                            // 3.
                            for (int i = 0; i < labelList.content.size(); i++) {
                                mTagList.add(labelList.content.get(i).labelname);
                                addTag(mTagList.get(mTagList.size() - 1), mTagList.size() - 1);
                            }
                            // The trailing entry opens etLabel instead of acting as a tag; it is
                            // added only when content is non-empty, so an empty label list shows
                            // no add-label entry either.
                            mTagList.add("添加标签");
                            addTag(mTagList.get(mTagList.size() - 1), mTagList.size() - 1);
                        }
                        // The progress layout is hidden on any 1001 response, whether or not
                        // labels came back.
                        hideProgressLayout(rlLoadingState);
                    } else {
                        MeiUtils.showShortToast(MakeupCommentActivity.this, labelList.message);
                        showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // A network or HTTP failure shows the error layout, and nothing here retries
                    // the request.
                    showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });
        } else {
            showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    /**
     * The TargetApi annotation covers View.setBackground, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void addTag(final String tag, int index) {
        final TextView tagView = new TextView(this);
        // Spaces around the text widen the chip, while the padding and margins are raw pixels
        // rather than dp.
        tagView.setText("  " + tag + "    ");
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(14);
        tagView.setPadding(5, 5, 5, 5);
        tagView.setBackground(getResources().getDrawable(R.drawable.text_bg));
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 20, 10);
        // index is the child position in llLineFeed and must not exceed the current child count,
        // or addView throws.
        llLineFeed.addView(tagView, index, params);

        // The timestamp serves only as a non-null marker: a null view tag means unselected and a
        // non-null tag means selected.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagView.getTag() == null) {
                    tagView.setTag(timeStamp);
                    tagView.setBackground(getResources().getDrawable(R.drawable.text_bg_solid));
                    // Selecting the add-label entry only reveals etLabel, and its name is never
                    // added to foreTag.
                    if (tag.equals("添加标签")) {
                        etLabel.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.isEmpty(foreTag)) {
                            foreTag = tag;
                        } else {
                            // Names are appended with commas, so selecting A and then B gives
                            // "A,B".
                            foreTag = foreTag + "," + tag;
                        }
                    }
                } else {
                    tagView.setTag(null);
                    tagView.setBackground(getResources().getDrawable(R.drawable.text_bg));
                    if (tag.equals("添加标签")) {
                        etLabel.setVisibility(View.GONE);
                    } else {
                        // Removal works on the joined text. With "A,B", deselecting A matches "A,"
                        // and leaves "B", while deselecting B matches ",B" and leaves "A". With a
                        // single tag, the string is simply emptied.
                        if (foreTag.contains(",")) {
                            if (foreTag.contains(tag + ",")) {
                                foreTag = foreTag.replace(tag + ",", "");
                            } else if (foreTag.contains("," + tag)) {
                                foreTag = foreTag.replace("," + tag, "");
                            }
                        } else {
                            foreTag = "";
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        String comment = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            // An empty comment is replaced by the default text, so a non-empty comment is always
            // sent.
            comment = "服务的技师技术很好，很满意，下次还会光顾 哦~";
        }
        // This local holds the free text typed in etLabel and is combined with the selected tags
        // below.
        String backTag = etLabel.getText().toString().trim();
        if (MeiUtils.isConnectNetWork(this)) {
            if (!TextUtils.isEmpty(comment)) {
                // The progress dialog is dismissed in onFinish.
                MeiUtils.showProgressDialog(this, "发表评论");
                Map<String, Object> params = new HashMap<>();
                params.put("command", "UP_COMMENT_SAVE");
                params.put("version", "2.0");
                // MeiApplication.user must be non-null at this point, and its userid is sent as a
                // string.
                params.put("userid", "" + MeiApplication.user.userid);
                params.put("orderid", orderID);
                params.put("merchantid", merchantID);
                // getRating returns a float, so values are sent as text such as "5.0" or "3.5".
                params.put("d1", "" + mRbProfessionalStar.getRating());
                params.put("d2", "" + mRbCommunicateStar.getRating());
                params.put("d3", "" + mRbPunctualStar.getRating());
                params.put("commentlev", "" + commentLev);
                params.put("comment", comment);
                // Tags are chosen as follows: with no typed text, foreTag is sent, and it may be
                // null or empty; with only typed text, backTag is sent; with both, they are
                // joined, so "A,B" plus "C" gives "A,B,C".
                if (TextUtils.isEmpty(backTag)) {
                    params.put("tags", foreTag);
                } else if (TextUtils.isEmpty(foreTag)) {
                    params.put("tags", backTag);
                } else {
                    params.put("tags", foreTag + "," + backTag);
                }

                // The photos in the shared Bimp list are sent in the form produced by
                // Bimp.bitmapToString.
                params.put("imgurls", Bimp.bitmapToString());
                client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String json = new String(responseBody);
                        ShareReult shareReult = JSON.parseObject(json, ShareReult.class);
                        // On 1001 the message is shown, ShareActivity opens with the returned
                        // content and the order id, and this screen finishes. Any other result
                        // leaves the screen open so the user can submit again.
                        if (shareReult.result == 1001) {
                            MeiUtils.showShortToast(MakeupCommentActivity.this, shareReult.message);
                            Intent shareComent = new Intent(MakeupCommentActivity.this, ShareActivity.class);
                            shareComent.putExtra("shareComent", shareReult.content);
                            shareComent.putExtra("ORDER_ID", orderID);
                            startActivity(shareComent);
                            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
                            finish();
                        } else {
                            MeiUtils.showShortToast(MakeupCommentActivity.this, shareReult.message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        MeiUtils.showShortToast(MakeupCommentActivity.this, "评论失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so the dialog closes
                        // either way.
                        MeiUtils.dismissProgressDialog();
                    }
                });
            } else {
                MeiUtils.showShortToast(this, "请填写评论内容");
            }
        } else {
            MeiUtils.showShortToast(this, getResources().getString(R.string.no_network));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statistics session is resumed here and paused in onPause, so the two calls stay
        // paired.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 照片广播
     */
    private class PhotoBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast restarts the loading thread through update.
            gridAdapter.update();

        }

    }

    /**
     * 装载照片BroadCast销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here, and the static photo list and Bimp.max are reset, so
        // the next comment screen starts with no photos.
        unregisterReceiver(photoReceiver);
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
    }

    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    @Override
    protected void onRestart() {
        // The grid is refreshed when the user returns from the album, gallery or camera screens.
        gridAdapter.update();
        super.onRestart();
    }

    /**
     * The adapter shows the photos in Bimp.tempSelectBitmap plus one trailing add slot, for as
     * long as fewer than Constants.MAX_COUNT photos are stored.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // With 3 photos stored and the limit not yet reached, the grid shows 4 cells. Once the
            // list holds MAX_COUNT photos, the add slot disappears.
            if (Bimp.tempSelectBitmap.size() == Constants.MAX_COUNT) {
                return Constants.MAX_COUNT;
            }
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        /**
         * Item clicks use only the position, so no item object or id is provided.
         */
        public Object getItem(int position) {

            return null;
        }

        public long getItemId(int position) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell reuses its ViewHolder, so findViewById runs only once per inflated
            // cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell at index size is the add slot, so its image is hidden.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * The handler is created with the adapter in onCreate, so it belongs to the main thread,
         * where notifyDataSetChanged on the outer gridAdapter must run.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        gridAdapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * The background thread raises Bimp.max one step at a time until it equals the list size,
         * posting a refresh after each step and once more at the end. For example, with max 0 and
         * 2 photos, it posts after max becomes 1, after it becomes 2, and then a final message,
         * three refreshes in all.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }


}
