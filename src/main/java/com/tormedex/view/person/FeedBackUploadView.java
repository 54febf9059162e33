/*
 * Shows one image slot in the feedback form, either a picked photo with a delete icon or an empty
 * add-photo button. bindData picks the state from the bean's imagePath and, for a filled slot,
 * downloads a 200 by 200 bitmap to display. Taps on the image or the delete icon are debounced and
 * passed to the FeedbackPresenter as pickPhoto or deletePhoto with the bean's imageMark. The
 * downloaded bitmap is kept so that recycleBitmap can release it.
 */
package com.tormedex.view.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;

import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.view.SelectableRoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.FeedbackPresenter;

public class FeedBackUploadView extends LinearLayout implements View.OnClickListener {
    public PersonFeedBackActivity.FeedBackUploadBean uploadBean;
    public ImageView deleteView;
    public LinearLayout rootLayout;
    public SelectableRoundedImageView uploadImageView;
    public long lastClickTime = 0;
    public Bitmap bitmap = null;
    public FeedbackPresenter listener;

    public FeedBackUploadView(Context context, FeedbackPresenter presenter) {
        super(context);
        this.listener = presenter;
        initView();
        initExtra();
        initListeners();
    }

    /**
     * The isRecycled check makes repeated calls harmless, since the field keeps the same bitmap
     * after recycling.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public final void initListeners() {
        uploadImageView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        long currentMillis = System.currentTimeMillis();
        // Debounce of one second; the timestamp is updated on every tap, so a tap dropped by the
        // check still pushes the window forward.
        if (currentMillis - lastClickTime > 1000) {

            switch (v.getId()) {

                case R.id.imageview_upload:
                    listener.pickPhoto();
                    break;

                case R.id.imageview_upload_delete:
                    // uploadBean comes from bindData, so a delete tap before any bind fails here.
                    listener.deletePhoto(uploadBean.imageMark);
                    break;

                default:
                    break;
            }


        }
        lastClickTime = currentMillis;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public final void initExtra() {
    }

    public final void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_feedbackuploadview, this);

        uploadImageView = inflate.findViewById(R.id.imageview_upload);
        deleteView = inflate.findViewById(R.id.imageview_upload_delete);
        rootLayout = inflate.findViewById(R.id.layout_root);
        // Style A removes the image view's background; other styles keep the layout's background.
        if (DeviceUtils.isStyleA()) {
            uploadImageView.setBackground(null);
        }
    }

    public void bindData(PersonFeedBackActivity.FeedBackUploadBean uploadBean, int position) {
        this.uploadBean = uploadBean;
        // Every slot except the first gets a 24dp left margin to space it from the slot before it;
        // position 0 keeps the layout's own margin.
        if (position != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 24);
            rootLayout.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(this.uploadBean.imagePath)) {
            // A filled slot is disabled, so Android does not run its click listener, and tapping
            // the photo cannot open the picker again.
            uploadImageView.setEnabled(false);
            // The context must be an Activity for this cast. The image is requested at 200 by 200,
            // and a failed download does nothing, so the slot keeps whatever it showed before.
            ImageLoader.getInstance().downloadImage((Activity) getContext(), this.uploadBean.imagePath, 200, 200, new ImageLoader.DownloadCallback() {
                @Override
                public void downloadSuccess(Bitmap bitmap) {
                    // Kept in the field so that recycleBitmap can release this bitmap later.
                    FeedBackUploadView.this.bitmap = bitmap;
                    uploadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    uploadImageView.setImageBitmap(FeedBackUploadView.this.bitmap);
                }

                @Override
                public void downloadFailed() {

                }
            }, true);
            deleteView.setVisibility(VISIBLE);

        } else {
            uploadImageView.setEnabled(true);
            uploadImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // On style B the add icon is drawn as the background; other styles set it as the
            // image.
            if (DeviceUtils.isStyleB()) {
                uploadImageView.setBackgroundResource(R.drawable.ic_upload_add_pic);
            } else {
                uploadImageView.setImageResource(R.drawable.icon_feedback_add);
            }
            deleteView.setVisibility(GONE);
        }

    }
}
