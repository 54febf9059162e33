/*
 * Collects the pictures picked for a feedback form, checks the typed text, and sends the text,
 * contact and picture paths to the server off the main thread, closing the form on success.
 * pickPhoto starts the system picker; only onActivityResult adds to photos, and deletePhoto
 * removes from it, both showing the list again through showPhotos. submitFeedback takes its
 * pictures from its argument, not from photos.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.bean.PublicBean;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.net.BookDataApi;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

/**
 * The feedback form's presenter: keeps the attached pictures, refuses an empty feedback, and
 * sends the rest to the server; the form closes once the server took it.
 */
public class FeedbackPresenterImpl implements FeedbackPresenter {
    /** The request code of picking a picture to attach. */
    public static final int REQUEST_PICK_PHOTO = 1201;

    private final PersonFeedBackActivity activity;
    /**
     * getPhotos hands out this same list, so a caller's changes show here.
     */
    private final LinkedList<PersonFeedBackActivity.FeedBackUploadBean> photos = new LinkedList<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Only grows, so each mark is unique: after photo1 and photo2, deleting photo1 and picking
     * again gives photo3.
     */
    private int photoCount;

    public FeedbackPresenterImpl(PersonFeedBackActivity activity) {
        this.activity = activity;
    }

    public LinkedList<PersonFeedBackActivity.FeedBackUploadBean> getPhotos() {
        return photos;
    }

    @Override
    public void submitFeedback(final String category, String content, final List<String> contact,
                               LinkedList<PersonFeedBackActivity.FeedBackUploadBean> fileBeanInfo) {
        // Null or whitespace-only text counts as empty: the toast shows and nothing is sent. The
        // server gets the trimmed text.
        final String text = content == null ? "" : content.trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(R.string.str_feedback_empty);
            return;
        }
        final List<String> images = new ArrayList<>();
        for (PersonFeedBackActivity.FeedBackUploadBean bean : fileBeanInfo) {
            images.add(bean.imagePath);
        }
        activity.showDialog(activity.getString(R.string.str_feedback_sending));
        requests.add(Single.create(new SingleOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(SingleEmitter<PublicBean> emitter) {
                // Runs on the io thread; a null answer is replaced by an empty bean so the handler
                // never sees null.
                PublicBean answer = BookDataApi.getInstance(activity).submitFeedback(category, text, contact, images);
                emitter.onSuccess(answer != null ? answer : new PublicBean());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PublicBean>() {
            @Override
            public void accept(PublicBean answer) {
                activity.dissMissDialog();
                // On failure the server's message is shown when it has one, else the generic
                // network message, and the form stays open.
                if (answer.isSuccess()) {
                    ToastUtils.showToast(R.string.str_feedback_success);
                    activity.finish();
                } else if (TextUtils.isEmpty(answer.message)) {
                    ToastUtils.showToast(R.string.net_work_notcool);
                } else {
                    ToastUtils.showToast(answer.message);
                }
            }
        }));
    }

    /**
     * Takes the picture with this mark off the feedback.
     */
    @Override
    public void deletePhoto(String path) {
        // Only the first picture with the mark is removed. The break leaves the loop right after
        // remove, since iterating on over a LinkedList changed this way throws
        // ConcurrentModificationException. The list is shown again even when nothing matched.
        for (PersonFeedBackActivity.FeedBackUploadBean bean : photos) {
            if (TextUtils.equals(bean.imageMark, path)) {
                photos.remove(bean);
                break;
            }
        }
        activity.showPhotos(photos);
    }

    /**
     * The empty picture slot was tapped: lets the user pick a picture to attach.
     */
    @Override
    public void pickPhoto() {
        // At MAX_PHOTOS pictures the tap does nothing.
        if (photos.size() >= PersonFeedBackActivity.MAX_PHOTOS) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, activity.getString(R.string.str_feedback_add_photo)), REQUEST_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, a cancelled pick, or a result without a URI are ignored; the picked
        // URI is kept as text.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        photoCount++;
        photos.add(new PersonFeedBackActivity.FeedBackUploadBean("photo" + photoCount, data.getData().toString()));
        activity.showPhotos(photos);
    }

    @Override
    public void destroy() {
        // clear disposes the running send but, unlike dispose, leaves the composite usable.
        requests.clear();
    }
}
