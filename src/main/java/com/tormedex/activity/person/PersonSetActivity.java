/*
 * Works on two cache folders, the app's cache directory and the Glide picture cache. Their total
 * size is summed recursively and shown in megabytes; clearing deletes everything inside them and
 * then measures again. The logout entry appears only for a logged-in user, and both logout and
 * clearing ask through a dialog first.
 */
package com.tormedex.activity.person;

import android.view.View;
import android.widget.TextView;

import com.tormedex.AppContext;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.yj.xskd.R;

import java.io.File;
import java.util.Locale;

import app.glide.AppState;
import app.util.SpUtil;
import toast.ToastUtils;

/**
 * The settings screen: shows and clears the cache (pictures and downloaded pages), and logs a
 * logged-in user out after asking.
 */
public class PersonSetActivity extends PersonPageActivity {
    private TextView cacheSizeText;
    private View logoutView;

    public PersonSetActivity() {
        super(R.layout.activity_person_set, R.string.str_person_settings);
    }

    @Override
    public void initView() {
        super.initView();
        cacheSizeText = findViewById(R.id.tv_cache_size);
        logoutView = findViewById(R.id.tv_logout);
    }

    @Override
    public void initData() {
        showCacheSize();
        logoutView.setVisibility(SpUtil.getInstance(this).isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.rl_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogCommonWithButton dialog = new DialogCommonWithButton(PersonSetActivity.this, DialogCommonWithButton.CLEAR_CACHE);
                dialog.setCheckListener(new CustomDialogNew.CheckListener() {
                    @Override
                    public void clickConfirm() {
                        // Only confirming clears; cancel does nothing.
                        clearCache();
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
                dialog.show();
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialogNew dialog = new CustomDialogNew(PersonSetActivity.this);
                dialog.setContent(getString(R.string.str_logout_confirm));
                dialog.setCheckListener(new CustomDialogNew.CheckListener() {
                    @Override
                    public void clickConfirm() {
                        // The dialog is dismissed before logout finishes the activity.
                        dialog.dismiss();
                        logout();
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
                dialog.show();
            }
        });
    }

    private File[] cacheDirs() {
        // Both folders feed the size and the clearing, so the two always cover the same files.
        return new File[]{getCacheDir(), AppState.getGlideCacheDir(this)};
    }

    private void showCacheSize() {
        long bytes = 0;
        for (File dir : cacheDirs()) {
            bytes += size(dir);
        }
        // Bytes are divided by 1024 × 1024 and shown with one decimal, with Locale.US so the
        // separator is a point: 3,670,016 bytes shows as "3.5 MB".
        cacheSizeText.setText(String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f)));
    }

    private static long size(File file) {
        // A null or missing path counts as 0 bytes, and a plain file counts its length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        // A null dir, a plain file or an unreadable folder gives null children and ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Contents go first because File.delete only removes an empty folder. A failed delete
            // is not reported, and the top folders themselves are never deleted.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Empties the cache folders (they stay, empty).
     */
    public void clearCache() {
        for (File dir : cacheDirs()) {
            deleteContents(dir);
        }
        // The size is measured again rather than set to zero, so anything left undeleted still
        // shows.
        showCacheSize();
        ToastUtils.showToast(R.string.str_cache_cleared);
    }

    /**
     * Forgets the account on this device and tells the screens that show the user.
     */
    public void logout() {
        // The account is cleared first, so anything the refresh reads from SpUtil already lacks
        // it.
        SpUtil.getInstance(this).clearAccount();
        AppContext.refreshUserState(this);
        ToastUtils.showToast(R.string.str_logged_out);
        finish();
    }

    @Override
    public String getTagName() {
        return "PersonSetActivity";
    }
}
