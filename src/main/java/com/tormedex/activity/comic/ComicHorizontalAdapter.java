/*
 * Shows comic pages in a ViewPager, one page for each item the presenter supplies, and keeps no
 * item list of its own. Each item's type picks the page: type 1 is a comic image shown by a
 * ComicHolder, and types 2 and 3 are full-page ComicLoadingView footers bound to the catalog info
 * from getPreComic and getNextComic. The presenter is the single source of the count, the items
 * and the rule for loading on mobile data. A ComicHolder loads its picture through Glide at
 * original size and switches its placeholder between loading, retry and hidden as the request
 * runs, fails or succeeds. The request is cleared when the page is recycled.
 */
package com.tormedex.activity.comic;

import app.util.NetworkUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.glide.GlideWith;
import com.bumptech.glide.request.target.Target;
import templet.ActionListener;
import templet.TempletAdapter;
import templet.TempletAdapterBase;
import toast.ToastUtils;
import comic.ComicUrlHelper;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.view.PageView.LoadingView;
import com.tormedex.view.comic.ActionImageView;
import com.tormedex.view.comic.ComicLoadingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class ComicHorizontalAdapter extends TempletAdapter<TempletAdapterBase> {

    private ViewPager mPager;
    private ComicPresenter presenter;
    /**
     * Shared by every footer and by each ComicHolder's ActionImageView, so taps on any page reach
     * the same listener.
     */
    private ActionListener listener;

    public ComicHorizontalAdapter(ComicPresenter presenter, ActionListener actionListener) {
        this.presenter = presenter;
        this.listener = actionListener;
    }

    /**
     * Installs this adapter on the given pager; mPager is stored here and not read anywhere else
     * in the adapter.
     */
    public void attachToViewPager(ViewPager pager) {
        mPager = pager;
        mPager.setAdapter(this);
    }

    @Override
    public int getCount() {
        // Asks the presenter on every call, so the page count follows whatever the presenter
        // currently holds.
        return presenter.getItemSize();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field, so getItem must return a non-null item for
        // every position below getCount.
        return presenter.getItem(position).type;
    }

    @Override
    public void onBindViewHolder(TempletAdapterBase holder, int position) {
        // Type 2 and type 3 both use FooterHolder and differ only in the catalog info bound; for
        // them the position's own item supplies nothing but its type.
        switch (presenter.getItem(position).type) {
            case 2: {
                ComicCatalogInfo comicCatalogInfo = presenter.getPreComic();
                ((FooterHolder) holder).bindData(comicCatalogInfo);
                break;
            }
            case 3: {
                ComicCatalogInfo comicCatalogInfo = presenter.getNextComic();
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
    public TempletAdapterBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TempletAdapterBase holder;
        switch (viewType) {
            // Any view type other than 1 or 2, including 3, becomes a type-3 footer, so holder is
            // always assigned before the return.
            default: {
                ComicLoadingView comicLoadingView = new ComicLoadingView(parent.getContext());
                holder = new FooterHolder(comicLoadingView, 3, listener);
                break;
            }
            case 2: {
                ComicLoadingView comicLoadingView = new ComicLoadingView(parent.getContext());
                holder = new FooterHolder(comicLoadingView, 2, listener);
                break;
            }
            case 1: {
                // attachToRoot is false because the pager machinery adds the page view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_horizontal, parent, false);
                holder = new ComicHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onRecycleViewHolder(TempletAdapterBase holder) {
        // Only comic pages hold a Glide request, so footers need no cleanup.
        if (holder instanceof ComicHolder) {
            ((ComicHolder) holder).recycle();
        }
    }

    public class FooterHolder extends TempletAdapterBase {

        private ComicLoadingView mView;

        /**
         * The type passed in is handed to the view, so one footer class serves both the type-2 and
         * the type-3 page, each filling the whole page.
         */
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

    public class ComicHolder extends TempletAdapterBase {

        private ActionImageView actionImageView;
        private TextView textView_num;
        private LinearLayout layout_place;
        private ImageView imageView_retry;
        private LoadingView loadingView;

        /**
         * The picture from the last bindData; both loadImage and the retry button read it, so
         * bindData must run before either.
         */
        private ComicCatalogPic mComic;

        public ComicHolder(View view) {
            super(view);
            actionImageView = view.findViewById(R.id.actionImageView);
            actionImageView.setActionListener(listener);
            textView_num = view.findViewById(R.id.textView_num);
            layout_place = view.findViewById(R.id.layout_place);
            imageView_retry = view.findViewById(R.id.imageView_retry);
            loadingView = view.findViewById(R.id.loadingView);
            // A retry reloads only when a network is connected and the host activity is not
            // finishing. On mobile data without the presenter's non-Wi-Fi permission, it shows the
            // host's dialog instead of loading. trackViewOnClick runs before every exit, so each
            // tap is reported.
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
         * Returns null only when the image view is missing; otherwise the view's context is taken
         * as the ComicActivity.
         */
        private ComicActivity getHost() {
            if (actionImageView == null) {
                return null;
            }
            return (ComicActivity) actionImageView.getContext();
        }

        private void loadImage() {
            showLoading();
            // override(Integer.MIN_VALUE) sets both sides to Glide's original-size value, and
            // dontTransform drops any scaling, so the page decodes at full resolution.
            // ComicPreloadModelProvider builds the same options so its cached results can be
            // reused here.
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
            // A non-empty URL is loaded straight from the network with no Wi-Fi check. An empty
            // URL makes the picture object itself the Glide model, and the mobile-data rule below
            // applies.
            String imgUrl = ComicUrlHelper.getInstance().getImageUrl(mComic);
            if (TextUtils.isEmpty(imgUrl)) {
                // On mobile data without permission, the presenter is told through
                // checkNotWifiLoad and the load is limited to Glide's caches. An uncached page
                // then fails into the retry state.
                if (NetworkUtils.isMobileNetwork(actionImageView.getContext()) && !presenter.isLoadNotWifiEnable()) {
                    presenter.checkNotWifiLoad();
                    options.onlyRetrieveFromCache(true);
                } else {
                    options.onlyRetrieveFromCache(false);
                }
                GlideWith.withView(actionImageView)
                        .load(mComic)
                        .listener(listener)
                        .apply(options)
                        .into(actionImageView);
            } else {
                GlideWith.withView(actionImageView)
                        .loadUrl(imgUrl)
                        .listener(listener)
                        .apply(options)
                        .into(actionImageView);
            }
        }

        private void showComic() {
            // Hides the whole placeholder, spinner and retry button together; INVISIBLE keeps its
            // layout space.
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
            // The shown page number is one-based: index 0 displays "1".
            String currentIndex = String.valueOf(comic.index + 1);
            textView_num.setText(currentIndex);
            // Every bind starts a new load; Glide replaces any earlier request on the same target
            // view.
            loadImage();
        }

        public void recycle() {
            Context context = actionImageView.getContext();
            if (context == null) {
                return;
            }
            // When the context is a finishing activity, the method returns without making any
            // Glide call.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // Cancels the request and drops the drawable, so a reused page starts blank instead of
            // showing the previous picture.
            GlideWith.withView(actionImageView).clear(actionImageView);
            actionImageView.setImageDrawable(null);
        }
    }
}
