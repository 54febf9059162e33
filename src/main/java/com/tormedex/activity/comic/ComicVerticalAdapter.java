/*
 * Shows comic pages in a vertically scrolling RecyclerView using the presenter's items. Type 1 is
 * an image page, and types 2 and 3 are ComicLoadingView footers bound to getPreComic and
 * getNextComic. While the adapter is attached, two scroll listeners run: one reports the first and
 * last visible positions to the presenter, and a Glide RecyclerViewPreloader fetches upcoming
 * pages through ComicPreloadModelProvider. Each image page sets its frame from the picture's
 * height-to-width ratio, then loads the image at original size. Its placeholder moves between
 * loading, retry and hidden as the request runs, fails or succeeds.
 */
package com.tormedex.activity.comic;

import app.util.NetworkUtils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.request.target.Target;

import app.glide.GlideWith;

import toast.ToastUtils;

import templet.ActionListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.view.PageView.LoadingView;
import com.tormedex.view.comic.ComicLoadingView;
import com.tormedex.view.comic.RateFrameLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import com.bumptech.glide.util.FixedPreloadSizeProvider;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;

import comic.ComicUrlHelper;

public class ComicVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ComicPresenter presenter;

    /**
     * After each real scroll, passes the visible range to presenter.setCurrentPageIndex.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // RecyclerView also calls onScrolled with 0,0 after a layout pass; returning here
            // means only actual movement updates the page index.
            if (dx == 0 && dy == 0) {
                return;
            }
            if (recyclerView.getChildCount() > 0) {
                // Casts the layout manager, so the RecyclerView must use a LinearLayoutManager or
                // a subclass.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                presenter.setCurrentPageIndex(firstItemPosition, lastItemPosition);
            }
        }
    };

    /**
     * Created once in the constructor and added or removed as a scroll listener alongside
     * scrollListener.
     */
    private RecyclerViewPreloader<ComicCatalogPic> preloader;

    public ComicVerticalAdapter(ComicPresenter presenter) {
        this.presenter = presenter;
        ComicPreloadModelProvider modelProvider = new ComicPreloadModelProvider(presenter);
        // Integer.MIN_VALUE for both sides matches the holders' override(Integer.MIN_VALUE), so
        // preloaded images are cached under the same size as the displayed ones.
        FixedPreloadSizeProvider<ComicCatalogPic> sizeProvider =
                new FixedPreloadSizeProvider<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // Built on the presenter's host activity, with up to five items requested ahead in the
        // scroll direction.
        preloader = new RecyclerViewPreloader<>(presenter.getView().getHostActivity(),
                modelProvider, sizeProvider, 5);
    }


    @Override
    public int getItemCount() {
        return presenter.getItemSize();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field, so getItem must return a non-null item for
        // every position below getItemCount.
        return presenter.getItem(position).type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both listeners are added here and removed in onDetachedFromRecyclerView, so detaching
        // and reattaching does not stack duplicate listeners.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(preloader);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers are bound to the presenter's previous or next catalog info; the position's own
        // item supplies only its type.
        switch (presenter.getItem(position).type) {
            case 3: {
                ComicCatalogInfo comicCatalogInfo = presenter.getNextComic();
                ((FooterHolder) holder).bindData(comicCatalogInfo);
                break;
            }
            case 2: {
                ComicCatalogInfo comicCatalogInfo = presenter.getPreComic();
                ((FooterHolder) holder).bindData(comicCatalogInfo);
                break;
            }
            case 1: {
                ((ComicHolder) holder).bindData(presenter.getItem(position));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1, 2 and 3 get a holder, and footers here get no ActionListener.
        switch (viewType) {
            case 3: {
                ComicLoadingView comicLoadingView = new ComicLoadingView(parent.getContext());
                return new FooterHolder(comicLoadingView, 3, null);
            }
            case 2: {
                ComicLoadingView comicLoadingView = new ComicLoadingView(parent.getContext());
                return new FooterHolder(comicLoadingView, 2, null);
            }
            case 1: {
                // The layout's root must be a RateFrameLayout, because ComicHolder casts the item
                // view to one.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_vertical, parent, false);
                return new ComicHolder(view);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeOnScrollListener(preloader);
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        private ComicLoadingView mView;

        public FooterHolder(ComicLoadingView view, int type, ActionListener listener) {
            super(view);
            mView = view;
            mView.setType(type);
            mView.setActionListener(listener);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void bindData(ComicCatalogInfo bookComicCatalogInfo) {
            mView.setCatalogInfo(bookComicCatalogInfo);
        }
    }

    public class ComicHolder extends RecyclerView.ViewHolder {

        private RateFrameLayout frameLayout;
        private ImageView imageView_comic;
        private TextView textView_num;
        private LinearLayout layout_place;
        private ImageView imageView_retry;
        private LoadingView loadingView;

        private ComicCatalogPic mComic;

        public ComicHolder(View view) {
            super(view);
            frameLayout = (RateFrameLayout) view;
            imageView_comic = view.findViewById(R.id.imageView_comic);
            textView_num = view.findViewById(R.id.textView_num);
            layout_place = view.findViewById(R.id.layout_place);
            imageView_retry = view.findViewById(R.id.imageView_retry);
            loadingView = view.findViewById(R.id.loadingView);
            // A retry reloads only with a network connection and a live host activity. On mobile
            // data without the presenter's permission, the host's dialog is shown instead. Every
            // exit path reports the tap to trackViewOnClick.
            imageView_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkConnected(v.getContext())) {
                        ToastUtils.showToast("网络连接不可用");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ComicActivity host = getHost();
                    if (host == null || host.isFinishing()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (NetworkUtils.isMobileNetwork(host)) {
                        //handle for notWifi
                        if (!presenter.isLoadNotWifiEnable()) {
                            host.showNotWifiDialog();
                        } else {
                            loadImage();
                        }
                    } else {
                        loadImage();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Returns null only when the image view is missing; otherwise its context is taken as the
         * ComicActivity.
         */
        private ComicActivity getHost() {
            if (imageView_comic == null) {
                return null;
            }
            return (ComicActivity) imageView_comic.getContext();
        }

        private void loadImage() {
            showLoading();
            // Original size and no transform, the same as ComicPreloadModelProvider, so a page the
            // preloader already fetched is served from cache.
            BaseRequestOptions options = new RequestOptions()
                    .override(Integer.MIN_VALUE)
                    .dontTransform();
            //init listener
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showRetry();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    showComic();
                    return false;
                }
            };
            // A non-empty URL skips the Wi-Fi check and loads directly. An empty URL makes the
            // picture object the model and applies the mobile-data rule.
            String imgUrl = ComicUrlHelper.getInstance().getImageUrl(mComic);

            if (TextUtils.isEmpty(imgUrl)) {
                // Without non-Wi-Fi permission on mobile data, the presenter is notified and only
                // cached copies may load; a miss shows the retry button.
                if (NetworkUtils.isMobileNetwork(imageView_comic.getContext()) && !presenter.isLoadNotWifiEnable()) {
                    presenter.checkNotWifiLoad();
                    options.onlyRetrieveFromCache(true);
                } else {
                    options.onlyRetrieveFromCache(false);
                }
                GlideWith.withView(imageView_comic)
                        .load(mComic)
                        .listener(listener)
                        .apply(options)
                        .into(imageView_comic);
            } else {
                GlideWith.withView(imageView_comic)
                        .loadUrl(imgUrl)
                        .listener(listener)
                        .apply(options)
                        .into(imageView_comic);
            }
        }

        private void showComic() {
            // INVISIBLE hides the spinner and retry button together but keeps the placeholder's
            // space in the layout.
            layout_place.setVisibility(View.INVISIBLE);
        }

        private void showLoading() {
            layout_place.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            imageView_retry.setVisibility(View.INVISIBLE);
        }

        private void showRetry() {
            layout_place.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            imageView_retry.setVisibility(View.VISIBLE);
        }

        public void bindData(ComicCatalogPic comic) {
            mComic = comic;
            // Float division: height 1600 and width 800 give 2.0. A width of 0 gives Infinity, or
            // NaN when height is also 0. The ratio reaches the frame before the image load starts.
            float rate = 1.0f * comic.height / comic.width;
            frameLayout.setRate(rate);
            // One-based page label: index 4 displays "5".
            String currentIndex = String.valueOf(comic.index + 1);
            textView_num.setText(currentIndex);
            loadImage();
        }
    }
}
