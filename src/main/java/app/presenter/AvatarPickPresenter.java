/*
 * Lets the user take an avatar with the camera or pick one from the gallery, then hands its file
 * path to CropPhotoActivity. onCreate must run first because it sets photoPath, the camera output
 * file that launchCamera, onActivityResult and PhotoResultHandler all read. launchCamera and
 * pickGallery start external activities with request codes 10001 and 10002, and onActivityResult
 * branches on those codes. If the camera reports success before its file appears,
 * PhotoResultHandler polls for the file every 500 ms. Failures show a toast and finish the host
 * activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import toast.ToastUtils;
import app.util.DeviceUtils2;
import app.util.FileUtils;
import app.util.PermissionHelper;
import app.view.PhotoView;

import com.tormedex.cropphoto.CropPhotoActivity;
import com.tormedex.lib.utils.ALog;
import com.iss.app.IssActivity;

import java.io.File;

/**
 * 头像选择方式界面的delegate
 */
public class AvatarPickPresenter implements ActivityDelegate {

    /**
     * Posts delayed what=1 messages that poll for the camera file, sharing photoPath and
     * retryCount with this presenter.
     */
    public PhotoResultHandler handler;
    public PhotoView view;

    /**
     * Camera output path, set in onCreate. It is empty until then, and onActivityResult treats an
     * empty path as a failure.
     */
    public String photoPath = "";
    /**
     * Number of polls already made for the camera file, reset by each launchCamera.
     */
    public int retryCount = 0;

    public AvatarPickPresenter(PhotoView photoView) {
        this.view = photoView;
        handler = new PhotoResultHandler();
    }

    @Override
    public void onCreate() {
        String dirPath = FileUtils.getAppRootPath() + "melroro/skin/";
        File f = new File(dirPath);
        // The folder is created only when nothing exists at that path.
        if (!f.isDirectory()) {
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        photoPath = dirPath + "cameraphoto.jpg";
        File photoFile = new File(photoPath);
        // Removing a leftover photo means that a file found later at photoPath was written after
        // this screen was created.
        if (photoFile.isFile() && photoFile.exists()) {
            photoFile.delete();
        }


    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    public void launchCamera() {
        try {
            // Resets the poll counter so that each new shot gets the full set of retries.
            retryCount = 0;
            File destDir = new File(photoPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", destDir);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                uri = Uri.fromFile(new File(photoPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // The intent is resolved before the dialog is shown. Any exception, including a
            // context that is not an Activity, ends in the same failure toast.
            if (DeviceUtils2.canResolveIntent(view.getContext(), intent)) {
                view.showDialog();
                ((Activity) view.getContext()).startActivityForResult(intent, 10001);
            } else {
                finishWithMessage("很抱歉，启动相机失败");
            }
        } catch (Exception e) {
            finishWithMessage("很抱歉，启动相机失败");
        }
    }

    /**
     * Common failure exit: it hides the progress dialog, shows msg unless msg is null or empty,
     * and finishes the host without animation.
     */
    public final void finishWithMessage(String msg) {
        view.hideDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        ((IssActivity)view.getContext()).finishNoAnim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ALog.d("onActivityResult:resultCode:" + resultCode + requestCode + data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                //选了相机
                if (!TextUtils.isEmpty(photoPath)) {
                    File file = new File(photoPath);
                    // The camera wrote to the EXTRA_OUTPUT path, so that file goes straight to
                    // cropping.
                    if (file.exists()) {
                        ALog.d("将图片存到指定位置" + photoPath);
                        view.hideDialog();
                        CropPhotoActivity.launch((Activity)view.getContext(),photoPath);
                    } else {
                        // Otherwise a URI returned in data is used, and its path component is
                        // taken as the file path.
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                view.hideDialog();
                                ALog.d("uri.getPath():"+uri.getPath());
                                CropPhotoActivity.launch((Activity)view.getContext(),uri.getPath());
                            } else {
                                // With neither a file nor a URI, the handler checks the path again
                                // 500 ms later.
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                    }
                } else {
                    finishWithMessage("设置头像失败,请稍候重试！");
                }
            } else if (requestCode == 10002) {
                //选了相册
                if (data != null) {
                    String path;
                    String localstring = data.getDataString();
                    ALog.d("intentDataString:" + localstring);
                    if (!TextUtils.isEmpty(localstring) && localstring.startsWith("file:///")) {
                        path = localstring.replace("file://", "");
                    } else {
                        // Content URIs are turned into a file path by reading the MediaStore DATA
                        // column of the first row.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = ((Activity)view.getContext()).managedQuery(data.getData(), filePathColumn, null, null, null);

                        if (cursor == null) {
                            finishWithMessage("设置头像失败,请稍候重试！");
                            return;
                        }

                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        path = cursor.getString(columnIndex);
                    }
                    ALog.d("path:" + path);
                    view.hideDialog();
                    CropPhotoActivity.launch((Activity)view.getContext(),path );
                } else {
                    finishWithMessage("设置头像失败,请稍候重试！");
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel only hides the dialog and shows a toast, with no failure message.
            view.hideDialog();

            ToastUtils.showToast("取消设置头像");
        }
        ((IssActivity)view.getContext()).finish();
    }


    @Override
    public void handleResult(PermissionHelper permissionHelper, PermissionHelper.PermissionCallback callback) {
        // Requests the permissions with request code 1, and the outcome goes to callback.
        permissionHelper.requestPermission((Activity)view.getContext(),1,callback);
    }

    public void pickGallery() {
        try {
            // ACTION_PICK over external images. The result comes back to onActivityResult as
            // request code 10002.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (DeviceUtils2.canResolveIntent(view.getContext(), intent)) {
                ((Activity)view.getContext()).startActivityForResult(intent, 10002);
            } else {
                finishWithMessage("很抱歉，没有找到本地图片库！");
            }
        } catch (Exception e) {
            finishWithMessage("很抱歉，没有找到本地图片库！");
        }
    }
    public class PhotoResultHandler extends Handler {
        /**
         * 相机拍照回调
         *
         * @param msg
         */
        @Override
        public void handleMessage(Message msg) {
            // Trace with retryCount at 0: the checks run 0.5 s, 1.0 s, 1.5 s and so on after
            // onActivityResult. Each miss raises the count, reaching 6 after the sixth check at
            // 3.0 s, so the seventh check at 3.5 s gives up.
            if (msg.what == 1) {
                File file = new File(photoPath);
                if (file.exists()) {
                    view.hideDialog();
                    CropPhotoActivity.launch((Activity)view.getContext(), photoPath);
                    retryCount++;
                } else {
                    if (retryCount >= 6) {
                        finishWithMessage("设置头像失败,请稍候重试！");
                    } else {
                        retryCount++;
                        // Removing any pending what=1 message before posting keeps only one poll
                        // queued at a time.
                        removeMessages(1);
                        this.sendEmptyMessageDelayed(1, 500);
                    }
                }
            }
        }

    }
}
