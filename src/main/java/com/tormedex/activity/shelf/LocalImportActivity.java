/*
 * Lets the user pick text files from device storage and put them on the shelf. Two fragments share
 * one container; both are added once in initData with the browse page hidden, and the tabs swap
 * which one shows. The fragments call the BookCallback methods here (scanBooks, loadFiles,
 * openPath, refreshSelected); scanning and folder listing run on the io scheduler and their
 * results replace the page's list on the main thread. Selections are merged across both pages by
 * path, and addSelectedToShelf writes each file through addLocalBook before marking the matching
 * rows added on both pages. rootPath is fixed at start, currentPath follows the folder browsed,
 * and pending work is disposed in onDestroy.
 */
package com.tormedex.activity.shelf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.tormedex.AbsSkinActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.yj.xskd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import app.adapter.BookListAdapter;
import app.bean.BookItem;
import app.channel.BaseBookFragment;
import app.channel.LocalFileFragment;
import app.channel.LocalIndexFragment;
import app.presenter.BookCallback;
import app.util.BookmarkUtils;
import app.util.FileUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import request.RequestHelper;
import toast.ToastUtils;

/**
 * Local import, opened from the shelf: two pages, one listing the text files found on the device
 * (LocalIndexFragment), one browsing its folders (LocalFileFragment). Chosen files go onto the
 * shelf as local books (the path is both the book id and its one chapter id); a file on the shelf
 * opens in the reader from either page.
 */
public class LocalImportActivity extends AbsSkinActivity implements BookCallback, View.OnClickListener {
    /** How deep the scan goes below the storage root. */
    private static final int SCAN_DEPTH = 6;
    /**
     * Matched after lowercasing, so "Story.TXT" counts as a text file; the suffix is also cut from
     * book names.
     */
    private static final String TEXT_SUFFIX = ".txt";

    /**
     * Holds each running task's Disposable under its name; onDestroy disposes all of them.
     */
    private final RequestHelper requests = new RequestHelper();
    private LocalIndexFragment indexFragment;
    private LocalFileFragment fileFragment;
    private TextView scanTab;
    private TextView browseTab;
    private TextView addView;
    /**
     * currentPath starts at rootPath and changes only through openPath.
     */
    private String rootPath;
    private String currentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_import);
    }

    @Override
    public void initView() {
        scanTab = findViewById(R.id.tv_local_tab_scan);
        browseTab = findViewById(R.id.tv_local_tab_browse);
        addView = findViewById(R.id.textview_upload_num);
    }

    @Override
    public void initData() {
        // The storage root is taken once as an absolute path and used both to start the scan and
        // as the browse page's root.
        rootPath = new File(FileUtils.getSdcardRoot()).getAbsolutePath();
        currentPath = rootPath;
        indexFragment = new LocalIndexFragment();
        fileFragment = new LocalFileFragment();
        indexFragment.setCallback(this);
        fileFragment.setCallback(this);
        // commitNow runs the transaction at once, so both fragments are attached before the tab
        // state and the add count are set below.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_local_content, indexFragment)
                .add(R.id.fl_local_content, fileFragment)
                .hide(fileFragment)
                .commitNow();
        scanTab.setSelected(true);
        // With nothing selected the count is 0 and the add button starts disabled.
        refreshSelected();
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_local_back).setOnClickListener(this);
        scanTab.setOnClickListener(this);
        browseTab.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        requests.disposeAll();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_local_back) {
            finish();
        } else if (id == R.id.tv_local_tab_scan) {
            showPage(indexFragment, fileFragment);
        } else if (id == R.id.tv_local_tab_browse) {
            showPage(fileFragment, indexFragment);
        } else if (id == R.id.textview_upload_num) {
            addSelectedToShelf();
        }
    }

    private void showPage(BaseBookFragment show, BaseBookFragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(show).hide(hide).commitNow();
        // Exactly one tab is marked selected, matching the page shown.
        scanTab.setSelected(show == indexFragment);
        browseTab.setSelected(show == fileFragment);
        // An empty page loads itself: the scan page scans, the browse page lists the folder.
        show.checkEmptyState();
    }

    @Override
    public void scanBooks() {
        // The field is copied into a final local for the background callable.
        final String root = rootPath;
        Disposable disposable = Observable.fromCallable(new Callable<ArrayList<BookItem>>() {
            @Override
            public ArrayList<BookItem> call() {
                ArrayList<BookItem> found = new ArrayList<>();
                scan(new File(root), 0, found);
                // The shelf lookups for the added marks also run on the background thread.
                markAdded(found);
                return found;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<BookItem>>() {
                    @Override
                    public void accept(ArrayList<BookItem> found) {
                        replaceItems(indexFragment, found);
                        indexFragment.onLoadComplete();
                        // An empty result still replaces the list, so old rows do not remain, and
                        // a toast tells the user nothing was found.
                        if (found.isEmpty()) {
                            ToastUtils.showToast(R.string.str_local_none_found);
                        }
                    }
                });
        requests.put("scanBooks", disposable);
    }

    @Override
    public void loadFiles() {
        // The folder is captured now, so the path view is set to the folder that was actually
        // listed even if openPath changes currentPath meanwhile.
        final String path = currentPath;
        Disposable disposable = Observable.fromCallable(new Callable<ArrayList<BookItem>>() {
            @Override
            public ArrayList<BookItem> call() {
                ArrayList<BookItem> items = listFolder(new File(path));
                markAdded(items);
                return items;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<BookItem>>() {
                    @Override
                    public void accept(ArrayList<BookItem> items) {
                        fileFragment.pathView.setRootPath(rootPath);
                        fileFragment.setPath(path);
                        replaceItems(fileFragment, items);
                        fileFragment.onLoadComplete();
                    }
                });
        requests.put("loadFiles", disposable);
    }

    @Override
    public void openPath(String path) {
        // The folder becomes current before loading, so later loadFiles calls list it again.
        currentPath = path;
        loadFiles();
    }

    @Override
    public void refreshSelected() {
        // Counts the chosen files of both pages; for example, three chosen shows 3 on the button
        // and enables it, zero disables it.
        int count = selectedItems().size();
        addView.setText(getString(R.string.str_local_add, count));
        addView.setEnabled(count > 0);
    }

    private void replaceItems(BaseBookFragment page, ArrayList<BookItem> items) {
        BookListAdapter adapter = page.getAdapter();
        // The current rows are removed through a copy, so the list handed to deleteBean is not the
        // adapter's own, and then the new rows are added.
        page.deleteBean(new ArrayList<>(adapter.getItems()));
        page.addBeans(items);
        // Selections on removed rows are gone, so the count is recomputed.
        refreshSelected();
    }

    /**
     * The chosen files of both pages, once each.
     */
    private List<BookItem> selectedItems() {
        // Keyed by path, so a file chosen on both pages counts once; order follows the first page
        // it was found on, the scan page before the browse page.
        Map<String, BookItem> chosen = new LinkedHashMap<>();
        for (BaseBookFragment page : new BaseBookFragment[]{indexFragment, fileFragment}) {
            BookListAdapter adapter = page.getAdapter();
            // A page whose adapter is not yet created adds nothing.
            if (adapter != null) {
                for (BookItem item : adapter.getSelectedItems()) {
                    chosen.put(item.path, item);
                }
            }
        }
        return new ArrayList<>(chosen.values());
    }

    /**
     * Puts the chosen files onto the shelf; the lists then show them as added.
     */
    private void addSelectedToShelf() {
        final List<BookItem> chosen = selectedItems();
        // With nothing chosen, no background work starts.
        if (chosen.isEmpty()) {
            return;
        }
        Disposable disposable = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                for (BookItem item : chosen) {
                    addLocalBook(LocalImportActivity.this, new File(item.path));
                }
                // The count reported is the number of files chosen, taken after each has been
                // passed to addLocalBook.
                return chosen.size();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) {
                        // Every row on either page whose path matches an added file is marked
                        // added and unselected, each adapter is redrawn, and then the count is
                        // recomputed.
                        for (BaseBookFragment page : new BaseBookFragment[]{indexFragment, fileFragment}) {
                            BookListAdapter adapter = page.getAdapter();
                            if (adapter != null) {
                                for (BookItem item : adapter.getItems()) {
                                    for (BookItem added : chosen) {
                                        if (item.path.equals(added.path)) {
                                            item.added = true;
                                            item.selected = false;
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        refreshSelected();
                        ToastUtils.showToast(getString(R.string.str_local_added, count));
                    }
                });
        requests.put("addToShelf", disposable);
    }

    /**
     * Stores a text file as a local book on the shelf: the path is its id and the id of its one
     * chapter, whose text is the file itself.
     */
    public static void addLocalBook(Context context, File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        // For example, "/sdcard/books/Story.txt" becomes the book "Story" with that full path as
        // its id; a name without the suffix is kept whole.
        if (name.toLowerCase(Locale.ROOT).endsWith(TEXT_SUFFIX)) {
            name = name.substring(0, name.length() - TEXT_SUFFIX.length());
        }
        BookInfo book = new BookInfo();
        book.bookid = path;
        book.bookname = name;
        book.bookfrom = 2;
        book.isAddBook = 2;
        book.bookType = BookInfo.TYPE_TEXT;
        book.currentCatelogId = path;
        book.time = String.valueOf(System.currentTimeMillis());
        // Checked before insertBook, since after the insert the book would always be found;
        // hasRead is set only for a file new to the shelf.
        if (BookmarkUtils.findBookById(context, path) == null) {
            book.hasRead = 2;
        }
        BookmarkUtils.insertBook(context, book);
        // The single chapter is created only when missing; its id is the file path, which
        // generateDoc opens as the file of a local book.
        if (BookmarkUtils.getCatelogInfo(context, path, path) == null) {
            CatelogInfo chapter = new CatelogInfo();
            chapter.bookid = path;
            chapter.catelogid = path;
            chapter.catelogname = name;
            chapter.ispay = "0";
            chapter.isdownload = "0";
            BookmarkUtils.saveCatelogs(context, path, Collections.singletonList(chapter));
        }
    }

    private void markAdded(List<BookItem> items) {
        for (BookItem item : items) {
            // Folders are never marked; a file is marked when the shelf holds a book whose id is
            // its path.
            item.added = item.type == BookItem.TYPE_FILE && BookmarkUtils.findBookById(this, item.path) != null;
        }
    }

    private static boolean isTextFile(File file) {
        // Empty files are left out, as are names not ending in the suffix.
        return file.isFile() && file.length() > 0 && file.getName().toLowerCase(Locale.ROOT).endsWith(TEXT_SUFFIX);
    }

    /**
     * Collects the text files below the folder, skipping hidden folders.
     */
    private static void scan(File folder, int depth, List<BookItem> found) {
        File[] children = folder.listFiles();
        // A null listing (not a folder, or unreadable) stops that branch. The root is depth 0, so
        // a folder six levels below the root is still listed, while one seven levels down is not.
        if (children == null || depth > SCAN_DEPTH) {
            return;
        }
        // Sorting each folder first gives results in name order, depth first: a folder's files and
        // sub-folders interleave by name.
        sortByName(children);
        for (File child : children) {
            // Names starting with a dot are skipped, hidden folders and hidden files alike.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, depth + 1, found);
            } else if (isTextFile(child)) {
                found.add(new BookItem(BookItem.TYPE_FILE, child));
            }
        }
    }

    /**
     * The folder's visible sub-folders, then its text files, each by name.
     */
    private static ArrayList<BookItem> listFolder(File folder) {
        // Folders and files are gathered apart so that all folders come before the files, each
        // group in name order.
        ArrayList<BookItem> folders = new ArrayList<>();
        ArrayList<BookItem> files = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) {
            sortByName(children);
            for (File child : children) {
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    folders.add(new BookItem(BookItem.TYPE_FOLDER, child));
                } else if (isTextFile(child)) {
                    files.add(new BookItem(BookItem.TYPE_FILE, child));
                }
            }
        }
        folders.addAll(files);
        return folders;
    }

    private static void sortByName(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Case is ignored, so "b.txt" sorts before "C.txt".
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
    }

    @Override
    public String getTagName() {
        return "LocalImportActivity";
    }
}
