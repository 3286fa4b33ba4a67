/*
 * Shows a merchant's profile, loaded from the server: photo, name, star rating, introduction and a
 * photo gallery. onCreate binds the views, reads MAKEUP_ID into merchantID and calls
 * initMakeupInfo. initMakeupInfo picks the no-network, progress or error layout, and when online
 * it posts a signed UP_M_BRIEF request whose reply fills the views and the gallery. The retry
 * panels call the same routine again, and tapping a gallery item opens UrlFullScreenPagerActivity
 * with imageList and the tapped position.
 */
package com.quanelio.meiup.home.makeups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.makeramen.RoundedImageView;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.pager.UrlFullScreenPagerActivity;
import com.quanelio.meiup.home.makeups.adapter.GalleryAdapter;
import com.quanelio.meiup.home.vo.InfoContent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class MakeupInfoActivity extends BaseActivity {

    @InjectView(R.id.ibMakeupInfoBack)
    ImageButton mIbMakeupInfoBack;
    @InjectView(R.id.ivMakeupPhoto)
    RoundedImageView mIvMakeupPhoto;
    @InjectView(R.id.tvMakeupName)
    TextView mTvMakeupName;
    @InjectView(R.id.rbMakeupStar)
    RatingBar mRbMakeupStar;
    @InjectView(R.id.tvMakeupIntroduce)
    TextView mTvMakeupIntroduce;
    @InjectView(R.id.ivMakeupPhotoOne)
    ImageView mIvMakeupPhotoOne;
    @InjectView(R.id.ivMakeupPhotoTwo)
    ImageView mIvMakeupPhotoTwo;
    @InjectView(R.id.ivMakeupPhotoThree)
    ImageView mIvMakeupPhotoThree;
    @InjectView(R.id.llLoadingData)
    LinearLayout mLlLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout mLlLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout mLlLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout mRlLoadingState;
    @InjectView(R.id.gv_gallery)
    GridView gv_gallery;


    AsyncHttpClient client;
    String merchantID;
    GalleryAdapter galleryAdapter;

    /**
     * Holds gallery URLs in the order they arrive in the reply, and is handed to the full-screen
     * pager. The grid has no items to tap until a reply with a gallery has filled this list and
     * set the adapter.
     */
    ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeup_info);
        ButterKnife.inject(this);
        client = new AsyncHttpClient();
        // merchantID is null when the Intent has no MAKEUP_ID extra, and it is sent as-is in the
        // merchantid parameter.
        merchantID = getIntent().getStringExtra("MAKEUP_ID");

        initMakeupInfo();


        gv_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MakeupInfoActivity.this,UrlFullScreenPagerActivity.class);
                // position is the grid index, passed together with the URL list that was built
                // from the same gallery data the adapter shows.
                intent.putExtra("CURRENT_POSITION",position);
                intent.putStringArrayListExtra("URL_PHOTO_LIST",imageList);
                startActivity(intent);
            }
        });


    }

    @OnClick(R.id.ibMakeupInfoBack)
    void back() {

        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }

    @OnClick(R.id.llLoadingError)
    void reload() {

        initMakeupInfo();
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {

        initMakeupInfo();
    }

    void initMakeupInfo() {

        // There are three outcomes. With no connection the without-net panel shows and nothing is
        // sent. Otherwise the progress panel shows while the request runs, and then the reply
        // either hides the panels or shows the error panel.
        if (MeiUtils.isConnectNetWork(this)) {

            showProgressLayout(mRlLoadingState, mLlLoadingData, mLlLoadingWithOutNet, mLlLoadingError);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_M_BRIEF");
            params.put("version", "2.0");
            // userid becomes a string by concatenation, and MeiApplication.user must be set before
            // this screen loads or this line throws.
            params.put("userid", MeiApplication.user.userid+"");
            params.put("merchantid", merchantID);

            // signParams prepares the map before the post. The handler's callbacks arrive on the
            // thread that created it, here the main thread, so they update the views directly.
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // new String(byte[]) decodes the body with the platform default charset.
                    String response = new String(responseBody);
                    InfoContent infoContent = MeiUtils.parseReply(response, InfoContent.class);

                    // Only "1001" counts as success, and any other result, or a body that is empty
                    // or not JSON, shows the error layout. content must be non-null on success.
                    if (infoContent != null && "1001".equals(infoContent.result)) {

                        hideProgressLayout(mRlLoadingState);
                        ImageLoader.getInstance().displayImage(infoContent.content.image,mIvMakeupPhoto);
                        mTvMakeupName.setText(infoContent.content.merchantname);
                        mRbMakeupStar.setRating(infoContent.content.intescore);
                        mTvMakeupIntroduce.setText(infoContent.content.introduction);

                        // A null or empty gallery skips this block, leaving the grid and imageList
                        // as they were.
                        if (infoContent.content.gallery!=null && infoContent.content.gallery.size()>0){
                            for (int i=0;i<infoContent.content.gallery.size();i++){
                                imageList.add(infoContent.content.gallery.get(i).url);
                            }
                            galleryAdapter=new GalleryAdapter(infoContent.content.gallery,MakeupInfoActivity.this);
                            gv_gallery.setAdapter(galleryAdapter);
                        }

                    } else {
                        showErrorLayout(mRlLoadingState, mLlLoadingData, mLlLoadingWithOutNet, mLlLoadingError);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // A transport failure or a non-2xx status lands here and shows the same error
                    // panel as an unexpected result code.
                    showErrorLayout(mRlLoadingState, mLlLoadingData, mLlLoadingWithOutNet, mLlLoadingError);
                }
            });
        } else {
            // Tapping this panel calls withOutNet, which runs this connectivity check again.
            showWithOutNetLayout(mRlLoadingState, mLlLoadingData, mLlLoadingWithOutNet, mLlLoadingError);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
