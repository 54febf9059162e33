/*
 * Builds and drives the reader's recommendation panel, which is either the exit-from-reader
 * recommendation (viewType 1) or the final-chapter recommendation (viewType 2) depending on a
 * layout attribute read at construction. initView inflates the matching layout, wires the child
 * views and click handlers, and installs an image pager whose pages come from setCoverImages.
 * bindBook then fills one book's title, content, tags and top tips, lets updateBookLayout hide or
 * show sections by showType, reports a show event, and starts a comment carousel that an Rx timer
 * advances every four seconds. onClick moves the pager to the next cover, closes the host
 * Activity, toggles the carousel or opens the book, and each path logs a click event tagged by
 * viewType and showType. The carousel state (commentViews, commentCount, commentLoopIndex) and the
 * timer entry in bookCache are shared between startCommentLoop, startCommentTimer and
 * refreshCommentData.
 */
package com.tormedex.view.reader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.ListUtils;
import app.util.PageTrace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.CustomViewPagerSlide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.glide.AppState;

import request.RequestHelper;

import f0.CacheManager;

import io.reactivex.Observer;
import io.reactivex.Observable;

import helper.QuitAppHelper;
import io.reactivex.disposables.Disposable;
import statistics.StatisticsManager;
import toast.ToastUtils;
import util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读器退出推荐 / 终章推荐
 */
public class ReCommandCommonView extends RelativeLayout implements View.OnClickListener {

    public TextView switchView;
    public TextView titleView;
    public TextView topTipsView;
    public TextView topTips2View;
    public TextView contentView;
    public TextView editorTipsView;
    public ImageView toggleView;
    public ImageView cancelView;
    public ImageView cancelView2;
    public ImageView commentSwitchView;
    public ImageView commentSwitchView2;
    public ImageView nextBookView;
    public ImageView nextBookView2;
    public CustomViewPagerSlide viewPager;
    public ImagePagerAdapter pagerAdapter;
    public Animation rightInAnimation;
    public Animation bottomInAnimation;
    /**
     * Set once by hideCover so its slide-out animations run at most once per view instance.
     */
    public boolean hidden;//隐藏

    /**
     * 标签
     */
    public TextView tag1View;
    public TextView tag2View;
    public TextView tag3View;
    public TextView tag4View;
    public LinearLayout tagsLayout;
    public LinearLayout tags1Layout;
    public LinearLayout commentLayout;

    /**
     * 展示样式
     */
    public int showType = -1;


    /**
     * The book currently bound; the comment carousel, click reporting and getCurrentBid all read
     * it, and it stays null until bindBook receives a non-null book.
     */
    public ReCommandCommonBean.ReCommandBookBean bookBean;

    /**
     * Pages for viewPager; ImagePagerAdapter reads this list directly, so any change must be
     * followed by notifyDataSetChanged on pagerAdapter.
     */
    public ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Index of the cover page shown; onClick advances it and clamps it to the last page once the
     * list is exhausted.
     */
    public int currentIndex;
    /**
     * Holds the comment timer's Disposable under the key "commentAnim"; reset clears every entry.
     */
    public RequestHelper bookCache = new RequestHelper();


    /**
     * Number of TextViews in the carousel, min(3, commentList size), fixed by startCommentLoop and
     * used as the modulus for picking a view.
     */
    public int commentCount = 0;//最大评论条数
    /**
     * Running position in commentList; refreshCommentData advances it by commentCount per tick and
     * wraps it back with a modulo.
     */
    public int commentLoopIndex = 0;//评论轮播个数
    public ArrayList<TextView> commentViews = new ArrayList<>();

    public TextView bookNameView;
    public TextView authorNameView;

    public RelativeLayout xbtjLayout;
    public RelativeLayout coverLayout;
    public RelativeLayout bottomLayout;

    public ImageView bookCoverView;
    public RelativeLayout styleBookDetailLayout;
    /**
     * 1 阅读器退出推荐
     * 2 终章推荐
     */
    public int viewType;


    /**
     * Receives the new pager position when a next or switch click stays within range.
     */
    public OnSwitchBookListener switchListener;
    public TextView readView;

    /**
     * 从哪本书进阅读器
     */
    public String lastReadBid;

    public ReCommandCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Reads viewType from the first styleable attribute (default 1) before inflating, because the
     * two layouts differ: viewType 2 inflates the chase layout and any other value the base
     * layout. cancelView2 and commentSwitchView2 are null-checked since not every layout contains
     * them. The pager is created in code and placed in frameTempView, and an adapter is installed
     * at once so the pager has a valid, empty adapter before any covers arrive.
     */
    public final void initView(AttributeSet attrs) {
        // lastReadBid is filled from AppState.deviceTag here and then sent as the "lastReadBid"
        // and "fromBid" values in every event this view logs.
        lastReadBid = AppState.deviceTag;
        if (attrs != null) {
            TypedArray ty = getContext().obtainStyledAttributes(attrs, com.melroro.R.styleable.ReCommandCommonView, 0, 0);
            if (ty != null) {
                viewType = ty.getInt(0, 1);
                ty.recycle();
            }
        }


        if (viewType == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_recommand_base_chase, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_recommand_base_view, this, true);
        }
        xbtjLayout = (RelativeLayout) findViewById(R.id.rlXbtj);
        switchView = (TextView) findViewById(R.id.tvSwitch);
        readView = (TextView) findViewById(R.id.tvRead);
        titleView = (TextView) findViewById(R.id.tvTitle);
        topTipsView = (TextView) findViewById(R.id.tvTopTips);
        topTips2View = (TextView) findViewById(R.id.tvTopTips2);
        bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
        contentView = (TextView) findViewById(R.id.tvContent);
        cancelView = (ImageView) findViewById(R.id.ivCancel);
        cancelView2 = (ImageView) findViewById(R.id.ivCancel2);
        commentSwitchView = (ImageView) findViewById(R.id.ivCommentSwitch);
        commentSwitchView2 = (ImageView) findViewById(R.id.ivCommentSwitch2);
        nextBookView = (ImageView) findViewById(R.id.ivNextBook);
        nextBookView2 = (ImageView) findViewById(R.id.ivNextBook2);
        FrameLayout frameTempView = (FrameLayout) findViewById(R.id.frameTempView);
        styleBookDetailLayout = (RelativeLayout) findViewById(R.id.rlStyleBookDetail);

        //标签
        tag1View = (TextView) findViewById(R.id.tvTag1);
        tag2View = (TextView) findViewById(R.id.tvTag2);
        tag3View = (TextView) findViewById(R.id.tvTag3);
        tag4View = (TextView) findViewById(R.id.tvTag4);
        tagsLayout = (LinearLayout) findViewById(R.id.llTags);
        tags1Layout = (LinearLayout) findViewById(R.id.llTags1);
        commentLayout = (LinearLayout) findViewById(R.id.llComment);


        coverLayout = (RelativeLayout) findViewById(R.id.rlCover);
        bookCoverView = (ImageView) findViewById(R.id.ivBookCover);
        bookNameView = (TextView) findViewById(R.id.tvBookName);
        authorNameView = (TextView) findViewById(R.id.tvAuthorName);
        // setCancelSlide(true) is applied before the pager is attached, so it is in effect from
        // the first layout pass.
        viewPager = new CustomViewPagerSlide(getContext());
        viewPager.setCancelSlide(true);
        frameTempView.addView(viewPager);
        editorTipsView = (TextView) findViewById(R.id.tvEditorTips);

        initPagerAdapter();
        pagerAdapter.notifyDataSetChanged();

        switchView.setOnClickListener(this);
        readView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        nextBookView.setOnClickListener(this);
        nextBookView2.setOnClickListener(this);
        commentSwitchView.setOnClickListener(this);
        if (cancelView2 != null) {
            cancelView2.setOnClickListener(this);
        }
        if (commentSwitchView2 != null) {
            commentSwitchView2.setOnClickListener(this);
        }

    }

    /**
     * 开始评论轮播
     *
     * @param commentImageView 评论开关的icon
     */
    public final void startCommentLoop(ImageView commentImageView) {
        // Drops the previous timer's "commentAnim" entry before anything else, so a restart or a
        // switch-off does not leave the old registration in bookCache.
        bookCache.remove("commentAnim");
        if (bookBean == null || !commentImageView.isSelected() || ListUtils.isEmpty(bookBean.commentList)) {
            commentLayout.setVisibility(GONE);
            return;
        }
        commentLoopIndex = 0;
        commentLayout.removeAllViews();

        commentViews.clear();
        // Caps the visible comments at three; shorter lists use their own size, so commentCount is
        // never larger than commentList.
        commentCount = 3;
        if (bookBean.commentList.size() < 3) {
            commentCount = bookBean.commentList.size();
        }
        for (int i = 0; i < commentCount; i++) {
            TextView textView = getTextView();
            commentViews.add(textView);
            commentLayout.addView(textView);
        }


        refreshCommentData(commentImageView);

        commentLayout.setVisibility(VISIBLE);

        startCommentTimer(commentImageView);

    }


    /**
     * Builds one carousel bubble: 12sp text, dp padding converted by DensityUtils, 6dp top margin,
     * right-aligned in commentLayout, ellipsized after about 14 ems and neither clickable nor
     * focusable so taps go past it.
     */
    private TextView getTextView() {

        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.color_90_FFFFFF));
        textView.setPadding(DensityUtils.dip2px(getContext(), 3), DensityUtils.dip2px(getContext(), 2), DensityUtils.dip2px(getContext(), 2), DensityUtils.dip2px(getContext(), 3));
        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        gp.topMargin = DensityUtils.dip2px(getContext(), 6);
        gp.gravity = Gravity.RIGHT;
        textView.setLayoutParams(gp);
        textView.setClickable(false);
        textView.setMaxEms(14);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setFocusable(false);
        textView.setBackgroundResource(R.drawable.bkg_recommand_483219);

        return textView;

    }

    /**
     * Emits a tick every 4 seconds with no initial delay, so the first refresh arrives right after
     * startCommentLoop's own initial fill and the window advances once at the start. Ticks are
     * observed on the Android main thread because onNext changes TextViews; the subscription's
     * Disposable is stored in bookCache under "commentAnim" and removed again on completion.
     * Errors are ignored, which ends the carousel silently.
     */
    public final void startCommentTimer(ImageView commentImageView) {
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return Integer.MAX_VALUE - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        bookCache.remove("commentAnim");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        bookCache.add("commentAnim", d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        refreshCommentData(commentImageView);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 刷新评论轮询
     *
     * @param commentImageView
     */
    public final void refreshCommentData(ImageView commentImageView) {
        try {
            int tempStartIndex = commentLoopIndex;
            // Wrapping only starts once the index passes commentCount; below that, i modulo the
            // list size already keeps the get call in range.
            if (commentLoopIndex > commentCount) {//b s 0,1,2 1,2,3 2,3,4 3,4,0
                commentLoopIndex = commentLoopIndex % bookBean.commentList.size();
                tempStartIndex = commentLoopIndex;
            }
            ALog.d("refreshCommentTextViewData--> commentLoopIndex=" + commentLoopIndex + " tempStartIndex=" + tempStartIndex);
            for (int i = tempStartIndex; i < tempStartIndex + commentCount; i++) {
                commentLoopIndex++;
                TextView textView = commentViews.get(i % commentCount);
                textView.setText(bookBean.commentList.get(i % bookBean.commentList.size()));
                // Each refresh loads a fresh repeating animation, so every bubble replays its
                // entrance whenever its text changes.
                textView.startAnimation(getAnimationCommentList());
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            startCommentLoop(commentImageView);
        }

    }


    /**
     * Loads trans_recommand_bottom_1s and sets it to restart forever; a new instance is returned
     * per call so views do not share animation state.
     */
    private Animation getAnimationCommentList() {
        Animation skipOneHeightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.trans_recommand_bottom_1s);
        skipOneHeightAnimation.setRepeatMode(Animation.RESTART);
        skipOneHeightAnimation.setRepeatCount(Animation.INFINITE);//无限次数
        return skipOneHeightAnimation;
    }


    /**
     * 渐入
     *
     * @param view
     * @param duration
     */
    public final void fadeIn(View view, int duration) {
        if (view == null) {
            return;
        }
        if (duration < 0) {
            return;
        }

        AlphaAnimation mAlphaAnim = new AlphaAnimation(0.2f, 1.0f); //动画对象
        mAlphaAnim.setDuration(duration);
        mAlphaAnim.setFillAfter(true);
        view.startAnimation(mAlphaAnim);
    }

    /**
     * Replaces every cover page and resets the pager to page 0. A new adapter is installed before
     * the list is rebuilt, so the pager starts over and does not compare against the old page set.
     * A null or empty list leaves the current pages in place and only hides coverLayout.
     */
    public void setCoverImages(ArrayList<String> covers) {
        if (!ListUtils.isEmpty(covers)) {
            initPagerAdapter();
            imageViews.clear();
            for (int i = 0; i < covers.size(); i++) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each URL is loaded into its own ImageView, and the list order is the order in
                // which onClick walks through the pages.
                ImageLoader.getInstance().loadImage(getContext(), view, covers.get(i), -1);
                imageViews.add(view);
            }
            viewPager.setCurrentItem(0);
            currentIndex = 0;
            if (pagerAdapter == null) {
                initPagerAdapter();
            }
            pagerAdapter.notifyDataSetChanged();
        } else {
            coverLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindBook(int showType, final ReCommandCommonBean.ReCommandBookBean book) {
        if (book != null) {
            this.bookBean = book;
            if (commentSwitchView != null) {
                commentSwitchView.setSelected(true);
            }
            if (commentSwitchView2 != null) {
                commentSwitchView2.setSelected(true);
            }

            // showType is assigned first so the show event carries the current showType, and
            // setContentText reads it to choose plain or styled text.
            this.showType = showType;
            reportBookShow(book);
            if (book.commentList != null && book.commentList.size() > 0) {
                // The chase layout (viewType 2) has its own comment switch, so the carousel is
                // tied to the icon that is actually shown.
                startCommentLoop(viewType == 2 ? commentSwitchView2 : commentSwitchView);
            } else {
                if (commentSwitchView != null) {
                    commentSwitchView.setVisibility(View.GONE);
                }
                if (commentSwitchView2 != null) {
                    commentSwitchView2.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(book.recomTips)) {
                xbtjLayout.setVisibility(VISIBLE);
                editorTipsView.setText(book.recomTips);
            } else {
                xbtjLayout.setVisibility(GONE);
            }


            titleView.setText(TextUtils.isEmpty(book.recomTitle) ? book.authorName : book.recomTitle);

            if (TextUtils.isEmpty(book.recomContent)) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final String contentText = CacheManager.getInstance().getContent(book.getContentCdnUrls());
                        if (TextUtils.isEmpty(contentText)) {
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setContentText(contentText);
                                fadeIn(contentView, 1200);
                            }
                        });
                    }
                });
            } else {
                setContentText(book.recomContent);
                fadeIn(contentView, 1200);
            }
            fadeIn(titleView, 1200);


            // rlTop2 may be absent from the inflated layout, so only top2View is null-checked. The
            // alternate top bar is used just for the chase view with a non-zero showType.
            View topView = findViewById(R.id.rlTop);
            View top2View = findViewById(R.id.rlTop2);
            if (viewType == 2 && showType != 0) {
                setTopTips(topTips2View, 12, 14);
                topView.setVisibility(GONE);
                if (top2View != null) {
                    top2View.setVisibility(VISIBLE);
                }

            } else {
                topView.setVisibility(VISIBLE);
                if (top2View != null) {
                    top2View.setVisibility(GONE);
                }
            }


            // Tag visibility is set before updateBookLayout, so that method can still hide
            // tagsLayout for showType 0, 2 or 3.
            tagsLayout.setVisibility(ListUtils.isEmpty(book.tagList) ? GONE : VISIBLE);
            tags1Layout.setVisibility(ListUtils.isEmpty(book.tagList) ? GONE : VISIBLE);
            updateBookLayout(showType, book);

            if (!ListUtils.isEmpty(book.tagList)) {
                tag1View.setText(book.tagList.get(0));
                // tag3 and tag4 mirror tag1 and tag2. With a single tag, tag2 and tag4 are cleared.
                tag3View.setText(book.tagList.get(0));
                if (book.tagList.size() >= 2) {
                    tag2View.setText(book.tagList.get(1));
                    tag4View.setText(book.tagList.get(1));
                } else {
                    tag2View.setText("");
                    tag4View.setText("");
                }
            } else {
                tagsLayout.setVisibility(GONE);
                tags1Layout.setVisibility(GONE);
            }
        }
    }

    /**
     * Adjusts the sections for a showType: 1 hides the book detail and the comment switch, 2 hides
     * tags and editor tips, 3 hides cover, detail, tips and tags and shows the next-book arrow,
     * and 0 or any unknown value shows the compact book card with cover, name and author. The
     * final check hides nextBookView2 for the chase view whatever case ran before it.
     */
    @SuppressLint("SetTextI18n")
    public final void updateBookLayout(int showType, ReCommandCommonBean.ReCommandBookBean book) {
        switch (showType) {
            case 1:
                styleBookDetailLayout.setVisibility(GONE);
                commentSwitchView.setVisibility(GONE);
                if (commentLayout != null && viewType != 2) {
                    commentLayout.setVisibility(GONE);
                }
                break;
            case 2:
                if (tagsLayout != null) {
                    tagsLayout.setVisibility(GONE);
                }
                xbtjLayout.setVisibility(GONE);
                break;
            case 3:
                styleBookDetailLayout.setVisibility(GONE);
                coverLayout.setVisibility(GONE);
                xbtjLayout.setVisibility(GONE);
                tagsLayout.setVisibility(GONE);
                nextBookView2.setVisibility(VISIBLE);

                // Style 3 gets a smaller top tip, 11sp with a 13dp highlight, than style 0 (13sp
                // and 16dp).
                setTopTips(topTipsView, 11, 13);

                break;
            case 0:
            default:
                if (commentLayout != null && viewType != 2) {
                    commentLayout.setVisibility(GONE);
                    commentSwitchView.setVisibility(GONE);
                }

                coverLayout.setVisibility(GONE);
                // The fixed prefix is joined to authorName, so a null author shows as the literal
                // text "null".
                authorNameView.setText("作者 " + book.authorName);
                bookNameView.setText(book.bookName);
                styleBookDetailLayout.setVisibility(VISIBLE);
                nextBookView2.setVisibility(VISIBLE);

                ImageLoader.getInstance().loadImage(getContext(), bookCoverView, book.coverUrl, -1);
                tagsLayout.setVisibility(GONE);

                if (viewType != 2) {
                    setTopTips(topTipsView, 13, 16);
                    xbtjLayout.setVisibility(GONE);
                }
                titleView.setVisibility(GONE);
                break;
        }

        if (viewType == 2) {
            nextBookView2.setVisibility(GONE);
        }
    }

    /**
     * Clears every bookCache entry (including the comment timer's) and every cover page, then
     * notifies the adapter so the pager drops to zero pages.
     */
    public void reset() {
        bookCache.clear();
        imageViews.clear();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 推荐内容文字
     *
     * @param contentString
     */
    @SuppressLint("SetTextI18n")
    public final void setContentText(String contentString) {
        if (TextUtils.isEmpty(contentString)) {
            return;
        }
        if (contentString.length() <= 2) {
            return;
        }
        contentString = contentString.trim();
        if (contentString.isEmpty()) {
            return;
        }
        if (showType != 3) {
            contentString = contentString.substring(0, 1) + " " + contentString.substring(1);
            SpannableString contentSpan = new SpannableString(contentString);

            StyleSpan style = new StyleSpan(Typeface.BOLD);
            contentSpan.setSpan(style, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
            contentSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(22, true);
            contentSpan.setSpan(textSize, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentView.setText(contentSpan);
        } else {
            contentView.setText("" + contentString);
        }

    }

    /**
     * Runs once: it slides coverLayout out with trans_recommand_right only while the cover is
     * visible, always animates bottomLayout, and then sets hidden so later calls do nothing.
     */
    public void hideCover() {
        if (!hidden) {
            if (coverLayout.getVisibility() == VISIBLE) {
                // A running instance is cancelled before being restarted; the animation is loaded
                // only once and reused afterwards.
                if (rightInAnimation != null) {
                    rightInAnimation.cancel();
                }
                if (rightInAnimation == null) {
                    rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.trans_recommand_right);
                }
                coverLayout.startAnimation(rightInAnimation);
            }
            startBottomAnimation(bottomLayout);
            hidden = true;
        }
    }

    /**
     * Each call creates a new adapter over the shared imageViews list and sets it on the pager,
     * which makes the pager rebuild its pages.
     */
    public final void initPagerAdapter() {
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Uses the same cancel-then-reuse pattern as hideCover, loading trans_recommand_bottom only on
     * the first call.
     */
    public final void startBottomAnimation(View view) {

        if (bottomInAnimation != null) {
            bottomInAnimation.cancel();
        }
        if (bottomInAnimation == null) {
            bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.trans_recommand_bottom);
        }
        view.startAnimation(bottomInAnimation);
    }


    /**
     * Returns an empty string instead of null when no book has been bound.
     */
    public String getCurrentBid() {
        if (bookBean != null) {
            return bookBean.bookId;
        }
        return "";
    }

    /**
     * Changes visibility only when it differs from the requested state, and does nothing when the
     * layout has no ivCancel2.
     */
    public void setCancel2(boolean showCancel) {
        if (cancelView2 != null) {
            if (showCancel && cancelView2.getVisibility() == GONE) {
                cancelView2.setVisibility(VISIBLE);
            } else if (!showCancel && cancelView2.getVisibility() == VISIBLE) {
                cancelView2.setVisibility(GONE);
            }
        }
    }

    /**
     * Flips the selected state of toggleView when one has been assigned; onClick calls it
     * alongside the second comment switch.
     */
    public void toggleSelected() {
        if (toggleView != null) {
            toggleView.setSelected(!toggleView.isSelected());
        }
    }

    /**
     * Detaches bottomLayout from its current parent so the caller can place it elsewhere;
     * bottomLayout must still have a parent when this is called.
     */
    public RelativeLayout getBottomView() {
        ((ViewGroup) (bottomLayout.getParent())).removeView(bottomLayout);
        return bottomLayout;
    }

    public void setOnSwitchBookListener(OnSwitchBookListener listener) {
        this.switchListener = listener;
    }

    public interface OnSwitchBookListener {
        void onClickNext(int position);
    }

    /**
     * Writes a randomly chosen percentage, from 92% to 98% since nextInt(7) returns 0 to 6, into
     * the str_recommand_top_tips format. The characters at indices 7 to 9 of the result are made
     * bold and sized bookNameSize dp, the rest uses textSize sp, and the whole text is colored
     * color_100_ff8811.
     */
    public final void setTopTips(TextView view, float textSize, int bookNameSize) {
        view.setTextSize(textSize);
        Random r = new Random();
        int shouldPercent = 92 + r.nextInt(7);
        String tips = String.format(getResources().getString(R.string.str_recommand_top_tips), shouldPercent + "%");
        SpannableString spannable = new SpannableString(tips);
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(style, 7, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(bookNameSize, true);
        spannable.setSpan(textSizeSpan, 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setTextColor(getResources().getColor(R.color.color_100_ff8811));
        view.setText(spannable);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each branch reports its own click label; only the last-book case returns early, so it
        // calls trackViewOnClick itself before leaving.
        switch (v.getId()) {
            case R.id.tvSwitch:
            case R.id.ivNextBook2:
            case R.id.ivNextBook:
                // Notifies the adapter before advancing, so the pager's page count matches
                // imageViews when setCurrentItem runs.
                pagerAdapter.notifyDataSetChanged();

                currentIndex++;
                // With 3 covers and currentIndex 1 the pager moves to page 2; a further click
                // computes 3, which is past the last index, so the index is clamped back to 2, a
                // "no more" toast is shown and the ranking screen is opened instead.
                if (currentIndex <= imageViews.size() - 1) {
                    viewPager.setCurrentItem(currentIndex);
                    if (switchListener != null) {
                        switchListener.onClickNext(currentIndex);
                    }

                    reportClick(v.getId() == R.id.tvSwitch ? "hyh" : "xyb");//hyh：换一换，xyb：下一本

                } else {
                    //已经是最后一本，跳转排行榜
                    currentIndex = imageViews.size() - 1;
                    ToastUtils.showShort("没有更多了");
                    RankTopActivity.lauch((Activity) getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            case R.id.ivCancel:
            case R.id.ivCancel2:
                ((Activity) getContext()).finish();
                reportClick("qx");

                break;
            case R.id.ivCommentSwitch2:
                commentSwitchView2.setSelected(!commentSwitchView2.isSelected());
                // The second comment switch also flips toggleView so both icons stay in step.
                toggleSelected();
                startCommentLoop(commentSwitchView2);
                reportClick("dtpl");
                break;
            case R.id.ivCommentSwitch:
                commentSwitchView.setSelected(!commentSwitchView.isSelected());
                startCommentLoop(commentSwitchView);
                reportClick("dtpl");
                break;
            case R.id.tvRead:
                // Opens the bound book with a gh source JSON: page info from PageTrace, gh_type 18
                // for the chase view or 33 for the exit view, and gh_pi holding the fromBid map as
                // text. A book-track event with action "2" is logged first. If building the JSON
                // throws, ghsource may still be null and the book is opened anyway.
                if (bookBean != null && !TextUtils.isEmpty(bookBean.bookId)) {
                    String ghsource = null;
                    try {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("fromBid", lastReadBid);
                        String source;
                        String channelCode;
                        if (viewType == 2) {
                            source = "chase_recommend";
                            channelCode = "阅读器终章推荐";
                        } else {
                            source = "reader_quit_recommand";
                            channelCode = "阅读器退出推荐";
                        }
                        if (viewType == 2) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = PageTrace.fillPageInfo(((Activity) getContext()), jsonObject);
                            jsonObject.put("gh_type", "18");
                            jsonObject.put("gh_pi", hashMap.toString());
                            ghsource = jsonObject.toString();
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = PageTrace.fillPageInfo(((Activity) getContext()), jsonObject);
                            jsonObject.put("gh_type", "33");
                            jsonObject.put("gh_pi", hashMap.toString());
                            ghsource = jsonObject.toString();
                        }

                        if (getContext() != null) {
                            StatisticsManager.getInstance().logBookTrack("ydq", "2", "ydq", "阅读器", "0", source, channelCode, "0", bookBean.bookId, bookBean.bookName, "0", "14", DateUtils.getCurrentTime());
                        }
                        AppState.setTestHost(channelCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    QuitAppHelper.openBook((Activity) getContext(), 1, -1, bookBean.bookId, bookBean.chapterId, 0L, false, 7, ghsource);
                }
                // Reported even when no book is bound or its id is empty, although reportClick
                // itself skips logging when bookBean is null.
                reportClick("jxyd");

                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Logs a click under "ydqtctj" for the exit view or "ydqzgtj" for the chase view, carrying the
     * book id, lastReadBid and showType; nothing is logged when no book is bound.
     */
    public final void reportClick(String type) {

        if (viewType != 2 && bookBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("bid", bookBean.bookId);
            map.put("lastReadBid", lastReadBid);
            map.put("showType", "" + showType);
            StatisticsManager.getInstance().logClick("ydqtctj", type, null, map, null);
        } else {
            if (bookBean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("bid", bookBean.bookId);
                map.put("lastReadBid", lastReadBid);
                map.put("showType", "" + showType);
                StatisticsManager.getInstance().logClick("ydqzgtj", type, null, map, null);
            }
        }

    }

    /**
     * Logs a book-track show event (action "1", the counterpart of the "2" logged on read) with
     * source and channel names chosen by viewType; books without an id are skipped.
     */
    public final void reportShow(ReCommandCommonBean.ReCommandBookBean book) {
        if (book == null || TextUtils.isEmpty(book.bookId)) {
            return;
        }
        String source;
        String channelCode;
        if (viewType == 2) {
            source = "chase_recommend";
            channelCode = "阅读器终章推荐";
        } else {
            source = "reader_quit_recommand";
            channelCode = "阅读器退出推荐";
        }

        if (getContext() != null) {
            StatisticsManager.getInstance().logBookTrack("ydq", "1", "ydq", "阅读器", "0", source, channelCode, "0", book.bookId, book.bookName, "0", "14", DateUtils.getCurrentTime());
        }
    }

    /**
     * Logs "ydqtctjbid" with pageType "1" for the exit view or "2" for the chase view, then calls
     * reportShow. This event is sent even when bookId is empty, while the reportShow that follows
     * skips such books.
     */
    public final void reportBookShow(ReCommandCommonBean.ReCommandBookBean book) {
        if (book == null) {
            return;
        }
        if (viewType != 2) {
            HashMap<String, String> map = new HashMap<>();
            map.put("bid", book.bookId);
            map.put("lastReadBid", lastReadBid);
            map.put("pageType", "1");
            map.put("showType", "" + showType);
            StatisticsManager.getInstance().logEvent("ydqtctjbid", map, null);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("bid", book.bookId);
            map.put("pageType", "2");
            map.put("lastReadBid", lastReadBid);
            map.put("showType", "" + showType);
            StatisticsManager.getInstance().logEvent("ydqtctjbid", map, null);
        }
        reportShow(book);

    }


    /**
     * Serves pages straight from imageViews and reuses the same ImageView objects instead of
     * creating new ones.
     */
    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A view still attached to this container is removed and added again, so
            // re-instantiating a page whose view was never removed does not add the same child
            // twice.
            View imageView = imageViews.get(position);
            if (imageView.getParent() == container) {
                container.removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        /**
         * Left empty, so page views stay attached to the container when the pager releases them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * instantiateItem returns the page view itself, so an identity check is enough to match
         * page and view.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
