/*
 * Supports the reader-quit recommendation screen: it hides the system bars on the screen's window,
 * binds a ReCommandCommonBean passed in the intent, and paints a blurred copy of a cached shelf
 * image behind a given ImageView. hideSystemUi, bindIntentData and loadShelfBackground reach the
 * screen through the ReaderQuitView given to the constructor. The static showQuitRecommend fetches
 * a recommendation on an io thread and launches ReaderQuitReCommandActivity only when it gets a
 * valid bean.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tormedex.activity.reader.ReaderQuitReCommandActivity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.lib.utils.ALog;

import app.net.BookDataApi;
import app.glide.AppState;
import util.ThreadUtils;
import u0.BitmapUtil;
import app.util.FileUtils;
import app.util.NetworkUtils;
import view.ReaderQuitView;

public class ReaderQuitHelper {

    public ReaderQuitView view;

    public ReaderQuitHelper(ReaderQuitView view) {
        this.view = view;
    }

    public void hideSystemUi() {
        // Runs only on Lollipop and later. Sticky immersive mode hides the status and navigation
        // bars, and the layout flags let content extend under them so it does not shift when they
        // reappear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = view.getActivityWindow();
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                }
            } catch (Throwable e) {
                ALog.logThrowable(e);
            }
        }

    }

    public void bindIntentData(Intent intent) {
        // A null intent does nothing; a missing or invalid bean shows the error state instead.
        if (intent != null) {
            ReCommandCommonBean bean = (ReCommandCommonBean) intent.getSerializableExtra("bean");
            if (bean != null && bean.isValid()) {
                view.bindData(bean);
            } else {
                view.showError();
            }
        }
    }

    public void loadShelfBackground(final ImageView imageView) {
        // Decoding and blurring run off the calling thread, and only setBackground is posted to
        // the ImageView's UI thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Reads shelfTemp.jpg from the cache directory. Below API 17, with no file, or
                    // when the blur fails, the background stays as it was.
                    Bitmap oldBitmap = FileUtils.loadBitmap(FileUtils.getCacheDirPath() + "shelfTemp.jpg");
                    if (oldBitmap != null) {
                        final Bitmap bitmap = BitmapUtil.blur(oldBitmap, 8f);
                        if (bitmap != null) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setBackground(new BitmapDrawable(view.getContext().getResources(), bitmap));
                                }
                            });
                        }
                    }
                }
            }
        });

    }


    /**
     * The Disposable returned by subscribeWith is not kept, and the CheckResult lint warning is
     * suppressed for that.
     */
    @SuppressLint("CheckResult")
    public static void showQuitRecommend(final Activity activity, final Bundle bundle) {
        if (activity == null) {
            return;
        }
        //如果没有网路就不获取推荐数据
        if (!NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<ReCommandCommonBean>() {
            @Override
            public void subscribe(ObservableEmitter<ReCommandCommonBean> e) throws Exception {
                try {
                    String currentBookId = "";
                    // Without a bundle currentBookId stays empty; a bundle that lacks the
                    // "currentReadCount" key gives null.
                    if (bundle != null) {
                        currentBookId = bundle.getString("currentReadCount");
                    }
                    // Times the request for the debug log, then waits 400 ms on the io thread
                    // before emitting the bean.
                    long times = System.currentTimeMillis();
                    ReCommandCommonBean bean = BookDataApi.getInstance(AppState.getAppContext()).
                            getReaderQuitRecommend(AppState.deviceTag, 2, currentBookId);
                    ALog.d("requestReaderQuitReCommandData  -->use time = " + (System.currentTimeMillis() - times));
                    Thread.sleep(400);
                    e.onNext(bean);
                    e.onComplete();
                } catch (Exception e2) {
                    ALog.printStackTrace(e2);
                    e.onError(e2);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<ReCommandCommonBean>() {
            @Override
            public void onComplete() {
            }

            // Errors are printed in subscribe and otherwise ignored, so a failed fetch shows
            // nothing.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ReCommandCommonBean bean) {
                // Only a non-null, valid bean opens the recommendation activity.
                if (bean != null && bean.isValid()) {
                    ReaderQuitReCommandActivity.launch(bean, activity);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void release() {

    }
}
