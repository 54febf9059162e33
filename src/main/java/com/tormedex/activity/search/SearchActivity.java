/*
 * Runs the search screen. The start page merges the stored search history with hot words fetched
 * through requestHelper. A search from the box, the keyboard's search key or a word view calling
 * back through TypeDetailView goes through setDataForm to requestListData, which checks the word,
 * records it in the history and fetches one page. Results reach showResults, which fills the
 * result list or switches to the empty view, and setViewType shows one of the three panes and
 * hides the others. The fields keyword, page and source carry the current search between calls, so
 * load-more, refresh and reload repeat the last word; pending requests are cancelled in onDestroy.
 */
package com.tormedex.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.AbsReloadActivity;
import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.bean.search.SearchResultInfo;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.search.SearchEmptyView;
import com.yj.xskd.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.SearchResultAdapter;
import app.glide.AppState;
import app.holder.BookViewHolder;
import app.net.BookDataApi;
import app.presenter.TypeDetailView;
import app.util.NetworkUtils;
import app.util.SpUtil;
import io.reactivex.functions.Consumer;
import request.RequestHelper;
import statistics.StatisticsManager;

/**
 * Search: the start page shows the words searched before and the hot words; a typed (or tapped)
 * word shows the books whose title or author holds it, page by page, or, when nothing matches,
 * the empty view with hot words to try. A book opens its detail. The screen is also the search
 * "presenter" its rows and word views call back (TypeDetailView).
 */
public class SearchActivity extends AbsReloadActivity implements TypeDetailView {
    /**
     * Passed to setViewType, which only compares them for equality.
     */
    public static final int VIEW_HOT = 0;
    public static final int VIEW_RESULT = 1;
    public static final int VIEW_EMPTY = 2;
    /**
     * The history is stored under this SpUtil key as a single JSON array string of words.
     */
    private static final String HISTORY_KEY = "search_history";
    /**
     * The history keeps at most this many words; PAGE_SIZE is the number of results asked for per
     * page.
     */
    private static final int HISTORY_SIZE = 10;
    private static final int PAGE_SIZE = 10;

    private EditText searchEdit;
    private RecyclerView hotListView;
    private PullLoadMoreRecyclerViewLinearLayout resultListView;
    private SearchEmptyView emptyView;
    private View loadingView;
    private View returnTopView;
    private SearchHotBlockAdapter hotAdapter;
    private SearchResultAdapter resultAdapter;
    /**
     * Runs each fetch by name ("loadHotWords", "search") with a Callable for the work and
     * Consumers for the result and the failure; onDestroy cancels all of them.
     */
    private final RequestHelper requestHelper = new RequestHelper();
    /**
     * Starts empty, so the first showHotBlocks in initData shows only the history until the
     * fetched blocks replace this list.
     */
    private List<SearchHotBlockBean> hotBlocks = new ArrayList<>();

    /** The word whose results are shown (highlighted in them), and the last page loaded. */
    private String keyword = "";
    /**
     * Starts at 1 and changes only in showResults, after a page that is shown; an empty first page
     * leaves it as it was.
     */
    private int page = 1;
    /**
     * The sortKey of the last bindTopData call, sent with the exposure report.
     */
    private String source = "";

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        super.initView();
        searchEdit = findViewById(R.id.edit_search);
        hotListView = findViewById(R.id.recycler_hot);
        emptyView = findViewById(R.id.search_empty);
        loadingView = findViewById(R.id.linearlayout_loading);
        returnTopView = findViewById(R.id.iv_return_top);

        // The word blocks come without layout params: give each the list's full width, so their
        // words wrap into rows across it.
        hotListView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter gets this screen as its presenter so its word views can call back into the
        // search.
        hotAdapter = new SearchHotBlockAdapter();
        hotAdapter.setSearchPresenter(this);
        hotListView.setAdapter(hotAdapter);

        // The result adapter must exist before setListView below, which attaches it to the result
        // list.
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setSearchPresenter(this);
        emptyView.setSearchPresenter(this);
        // The result list's adapter and pull and scroll listeners are wired here in initView,
        // before setListener runs.
        setListView((PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pull_search_result));
    }

    @Override
    public void initData() {
        // The history block shows at once from storage; loadHotWords redraws the page when the hot
        // words arrive.
        showHotBlocks();
        loadHotWords();
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        // The keyboard's search key does the same as the button; returning true consumes that
        // action, and any other action is left to the default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
        returnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the jump the button hides itself; the scroll listener shows it again once
                // the first row scrolls out of view.
                resultListView.scrollToPosition(0);
                setReturnTopVisible(false);
            }
        });
    }

    /**
     * Searches the word in the search box ("typed" as its source).
     */
    private void searchTyped() {
        // The box text is already trimmed by getInputKey: "  abc " is searched as "abc", and an
        // empty box ends in the input-empty message.
        setDataForm(getInputKey(), "srss", "", false);
    }

    /**
     * Loads the hot words for the start page.
     */
    private void loadHotWords() {
        requestHelper.run("loadHotWords", new Callable<SearchResultInfo>() {
            @Override
            public SearchResultInfo call() throws IOException {
                SearchResultInfo info = BookDataApi.getInstance(AppState.getAppContext()).getSearchHot();
                // A null or unsuccessful reply is turned into an exception, so it reaches the
                // error consumer, which only logs it; the start page keeps the history it already
                // shows.
                if (info == null || !info.isSuccess()) {
                    throw new IOException("no hot words");
                }
                return info;
            }
        }, new Consumer<SearchResultInfo>() {
            @Override
            public void accept(SearchResultInfo info) {
                // The fetched blocks replace the held ones, and the page is redrawn with the
                // history block in front.
                hotBlocks = info.hotBlocks;
                showHotBlocks();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                ALog.printStackTrace(e);
            }
        });
    }

    /**
     * The start page: the words searched before (as a block of their own) and the hot words.
     */
    private void showHotBlocks() {
        // The list is rebuilt on each call, so a word added by addHistory appears the next time
        // the start page is shown.
        List<SearchHotBlockBean> blocks = new ArrayList<>();
        List<String> history = getHistory();
        if (!history.isEmpty()) {
            List<SearchKeyAndHot> words = new ArrayList<>();
            for (String word : history) {
                // Each history word is wrapped as a SearchKeyAndHot with only its tags set, so it
                // renders like a hot word.
                SearchKeyAndHot key = new SearchKeyAndHot();
                key.tags = word;
                words.add(key);
            }
            SearchHotBlockBean block = new SearchHotBlockBean();
            block.setColumnName(getString(R.string.str_search_history));
            block.setHotTagsList(words);
            blocks.add(block);
        }
        blocks.addAll(hotBlocks);
        hotAdapter.addItems(blocks);
        hotAdapter.addItemsStyle3(blocks);
    }

    /**
     * The words searched before, newest first.
     */
    private List<String> getHistory() {
        List<String> words = new ArrayList<>();
        // Nothing stored gives an empty list.
        String stored = SpUtil.getInstance(this).getString(HISTORY_KEY);
        if (TextUtils.isEmpty(stored)) {
            return words;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
        return words;
    }

    /**
     * Puts the word first in the history (once), keeping the newest ten.
     */
    private void addHistory(String word) {
        // A word already present is moved rather than doubled: with [b, a, c] stored, adding a
        // removes it and inserts it first, giving [a, b, c].
        List<String> words = getHistory();
        words.remove(word);
        words.add(0, word);
        JSONArray array = new JSONArray();
        // Only the first ten are written back; with ten stored and a new word, the oldest word is
        // dropped.
        for (int i = 0; i < Math.min(HISTORY_SIZE, words.size()); i++) {
            array.put(words.get(i));
        }
        SpUtil.getInstance(this).putString(HISTORY_KEY, array.toString());
    }

    // ---- TypeDetailView: what the result rows and word views ask of the search ----

    /**
     * Searches the word (subTitle) from its first page; sortKey names where the word came from
     * (for example "rmss" for a hot word).
     */
    @Override
    public void setDataForm(String subTitle, String sortKey, String sexParams, boolean isFromH5) {
        // The box and source are set before the request, and the search always starts at page 1.
        bindTopData(subTitle, sortKey, sexParams, isFromH5);
        requestListData("", sexParams, 1, subTitle);
    }

    /**
     * Puts the word in the search box.
     */
    @Override
    public void bindTopData(String curSubTitle, String curSortKey, String curSex, boolean isFromH5) {
        source = curSortKey;
        searchEdit.setText(curSubTitle);
        // Puts the cursor after the word so further typing continues it.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    /**
     * Loads a page of the books matching inputKeyStr (page 1 replaces the results shown).
     */
    @Override
    public void requestListData(String versionString, String finalSex, final int pageIndex, String inputKeyStr) {
        // A null word counts as empty; an empty word shows a message, sends no request and leaves
        // keyword unchanged.
        final String word = inputKeyStr == null ? "" : inputKeyStr.trim();
        if (word.isEmpty()) {
            showMessage(R.string.str_search_input_empty);
            return;
        }
        // Only a first page changes the word, so later pages keep fetching the word already shown.
        if (pageIndex == 1) {
            keyword = word;
        }
        // Offline, a later page shows a message and ends the pull, while a first page shows the
        // no-network view; keyword has already changed, so a reload retries the new word.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (pageIndex > 1) {
                showMessage(R.string.net_work_notuse);
                resultListView.setPullLoadMoreCompleted();
            } else {
                showError();
            }
            return;
        }
        // The history entry and the loading view are only for a new search; later pages use the
        // list's own pull indicator.
        if (pageIndex == 1) {
            addHistory(word);
            loadingView.setVisibility(View.VISIBLE);
        }
        requestHelper.run("search", new Callable<SearchResultInfo>() {
            @Override
            public SearchResultInfo call() throws IOException {
                SearchResultInfo info = BookDataApi.getInstance(AppState.getAppContext()).search(word, pageIndex, PAGE_SIZE);
                if (info == null || !info.isSuccess()) {
                    throw new IOException("search failed for " + word);
                }
                return info;
            }
        }, new Consumer<SearchResultInfo>() {
            @Override
            public void accept(SearchResultInfo info) {
                // The loading view is hidden on success and on failure alike.
                loadingView.setVisibility(View.GONE);
                showResults(info, pageIndex);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                ALog.printStackTrace(e);
                loadingView.setVisibility(View.GONE);
                // Ends the pull so the list's refresh or load-more indicator stops even when the
                // request fails.
                resultListView.setPullLoadMoreCompleted();
                if (pageIndex > 1) {
                    showMessage(R.string.net_work_notcool);
                } else {
                    showError();
                }
            }
        });
    }

    private void showResults(SearchResultInfo info, int pageIndex) {
        resultListView.setPullLoadMoreCompleted();
        // An empty first page shows the empty view with the reply's hot tags; page and the earlier
        // result rows stay as they were.
        if (pageIndex == 1 && info.items.isEmpty()) {
            emptyView.setHotTips(info.hotTags);
            setViewType(VIEW_EMPTY);
            return;
        }
        page = pageIndex;
        // The second argument is true only on page 1, so a first page replaces the rows and later
        // pages add to them.
        resultAdapter.updateItems(info.items, pageIndex == 1);
        resultListView.setHasMore(info.hasMore);
        setViewType(VIEW_RESULT);
        if (pageIndex == 1) {
            resultListView.scrollToPosition(0);
            // Reported only for a first page and after updateItems, so the count is that page's
            // size, for example "10" for a full page.
            reportExposure();
        }
    }

    /**
     * Loads the next page of the results shown.
     */
    @Override
    public void loadMoreData(String subId, String style, int pagesize, String status) {
        // All arguments are ignored: after page 2 has been shown this asks for page 3 of keyword.
        requestListData("", "", page + 1, keyword);
    }

    @Override
    public void onRefresh() {
        // Before any search keyword is empty, so a refresh then only shows the input-empty
        // message.
        requestListData("", "", 1, keyword);
    }

    @Override
    protected void reload() {
        onRefresh();
    }

    /**
     * Shows the start page (VIEW_HOT), the results (VIEW_RESULT) or the empty view (VIEW_EMPTY).
     */
    @Override
    public void setViewType(int viewType) {
        hotListView.setVisibility(viewType == VIEW_HOT ? View.VISIBLE : View.GONE);
        resultListView.setVisibility(viewType == VIEW_RESULT ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(viewType == VIEW_EMPTY ? View.VISIBLE : View.GONE);
        // defaultView is always hidden here, so a pane chosen after an error replaces the error
        // view.
        defaultView.setVisibility(View.GONE);
        // The return-top button belongs only to the result list.
        if (viewType != VIEW_RESULT) {
            setReturnTopVisible(false);
        }
    }

    @Override
    public void setReturnTopVisible(boolean show) {
        returnTopView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The search shown: its word and the last page loaded, as "word|page".
     */
    @Override
    public String getCurrentGroupInfo() {
        // For example, the word "abc" with two pages loaded gives "abc|2".
        return keyword + "|" + page;
    }

    @Override
    public String getSubTitle() {
        return keyword;
    }

    @Override
    public void setListView(PullLoadMoreRecyclerViewLinearLayout listView) {
        resultListView = listView;
        resultListView.setAllReference(false);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                SearchActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                // The values passed are unused by loadMoreData, which works from page and keyword.
                loadMoreData("", "", PAGE_SIZE, "");
            }
        });
        resultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button is visible whenever the first row is out of view.
                setReturnTopVisible(!resultListView.getFirstItemIsShow());
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showDialog();
    }

    /**
     * Shows the loading dialog with the text (show true) or closes it.
     */
    @Override
    public void showDialog(String s, boolean b) {
        // b true shows the dialog with text s, and false closes any dialog shown.
        if (b) {
            showDialog(s);
        } else {
            dissMissDialog();
        }
    }

    /**
     * Reports the results shown for the word.
     */
    @Override
    public void reportExposure() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("keyword", keyword);
        extra.put("source", source);
        // The count is the number of rows in the result adapter when the report is made.
        extra.put("count", String.valueOf(resultAdapter.getItemCount()));
        StatisticsManager.getInstance().logEvent("ssjgym", "search", keyword, extra, "");
    }

    /**
     * The word whose results are shown; the rows highlight it.
     */
    @Override
    public String getSortKey() {
        return keyword;
    }

    @Override
    public void setSortKey(String newSortKey) {
        // Null becomes "". This also changes the word that loadMoreData and onRefresh search.
        keyword = newSortKey == null ? "" : newSortKey;
    }

    /**
     * The text in the search box.
     */
    @Override
    public String getInputKey() {
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void showError() {
        showNoNet(loadingView, hotListView, resultListView, emptyView);
    }

    /**
     * A result opened from this search (a SearchLog under "searchlog") is reported with the word.
     */
    @Override
    public void onEventMainThread(EventMessage message) {
        // Only search-log events that carry a bundle are handled; every other event is ignored.
        if (message.getRequestCode() != BookViewHolder.EVENT_SEARCH_LOG || message.getBundle() == null) {
            return;
        }
        SearchLog log = (SearchLog) message.getBundle().getSerializable("searchlog");
        if (log != null) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("index", String.valueOf(log.index));
            extra.put("type", log.type);
            extra.put("name", log.name);
            // The click is reported against the word shown now, together with the row's index,
            // type and name.
            StatisticsManager.getInstance().logClick("ssjgym", keyword, log.id, extra, "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the results, the empty view or the error view returns to the redrawn start
        // page; back closes the screen only when the start page is already showing.
        if (hotListView.getVisibility() != View.VISIBLE) {
            showHotBlocks();
            setViewType(VIEW_HOT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down, so their consumers do
        // not touch views of a destroyed screen.
        requestHelper.cancelAll();
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "SearchActivity";
    }
}
