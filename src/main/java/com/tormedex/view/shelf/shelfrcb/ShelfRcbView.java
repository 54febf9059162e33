/*
 * Shows a pager of recommended-book cards with an animated click count for the selected book.
 * setBooksInfo builds a BookPagerAdapter over the book list. The adapter creates ShelfRcbItemView
 * cards on demand from a small pool and binds each one with the presenter. Page changes update
 * currentBook and restart the count animation. The presenter must be set before setBooksInfo,
 * because each page picks it up only when it is instantiated.
 */
package com.tormedex.view.shelf.shelfrcb;

import androidx.core.util.Pools;

import app.util.FeatureSwitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

import presenter.ShelfRcbPresenter;

import transformer.CardPageTransformer;

/**
 * Shelf recommendation view that pages through recommended books.
 */
public class ShelfRcbView extends RelativeLayout {

    public Context context;
    public ImageView closedImage;
    public TextView numText;
    public ViewPager viewPager;
    public TextView skipView;

    /**
     * The book whose click count is animated; it is taken from booksInfo.books, not from the
     * adapter's copy.
     */
    public BookDetailInfoResBean currentBook;
    public ShelfRcbBooksInfo booksInfo;
    public LinearLayout numLayout;
    public LinearLayout emptyLayout;
    public ShelfRcbPresenter presenter;
    public BookPagerAdapter adapter;

    public ShelfRcbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initExtra();
        setupPageListener();
    }

    /**
     * Before setBooksInfo has built an adapter, this does nothing.
     */
    public void markBookAdded(String bookid) {
        if (adapter != null) {
            adapter.markBookAdded(bookid);
        }
    }

    /**
     * When isContailBooks() is false, the previous adapter, current book and count stay as they
     * were. Otherwise a new adapter replaces the old one, the first book becomes current and its
     * count animation starts.
     */
    public void setBooksInfo(ShelfRcbBooksInfo bookInfo) {
        this.booksInfo = bookInfo;
        if (bookInfo.isContailBooks()) {
            currentBook = bookInfo.books.get(0);
            adapter = new BookPagerAdapter(bookInfo.books);
            viewPager.setAdapter(adapter);
            animateClickNum();
        }
    }

    public void hideViews() {
        // INVISIBLE keeps each section's space in the layout, so the view's size does not change
        // while hidden; the visibility checks skip calls that would change nothing.
        if (numLayout != null && numLayout.getVisibility() != INVISIBLE) {
            numLayout.setVisibility(INVISIBLE);
        }
        if (emptyLayout != null && emptyLayout.getVisibility() != INVISIBLE) {
            emptyLayout.setVisibility(INVISIBLE);
        }
        if (viewPager != null && viewPager.getVisibility() != INVISIBLE) {
            viewPager.setVisibility(INVISIBLE);
        }
    }

    public final void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_shelf_rcbbook, this);

        closedImage = rootView.findViewById(R.id.imageview_closed);
        numText = rootView.findViewById(R.id.textview_num);
        viewPager = rootView.findViewById(R.id.viewpager_rcb);
        skipView = rootView.findViewById(R.id.textview_skip);
        viewPager.setPageTransformer(false, new CardPageTransformer(context));
        // A side padding of 40/360 plus the 280/360 card width fills the screen: on a 720-pixel
        // screen, 80 + 560 + 80 = 720.
        int padding = 40 * FeatureSwitch.getScreenWidth(context) / 360;
        viewPager.setPadding(padding, 0, padding, 0);

        emptyLayout = rootView.findViewById(R.id.linearlayout_empty);
        numLayout = rootView.findViewById(R.id.linearlayout_num);
    }

    public final void setupPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check reads booksInfo.books, which holds the same beans that
                // setBooksInfo handed to the adapter.
                if (booksInfo != null && booksInfo.books != null && position < booksInfo.books.size()) {
                    currentBook = booksInfo.books.get(position);
                    animateClickNum();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Counts the click number of the current book up from zero, capped at 1000000.
     */
    public void animateClickNum() {
        if (currentBook != null) {
            // Runs from 0 to 300 over the animator's default duration with a linear interpolator;
            // each frame scales the current step to the click count.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    // clickNum is parsed on every frame from whichever book is current at that
                    // moment.
                    int numMax = Integer.parseInt(currentBook.clickNum);
                    // The cap also keeps the product below int overflow, at most 300 × 1000000 =
                    // 300000000.
                    if (numMax >= 1000000) {
                        numMax = 1000000;
                    }
                    // Example: clickNum "5000" at value 150 gives 150 × 5000 / 300 = 2500; the
                    // last frame shows the full 5000.
                    int result = animatedValue * numMax / 300;

                    String str = "";
                    // Only a capped count reaches 1000000, on the final frame, and it then shows
                    // as 1000000+.
                    if (result >= 1000000) {
                        str = result + "+";
                    } else {
                        str = result + "";
                    }
                    numText.setText(str);
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        }
    }

    public void setShelfRcbPresenter(ShelfRcbPresenter shelfRcbPresenter) {
        this.presenter = shelfRcbPresenter;
    }

    public final void initExtra() {
    }

    public class BookPagerAdapter extends PagerAdapter {

        /**
         * Holds up to four detached cards: destroyItem returns views here, and instantiateItem
         * takes them back before creating new ones.
         */
        public final Pools.SimplePool<ShelfRcbItemView> viewPool = new Pools.SimplePool<>(4);

        public List<BookDetailInfoResBean> books = new ArrayList<>();

        /**
         * The books are copied into the adapter's own list, but the bean objects stay shared with
         * the caller.
         */
        public BookPagerAdapter(List<BookDetailInfoResBean> books) {
            this.books.clear();
            this.books.addAll(books);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Only cards currently attached to the pager are redrawn. The bean's flag is also cleared,
         * so a card bound later for the same book shows it as added.
         */
        public void markBookAdded(String bookid) {
            int count = viewPager.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = viewPager.getChildAt(i);
                if (child != null && child instanceof ShelfRcbItemView) {
                    ShelfRcbItemView shelfRcbItemView = (ShelfRcbItemView) child;
                    BookDetailInfoResBean bookInfo = shelfRcbItemView.getDetailInfoResBean();
                    // Every attached card with that id is updated, not just the first match.
                    if (bookInfo != null && bookInfo.bookId.equals(bookid)) {
                        bookInfo.isRcbAddShelf = false;
                        shelfRcbItemView.setAddShelfState(false);
                    }
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ShelfRcbItemView view = viewPool.acquire();
            if (view == null) {
                view = new ShelfRcbItemView(context);
            }
            BookDetailInfoResBean bookInfo = getBook(position);
            // When the position has no book, the card is added to the pager without being bound.
            if (bookInfo != null) {
                // The presenter is read here, when the page is created, so cards built before
                // setShelfRcbPresenter keep the earlier value.
                view.setShelfRcbPresenter(presenter);
                view.bindData(bookInfo, position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // position none: pages are always recreated
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ShelfRcbItemView view = (ShelfRcbItemView) object;
            container.removeView(view);
            // Released only after removal, so a pooled view has no parent when it is reused.
            viewPool.release(view);
        }

        public BookDetailInfoResBean getBook(int position) {
            // Positions past the end yield null.
            if (position < books.size()) {
                return books.get(position);
            }
            return null;
        }
    }

    public void showEmptyLayout() {
        // hideViews hides this layout, but showViews does not show it again; only this method
        // does.
        if (emptyLayout != null && emptyLayout.getVisibility() != VISIBLE) {
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    public void showViews() {
        if (numLayout != null && numLayout.getVisibility() != VISIBLE) {
            numLayout.setVisibility(VISIBLE);
        }
        if (viewPager != null && viewPager.getVisibility() != VISIBLE) {
            viewPager.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any listener on the skip text; the view sets none itself.
     */
    public void setSkipStoreListener(OnClickListener listener) {
        skipView.setOnClickListener(listener);
    }
}
