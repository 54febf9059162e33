/*
 * Collects a reading-error report for one book chapter. The user may pick one of four mutually
 * exclusive problem buttons and type a description, and the done button turns that into a
 * ChapterErrorBeanInfo. With a network, submitError stores the report locally, posts it through
 * BookDataApi on an io thread and deletes the local copy once the server answers with success.
 * Without a network, the report is only stored. The layout is set in onCreate, and show() clears
 * the selections and the text each time the dialog opens.
 */
package app.dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import base.BaseDialog;
import app.net.BookDataApi;
import request.RequestHelper;
import toast.ToastUtils;
import app.util.BookmarkUtils;
import app.util.NetworkUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.bean.PublicBean;
import com.tormedex.database.bean.ChapterErrorBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;

/** 异常反馈弹窗 */
public class ErrorReportDialog extends BaseDialog implements View.OnClickListener {
    public ImageView closeButton;
    public EditText descriptionEdit;
    public Button doneButton;
    public Button payFailButton;
    public Button chapterErrorButton;
    public Button downloadFailButton;
    public Button catonButton;
    public TextView infoView;
    public Context context;
    /* 章节ID */
    public String chapterId;
    /* 书籍ID */
    public String bookId;
    /**
     * Only shown in infoView. The errorCode field of the sent report comes from errorType instead.
     */
    public String errorCode;
    /* 异常类型 */
    public String errorType;
    /**
     * Holds the submit subscription under the "sendChapterError" key.
     */
    public RequestHelper requestHelper = new RequestHelper();
    public String chapterName;

    public ErrorReportDialog(Context context, String bookId, String chapterId, String errorCode, String chapterName) {
        super(context, R.style.dialog_normal);
        this.context = context;

        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;

        this.errorCode = errorCode;
    }

    @Override
    public void initData() {
        if (getWindow() != null) {
            // Keeps the keyboard hidden when the dialog opens and resizes the window when the
            // keyboard appears, so the description box stays in view.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void initView() {
        closeButton = (ImageView) findViewById(R.id.iv_close_error_report);
        descriptionEdit = (EditText) findViewById(R.id.et_text_error_report);
        doneButton = (Button) findViewById(R.id.bt_done_dialog_error_report);
        chapterErrorButton = (Button) findViewById(R.id.btn_chapter_error);
        downloadFailButton = (Button) findViewById(R.id.btn_download_alway_fail);
        catonButton = (Button) findViewById(R.id.btn_caton);
        payFailButton = (Button) findViewById(R.id.btn_pay_fail_abnormal);
        infoView = (TextView) findViewById(R.id.tv_info_dialog_error_report);
        // Appending "" turns a null errorCode into the text "null" instead of passing null.
        infoView.setText(errorCode + "");
    }

    @Override
    public void setListener() {
        doneButton.setOnClickListener(this);
        chapterErrorButton.setOnClickListener(this);
        downloadFailButton.setOnClickListener(this);
        catonButton.setOnClickListener(this);
        payFailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each problem button toggles itself and clears the other three, so at most one type is
        // ever selected. Tapping a selected button again leaves none selected.
        switch (v.getId()) {
            case R.id.btn_download_alway_fail:
                downloadFailButton.setSelected(!downloadFailButton.isSelected());
                chapterErrorButton.setSelected(false);
                catonButton.setSelected(false);
                payFailButton.setSelected(false);
                break;
            case R.id.btn_chapter_error:
                chapterErrorButton.setSelected(!chapterErrorButton.isSelected());
                downloadFailButton.setSelected(false);
                catonButton.setSelected(false);
                payFailButton.setSelected(false);
                break;
            case R.id.btn_caton:
                catonButton.setSelected(!catonButton.isSelected());
                chapterErrorButton.setSelected(false);
                payFailButton.setSelected(false);
                downloadFailButton.setSelected(false);
                break;
            case R.id.btn_pay_fail_abnormal:
                payFailButton.setSelected(!payFailButton.isSelected());
                chapterErrorButton.setSelected(false);
                catonButton.setSelected(false);
                downloadFailButton.setSelected(false);
                break;
            case R.id.iv_close_error_report:
                hideKeyboardAndDismiss(context);
                dismiss();
                break;
            case R.id.bt_done_dialog_error_report:
                // A report needs a selected type or some description text. The text is not
                // trimmed, so a description of only spaces still counts.
                if (!chapterErrorButton.isSelected() && !downloadFailButton.isSelected()
                        && !catonButton.isSelected() && TextUtils.isEmpty(descriptionEdit.getText().toString()) && !payFailButton.isSelected()) {
                    ToastUtils.showToast(context.getResources().getString(R.string.str_jubao_v6));
                } else {
                    // Maps the selection to a type code: chapter error is "1", download failure
                    // "2", caton "3" and payment failure "4". The code is "8" when only a
                    // description was given.
                    if (chapterErrorButton.isSelected()) errorType = "1";
                    else if (downloadFailButton.isSelected()) errorType = "2";
                    else if (catonButton.isSelected()) errorType = "3";
                    else if (payFailButton.isSelected()) errorType = "4";
                    else errorType = "8";
                    final String description = descriptionEdit.getText().toString();
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        submitError(bookId, chapterId, chapterName, errorType, description);
                    } else {
                        // When offline, the report is saved locally for later. The ternary passes
                        // "" explicitly when the description is empty.
                        ChapterErrorBeanInfo chapterErrorBeanInfo = createErrorInfo(bookId, chapterId, chapterName, errorType, (TextUtils.isEmpty(descriptionEdit.getText().toString()) ? "" : descriptionEdit.getText().toString()));
                        BookmarkUtils.saveChapterError(context, chapterErrorBeanInfo);
                    }
                    // The thanks toast and dismiss happen whether the report was sent or only
                    // saved, and before any server reply.
                    ToastUtils.showToast(context.getResources().getString(R.string.str_jubao_v5));
                    dismiss();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dialog_error_report);
        setCancelable(true);

    }

    public final void hideKeyboardAndDismiss(Context activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // getCurrentFocus() supplies the window token, so a focused view is needed here.
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        dismiss();
    }

    /**
     * Builds a fresh record on each call. submitError calls it both to save the report and, after
     * success, to build the record handed to deleteChapterError.
     */
    public final ChapterErrorBeanInfo createErrorInfo(String bookId, String chapterId, String chapterName, String errorCode, String errorDes) {
        ChapterErrorBeanInfo chapterErrorBeanInfo = new ChapterErrorBeanInfo();
        chapterErrorBeanInfo.bookId = bookId;
        chapterErrorBeanInfo.chapterId = chapterId;
        chapterErrorBeanInfo.chapterName = chapterName;
        chapterErrorBeanInfo.errorCode = errorCode;
        chapterErrorBeanInfo.errorDes = errorDes;
        return chapterErrorBeanInfo;
    }

    public final void submitError(String bookId, String chapterId, String chapterName, String errorCode, String errorDes) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublicBean> emitter) {
                PublicBean publicBean = null;
                try {
                    ChapterErrorBeanInfo chapterErrorBeanInfo = createErrorInfo(bookId, chapterId, chapterName, errorCode, errorDes);
                    ArrayList<ChapterErrorBeanInfo> errorList = new ArrayList<>();
                    errorList.add(chapterErrorBeanInfo);
                    // Saving before sending means the report stays stored if the request throws or
                    // the server rejects it. It is removed only in onNext on success.
                    BookmarkUtils.saveChapterError(context, chapterErrorBeanInfo);
                    publicBean = BookDataApi.getInstance(context).sendChapterErrors(errorList);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                // If the request threw, publicBean is null. RxJava 2 routes a null value to the
                // empty onError rather than onNext, so the stored copy is kept.
                emitter.onNext(publicBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<PublicBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PublicBean publicBean) {
                if (publicBean != null && publicBean.isSuccess()) {
                    // A record with the same fields is rebuilt here and passed to
                    // deleteChapterError to remove the copy saved before the request.
                    ChapterErrorBeanInfo chapterErrorBeanInfo = createErrorInfo(bookId, chapterId, chapterName, errorCode, errorDes);
                    BookmarkUtils.deleteChapterError(context, chapterErrorBeanInfo);
                }
            }
        });
        requestHelper.addDisposable("sendChapterError", disposable);
    }

    @Override
    public void show() {
        super.show();
        // Every show clears the four selections and the description, so a reopened dialog never
        // carries over the previous report.
        downloadFailButton.setSelected(false);
        chapterErrorButton.setSelected(false);
        catonButton.setSelected(false);
        payFailButton.setSelected(false);
        descriptionEdit.setText("");
    }

}
