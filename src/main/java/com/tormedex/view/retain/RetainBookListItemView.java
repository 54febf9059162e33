/*
 * Renders one recommended book in the retention list and opens that book when tapped. The
 * constructor inflates the row layout, caches its child views and installs a click listener.
 * bindBook then fills the views from a book bean: up to two shortened tags, the cover, and a
 * reader count, score, favourite count and star rating that are drawn at random from the fixed
 * arrays. The stars are built as an HTML string of img tags whose sources are drawable ids, and
 * buildRatingText turns those back into drawables. The bound book is kept so the click listener
 * can pass its ids to QuitAppHelper.openBook.
 */
package com.tormedex.view.retain;

import app.util.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.view.BookImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import helper.QuitAppHelper;

import java.util.ArrayList;
import java.util.Random;

public class RetainBookListItemView extends FrameLayout {

    /**
     * Rating keys. setRecommendRating maps "4" to a gray fifth star, "4.5" to a half fifth star
     * and any other value to a full fifth star.
     */
    public static final String[] RATINGS = {"4", "4.5", "5"};
    public static final String[] SCORES = {"9.6", "8.8", "9.3", "9.5", "9.9", "9.1", "8.9"};
    public static final String[] READER_COUNTS = {"84.1万", "90.2万", "71.9万", "92.5万",
            "99.7万", "69.1万", "77.5万", "65.3万"};
    public static final String[] FAVOURITE_COUNTS = {"138万", "156万", "170万", "295万",
            "167万", "269万", "207万", "155万"};
    /**
     * Saved before init runs so that inflateViews can inflate the row layout with it.
     */
    public Context context;
    /**
     * The last book passed to bindBook. It stays null until bindBook runs, and while it is null a
     * tap only records the click.
     */
    public ReCommandCommonBean.ReCommandBookBean book;
    public BookImageView coverView;
    public TextView tagView1;
    public TextView tagView2;
    public TextView bookNameView;
    public TextView readerNumView;
    public TextView favouriteNumView;
    public TextView scoreNumView;
    public TextView ratingView;
    public TextView descView;

    public RetainBookListItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * The views must be looked up before any bindBook call, because bindBook writes to the cached
     * view fields directly.
     */
    public final void init() {
        inflateViews();
        initExtras();
        setupClickListener();
    }

    @SuppressLint("SetTextI18n")
    public void bindBook(ReCommandCommonBean.ReCommandBookBean bookBean) {
        book = bookBean;
        bookNameView.setText(bookBean.bookName);

        descView.setText(book.recomTips);

        // No tags hides both tag views, one tag shows only the first, and two or more show the
        // first two. Each shown tag is cut to its first two characters; a four-character tag keeps
        // only its leading two.
        if (bookBean.tagList != null && bookBean.tagList.size() > 0) {
            String tag1 = book.tagList.get(0);
            if (tag1.length() > 2) {
                tagView1.setText(tag1.substring(0, 2));
            } else {
                tagView1.setText(tag1);
            }
            if (book.tagList.size() == 1) {
                tagView1.setVisibility(View.VISIBLE);
                tagView2.setVisibility(View.GONE);
            } else {
                book.tagList.size();
                tagView1.setVisibility(View.VISIBLE);
                tagView2.setVisibility(View.VISIBLE);
                String tag2 = book.tagList.get(1);
                if (tag2.length() > 2) {
                    tagView2.setText(tag2.substring(0, 2));
                } else {
                    tagView2.setText(tag2);
                }
            }
        } else {
            // Both branches set visibility explicitly, so a recycled row never keeps tags left
            // over from a book it showed earlier.
            tagView1.setVisibility(GONE);
            tagView2.setVisibility(GONE);
        }

        // Displayed counts and scores are picked at random
        readerNumView.setText(READER_COUNTS[new Random().nextInt(READER_COUNTS.length)]+"人");
        // Each bindBook call draws fresh values with new Random instances, so the three numbers
        // vary independently and can change whenever the row is rebound.
        scoreNumView.setText(SCORES[new Random().nextInt(SCORES.length)]+"分");
        favouriteNumView.setText(FAVOURITE_COUNTS[new Random().nextInt(FAVOURITE_COUNTS.length)]+"人");

        ImageLoader.getInstance().loadImage(getContext(), coverView, bookBean.coverUrl, -1);

        setRecommendRating(RATINGS[new Random().nextInt(RATINGS.length)]);

    }

    private void setRecommendRating(String score) {
        // Null or empty input falls back to "4.5", which gives four full stars and a half star.
        if (TextUtils.isEmpty(score)) {
            score = "4.5";
        }

        // The first four stars are always full and only the fifth varies. For example, "4" yields
        // full, full, full, full, gray.
        ArrayList<Integer> stars = new ArrayList<>();
        stars.add(R.drawable.ic_star_full);
        stars.add(R.drawable.ic_star_full);
        stars.add(R.drawable.ic_star_full);
        stars.add(R.drawable.ic_star_full);
        if (TextUtils.equals(score, RATINGS[0])) {
            stars.add(R.drawable.ic_star_gray);
        } else if (TextUtils.equals(score, RATINGS[1])) {
            stars.add(R.drawable.ic_star_half);
        } else {
            stars.add(R.drawable.ic_star_full);
        }
        // The ids become one img tag each, with the id as its src, for buildRatingText to render
        // inline.
        String htmlStar = joinStarImages(stars);

        Spanned span = buildRatingText(getContext(), htmlStar);
        ratingView.setText(span);
    }

    // Each <img> source is a drawable resource id
    public final Spanned buildRatingText(Context context, String htmlStar) {
        return Html.fromHtml(htmlStar, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The src value must be an integer resource id as written by joinStarImages; a
                // non-numeric source makes parseInt throw.
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                // Html.fromHtml draws image spans using the drawable's bounds, so each star is
                // sized here to its intrinsic width and height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
    }

    public final void inflateViews() {
        // Inflated with this view as root, so the row's children attach here and the findViewById
        // calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_retain_book_list_item, this);
        coverView = findViewById(R.id.bookImageView);
        tagView1 = findViewById(R.id.tv_tag1);
        tagView2 = findViewById(R.id.tv_tag2);
        bookNameView = findViewById(R.id.tv_BookName);
        readerNumView = findViewById(R.id.tv_reader_num);
        favouriteNumView = findViewById(R.id.tv_favourite_num);
        scoreNumView = findViewById(R.id.tv_score_num);
        ratingView = findViewById(R.id.recommend_rating);
        descView = findViewById(R.id.tv_book_des);
    }

    public final void initExtras() {
    }

    public final void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (book != null) {
                    // Opening a book casts the context to Activity, so the row must be hosted in
                    // an Activity. The bound book's id and chapter id are passed along with the
                    // fixed remaining arguments.
                    QuitAppHelper.openBook((Activity) getContext(), 1, -1, book.bookId, book.chapterId, 0L, false, 8);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final String joinStarImages(ArrayList<Integer> stars) {
        // A null list yields an empty string, and therefore an empty rating text.
        StringBuffer sb = new StringBuffer();
        if (stars != null) {
            for (Integer resId : stars) {
                sb.append("<img src='" + resId + "'>");
            }
        }
        return sb.toString();
    }
}
