package app.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.tormedex.activity.reader.ChaseRecommendActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.widget.DzReaderLayout;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.yj.xskd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.net.BookDataApi;
import app.util.BookmarkUtils;
import app.util.ClipboardUtils;
import f0.CacheManager;
import f0.ChapterLoadResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import listener.ReaderListener;
import reader.LayoutConfig;
import toast.ToastUtils;
import w0.ChapterLoadParams;

/**
 * The reader screen's presenter: it knows the book and the chapter being read, finds and fetches
 * the chapters before and after it, keeps the reading position, and carries out the selection
 * menu's actions. It is the reader widget's listener.
 */
public class ReaderPresenter implements ReaderListener {

    /** How many chapters the download button fetches ahead. */
    public static final int DOWNLOAD_AHEAD = 20;
    /** Minutes of the read-aloud timer choices (0: no timer). */
    public static final int[] VOICE_TIME_MINUTES = {0, 15, 30, 60, 90};

    public final ReaderActivity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The document the screen was opened with. */
    public AkDocInfo docInfo;
    public BookInfo bookInfo;
    public String openFrom;
    /** The chapter shown now; read on io threads when the neighbours are prepared. */
    public volatile String currentChapterId;
    /** A chapter is being fetched to be opened. */
    public boolean openingChapter;
    /** The book recommended by the card inside each chapter's pages (chapters without one absent). */
    public final Map<String, BookSimpleBean> centerCards = new ConcurrentHashMap<>();
    /** The chapters whose card was asked for. */
    public final Set<String> centerCardsAsked = ConcurrentHashMap.newKeySet();

    public final Runnable voiceTimer = new Runnable() {
        @Override
        public void run() {
            finishVoice(2);
        }
    };

    public ReaderPresenter(ReaderActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the document and where it was opened from out of the intent (extras "docInfo" and
     * "openFrom"). False when there is no document.
     */
    public boolean init(Intent intent) {
        AkDocInfo doc = intent != null ? (AkDocInfo) intent.getParcelableExtra("docInfo") : null;
        if (doc == null || TextUtils.isEmpty(doc.filePath)) {
            return false;
        }
        docInfo = doc;
        openFrom = intent.getStringExtra("openFrom");
        currentChapterId = doc.chapterName;
        bookInfo = BookmarkUtils.findBookById(activity, doc.title);
        return true;
    }

    public Context getContext() {
        return activity;
    }

    public String getBookId() {
        return docInfo != null ? docInfo.title : null;
    }

    /**
     * The document at the reading position now (the one opened until the reader has laid it out).
     */
    public AkDocInfo getDocInfo() {
        DzReaderLayout reader = activity.getReader();
        AkDocInfo doc = reader != null ? reader.getDocument() : null;
        return doc != null ? doc : docInfo;
    }

    public CatelogInfo getCurrentCatelog() {
        String bookId = getBookId();
        String chapterId = currentChapterId;
        if (bookId == null || chapterId == null) {
            return null;
        }
        return BookmarkUtils.findCatelog(activity, bookId, chapterId);
    }

    // ---- chapters ----

    /**
     * Makes the chapter's text ready on the device (fetching it when needed; a local book's file
     * is always ready). Null when the server cannot be reached. Runs on an io thread.
     */
    public ChapterLoadResult loadChapter(CatelogInfo chapter) {
        if (bookInfo != null && bookInfo.isLocalBook()) {
            boolean exists = new File(chapter.catelogid).isFile();
            return new ChapterLoadResult(exists ? ChapterLoadResult.STATUS_SUCCESS : ChapterLoadResult.STATUS_FAIL, null, chapter);
        }
        File file = CacheManager.getChapterFile(activity, chapter.bookid, chapter.catelogid);
        if (chapter.isAvailable() && file.isFile()) {
            return new ChapterLoadResult(ChapterLoadResult.STATUS_SUCCESS, null, chapter);
        }
        BookInfo book = bookInfo != null ? bookInfo : BookmarkUtils.findBookById(activity, chapter.bookid);
        ChapterLoadParams params = new ChapterLoadParams("1", book);
        params.isReader = true;
        return CacheManager.getInstance().loadChapter(activity, book, chapter, params);
    }

    /**
     * The neighbour's document when its text is (or can be made) ready, else null.
     */
    public AkDocInfo getNeighbourDoc(boolean before) {
        CatelogInfo current = getCurrentCatelog();
        if (current == null) {
            return null;
        }
        CatelogInfo neighbour = before ? BookmarkUtils.getPreCatelog(activity, current) : BookmarkUtils.getNextCatelog(activity, current);
        if (neighbour == null) {
            return null;
        }
        ChapterLoadResult result = loadChapter(neighbour);
        if (result == null || !result.isSuccess()) {
            return null;
        }
        loadCenterCard(neighbour);
        AkDocInfo doc = ReaderUtils.generateDoc(activity, bookInfo, neighbour);
        doc.offset = 0;
        return doc;
    }

    @Override
    public AkDocInfo getPreDocInfo() {
        return getNeighbourDoc(true);
    }

    @Override
    public AkDocInfo getNextDocInfo() {
        return getNeighbourDoc(false);
    }

    /**
     * Opens the chapter at the byte offset pos, fetching it first when needed.
     */
    public void openChapter(final CatelogInfo chapter, final long pos) {
        openingChapter = true;
        activity.showDialogByType(2);
        disposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<ChapterLoadResult>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<ChapterLoadResult>> e) {
                // wrapped in a list, as a null result (no server) cannot be emitted
                ArrayList<ChapterLoadResult> list = new ArrayList<>();
                list.add(loadChapter(chapter));
                loadCenterCard(chapter);
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ArrayList<ChapterLoadResult>>() {
            @Override
            public void onNext(ArrayList<ChapterLoadResult> list) {
                openingChapter = false;
                activity.dissMissDialog();
                ChapterLoadResult result = list.get(0);
                if (result == null) {
                    activity.showMessage(R.string.reader_net_error);
                } else if (result.isSuccess()) {
                    AkDocInfo doc = ReaderUtils.generateDoc(activity, bookInfo, chapter);
                    doc.offset = pos;
                    // the chapter becomes the current one once the reader shows it (onOpenBook)
                    activity.getReader().loadDocument(doc);
                } else if (result.isNeedPay()) {
                    onChapterNeedPay(chapter, result);
                } else {
                    ReaderUtils.dialogOrToast(activity, result.getMessage(activity), false, chapter.bookid);
                }
            }

            @Override
            public void onError(Throwable e) {
                openingChapter = false;
                activity.dissMissDialog();
                activity.showMessage(R.string.reader_net_error);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Shows the document; a chapter whose text is not on the device yet is fetched first.
     */
    public void openDoc(AkDocInfo doc) {
        if (doc == null) {
            return;
        }
        CatelogInfo chapter = new File(doc.filePath).isFile() ? null : BookmarkUtils.findCatelog(activity, doc.title, doc.chapterName);
        if (chapter == null) {
            currentChapterId = doc.chapterName;
            activity.getReader().loadDocument(doc);
        } else {
            openChapter(chapter, doc.offset);
        }
    }

    /**
     * The chapter must be bought before it can be read: its order page opens, and once bought the
     * reader is opened again on it.
     */
    public void onChapterNeedPay(CatelogInfo chapter, ChapterLoadResult result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", chapter.bookid);
        params.put("chapterId", chapter.catelogid);
        params.put("is_reader", "1");
        params.put("operate_from", openFrom);
        SingleOrderActivity.launch(activity, params);
    }

    /**
     * Past the last page with no next chapter ready: opens the next chapter, or says the book has
     * ended.
     */
    @Override
    public void onBookEnd() {
        // while a chapter is being fetched or laid out, a further turn waits for it
        if (openingChapter || activity.getReader().readerController.getCurrentDoc() == null) {
            return;
        }
        CatelogInfo current = getCurrentCatelog();
        CatelogInfo next = current != null ? BookmarkUtils.getNextCatelog(activity, current) : null;
        if (next == null) {
            ToastUtils.showShort(R.string.reader_book_end);
            // an online book's end offers books to read next
            if (bookInfo != null && !bookInfo.isLocalBook()) {
                ChaseRecommendActivity.launch(activity, getBookId());
            }
            return;
        }
        openChapter(next, 0);
    }

    @Override
    public void onError() {
        DzReaderLayout reader = activity.getReader();
        // a neighbour that is not ready is no error; a chapter that cannot be shown is
        if (reader != null && reader.readerController.getCurrentDoc() == null) {
            activity.showMessage(R.string.reader_open_fail);
        }
    }

    @Override
    public void onOpenBook(int pageIndex, int pageCount, boolean laidOut, int itemCount) {
        AkDocInfo doc = getDocInfo();
        if (doc != null && !TextUtils.isEmpty(doc.chapterName)) {
            currentChapterId = doc.chapterName;
        }
        saveReadingPosition();
        activity.onChapterOpened(doc);
    }

    @Override
    public void onTurnNextPage(int pageIndex, int pageCount, boolean laidOut) {
        saveReadingPosition();
    }

    @Override
    public void onTurnPrePage(int pageIndex, int pageCount, boolean laidOut) {
        saveReadingPosition();
    }

    /**
     * Stores the chapter and the byte offset being read, and the book's current chapter.
     */
    public void saveReadingPosition() {
        AkDocInfo doc = getDocInfo();
        if (doc == null || TextUtils.isEmpty(doc.title) || TextUtils.isEmpty(doc.chapterName)) {
            return;
        }
        CatelogInfo position = new CatelogInfo();
        position.bookid = doc.title;
        position.catelogid = doc.chapterName;
        position.currentPos = doc.offset;
        BookmarkUtils.updateCatelog(activity, position);
        if (bookInfo != null) {
            BookInfo update = new BookInfo();
            update.bookid = doc.title;
            update.currentCatelogId = doc.chapterName;
            update.hasRead = 1;
            update.time = String.valueOf(System.currentTimeMillis());
            BookmarkUtils.updateBook(activity, update);
        }
    }

    @Override
    public void onMenuAreaClick() {
        activity.toggleMenu();
    }

    @Override
    public boolean getShareSupport() {
        return true;
    }

    /**
     * The selection menu: 1 underline (kept as a saved selection), 5 clear a saved selection,
     * 2 share, 3 copy, 4 note (a saved selection whose tag is the note).
     */
    @Override
    public void onPopClick(AkDocInfo doc, final String text, String tag, final long start, final long end, int action) {
        final DzReaderLayout reader = activity.getReader();
        switch (action) {
            case 1:
                reader.copySelection(new DzSelection(start, end, text, tag));
                break;
            case 5:
                reader.applySelection(new DzSelection(start, end, text, tag));
                break;
            case 2:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.reader_share)));
                break;
            case 3:
                ClipboardUtils.copyText(activity, text);
                ToastUtils.showShort(R.string.reader_copied);
                break;
            case 4:
                final EditText input = new EditText(activity);
                input.setText(tag);
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.reader_note)
                        .setView(input)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reader.copySelection(new DzSelection(start, end, text, input.getText().toString()));
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Text chapters carry no pictures, so there is nothing to enlarge.
     */
    @Override
    public void onImageAreaClick(String src, RectF rect) {
    }

    /**
     * Asks the server for the bottom cell of an online book and shows it.
     */
    public void loadCell() {
        if (bookInfo != null && bookInfo.isLocalBook()) {
            return;
        }
        final String bookId = getBookId();
        disposables.add(Observable.fromCallable(() -> BookDataApi.getInstance(activity).getReaderCell(bookId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> activity.readerCell.setCellInfo(info), e -> { }));
    }

    /**
     * Asks the server once for the card to show inside the chapter's pages (an online book's
     * only). Runs on an io thread, before the chapter is laid out.
     */
    public void loadCenterCard(CatelogInfo chapter) {
        if (chapter == null || (bookInfo != null && bookInfo.isLocalBook()) || !centerCardsAsked.add(chapter.catelogid)) {
            return;
        }
        BookSimpleBean card = BookDataApi.getInstance(activity).getReaderCenterRecommend(chapter.bookid, chapter.catelogid);
        if (card != null && !TextUtils.isEmpty(card.bookId)) {
            centerCards.put(chapter.catelogid, card);
        }
    }

    /**
     * The first page of a chapter with a card keeps room for it in the middle of the page: the
     * card follows the line that reaches the page's half.
     */
    @Override
    public LayoutConfig onLayoutPage(AkDocInfo docInfo, RectF bounds, int pageIndex) {
        BookSimpleBean card = docInfo != null && docInfo.chapterName != null ? centerCards.get(docInfo.chapterName) : null;
        if (card == null || pageIndex != 0) {
            return null;
        }
        return new LayoutConfig(activity.getCenterCardHeight(card.rcmShowType), bounds.top + bounds.height() / 2);
    }

    /**
     * The reader lays its pages out again for the new size by itself.
     */
    @Override
    public void onSizeException(int oldHeight, int newHeight) {
    }

    // ---- title bar ----

    /**
     * Fetches the next chapters that are free to read, so the book can be read offline; chapters
     * to be bought are left out.
     */
    public void startDownload(final String bookId, final String chapterId) {
        disposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                int stored = 0;
                CatelogInfo chapter = BookmarkUtils.findCatelog(activity, bookId, chapterId);
                if (chapter != null) {
                    for (CatelogInfo c : BookmarkUtils.getCatelogInfosFrom(activity, chapter, DOWNLOAD_AHEAD)) {
                        if (c.isAvailable() || !c.isFree()) {
                            continue;
                        }
                        ChapterLoadResult result = loadChapter(c);
                        if (result != null && result.isSuccess()) {
                            stored++;
                        }
                    }
                }
                e.onNext(stored);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer stored) {
                ToastUtils.showShort(activity.getString(R.string.reader_downloaded, stored));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.reader_net_error);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Leaves the reader, keeping the reading position.
     */
    public void finishReader(boolean fromTitle) {
        saveReadingPosition();
        // the books to read next are offered once the reader has closed (when the server has any)
        Bundle bundle = new Bundle();
        bundle.putString("currentReadCount", getBookId());
        ReaderQuitHelper.showQuitRecommend(activity, bundle);
        activity.finish();
    }

    // ---- read aloud (the reader's speech hooks) ----

    public void applyVoiceSpeed(String speed) {
        activity.getReader().setTtsSpeed(speed);
    }

    public void applyLocalVoice(int voice) {
        activity.getReader().setFontPath("voice", String.valueOf(voice));
    }

    public void applySpeedPlus(int speedPlus) {
        activity.getReader().setVoicePlusType(speedPlus);
    }

    /**
     * Ends reading aloud and goes back to the page animation of the settings.
     */
    public void finishVoice(int reason) {
        handler.removeCallbacks(voiceTimer);
        activity.getReader().refreshLayout();
        activity.hideMenuPanel(true);
    }

    /**
     * Sets the timer that ends reading aloud: index into VOICE_TIME_MINUTES (0: no timer).
     */
    public void setVoiceTime(int index) {
        handler.removeCallbacks(voiceTimer);
        if (index > 0 && index < VOICE_TIME_MINUTES.length) {
            handler.postDelayed(voiceTimer, VOICE_TIME_MINUTES[index] * 60000L);
        }
    }

    public void destroy() {
        disposables.dispose();
        handler.removeCallbacksAndMessages(null);
    }
}
