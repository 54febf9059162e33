/*
 * Renders one book row with cover, title, author, intro, up to two tags, a status badge and the
 * playLet marker, from three sources: channel template items, SimpleBookInfo and category detail
 * entries. bindData fills the row from a SubTempletInfo and keeps the template and indices that
 * reportExposure hands to the channel presenter each time the view is attached. bindBook fills the
 * row from a SimpleBookInfo and, when a search presenter is set, colours the matched text.
 * bindDetail fills the row from a category entry. loadCover and clearCover let a list reload or
 * release the cover image on demand.
 */
package com.tormedex.view;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.SpanUtils;
import app.util.TypefaceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.yj.xskd.R;

import d1.TitleFormatUtils;

import util.UrlUtils;

import java.util.List;

import app.presenter.ChannelPresenter;
import app.presenter.TypeDetailView;

/**
 * 一本书的封装 包含默认列表推荐和搜索的类型 模块
 *
 */
public class CommenSingleBookView extends RelativeLayout {

    public TextView tagView1;
    public TextView tagView2;
    /**
     * Set only by the constructor that takes a ChannelPresenter; without it, reportExposure does
     * nothing.
     */
    public ChannelPresenter presenter;
    public ImageView coverView;
    public TextView titleView;
    public TextView authorView;
    public AdapterTextView introView;
    public Context context;
    public TextView statusView;
    /**
     * templet, subTemplet, templetIndex and subIndex are saved by bindData so that reportExposure
     * can pass them back to the presenter.
     */
    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    public int templetIndex;
    public int subIndex;
    /**
     * When set, bindBook colours text using this presenter's sort key.
     */
    public TypeDetailView searchPresenter;
    public TextView playLetTag;
    public ImageView playLetIcon;

    public CommenSingleBookView(ChannelPresenter channelPresenter, Context context2) {
        // The other constructor runs first, so presenter is still null during initView and is
        // assigned only afterwards.
        this(context2, null);
        presenter = channelPresenter;
    }

    public CommenSingleBookView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        // Assigned before initView, which inflates the layout with this context.
        context = context2;
        initView();
        initData();
        initExtra();
    }

    public final void initData() {
    }

    public final void initExtra() {
    }

    /**
     * Nothing is changed unless subTemplet is non-null, and img_url must then hold at least one
     * entry, because get(0) is read without a check.
     */
    public void bindData(TempletInfo templet, SubTempletInfo subTemplet, int subIndexIn, int templetIndex) {
        if (subTemplet != null) {
            this.templetIndex = templetIndex;
            this.templet = templet;
            this.subTemplet = subTemplet;
            subIndex = subIndexIn;
            ImageLoader.getInstance().loadImage(context, coverView, subTemplet.img_url.get(0));
            titleView.setText(subTemplet.title);
            // Concatenating with an empty string shows the text "null" for a missing author
            // instead of throwing.
            authorView.setText("" + subTemplet.author);
            introView.setText(UrlUtils.formatIntro(subTemplet.desc));

            List<String> list = subTemplet.book_marks;
            // A limit-free item always puts "限免" in the first tag with red styling and moves the
            // first book mark to the second tag; for example, marks [A, B] show 限免 and A.
            if (subTemplet.isLimitFree()) {
                tagView1.setText("限免");
                tagView1.setVisibility(View.VISIBLE);
                tagView1.setBackgroundResource(R.drawable.shape_type_mark_red_bk);
                tagView1.setTextColor(context.getResources().getColor(R.color.color_D74F51));
                if (list != null && list.size() > 0) {
                    tagView2.setText(list.get(0));
                    tagView2.setVisibility(View.VISIBLE);
                } else {
                    tagView2.setVisibility(View.GONE);
                }
            } else {
                // Otherwise the first two marks fill the tags in order: [A] shows A and hides the
                // second tag, and no marks hide both tags.
                if (list != null && list.size() > 0) {
                    if (list.size() > 1) {
                        tagView1.setText(list.get(0));
                        tagView1.setVisibility(View.VISIBLE);
                        tagView2.setText(list.get(1));
                        tagView2.setVisibility(View.VISIBLE);
                    } else {
                        tagView1.setText(list.get(0));
                        tagView1.setVisibility(View.VISIBLE);
                        tagView2.setVisibility(View.GONE);
                    }
                    // Resets the background and colour that the limit-free branch may have set on
                    // an earlier bind.
                    tagView1.setBackgroundResource(R.drawable.shape_type_mark_bk);
                    tagView1.setTextColor(context.getResources().getColor(R.color.color_b5b5b5));
                } else {
                    tagView1.setVisibility(View.GONE);
                    tagView2.setVisibility(View.GONE);
                }
            }
            // PlayLet items hide the author and show the playLet icon and tag; other items restore
            // the author and hide both.
            if (this.subTemplet.isPlayLet()) {
                authorView.setVisibility(View.GONE);
                playLetIcon.setVisibility(View.VISIBLE);
                playLetTag.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.VISIBLE);
                playLetIcon.setVisibility(View.GONE);
                playLetTag.setVisibility(View.GONE);
            }
        }
    }

    public final void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Padding of 12 dp at top and bottom, converted to pixels for the current density.
        setPadding(0, DensityUtils.dpToPx(getContext(), 12), 0, DensityUtils.dpToPx(getContext(), 12));
        setBackgroundResource(R.drawable.com_common_item_selector);
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_native_type_detail, this);
        coverView = contentView.findViewById(R.id.imageview);
        titleView = (TextView) contentView.findViewById(R.id.textview_title);
        authorView = (TextView) contentView.findViewById(R.id.textview_author);
        introView = (AdapterTextView) contentView.findViewById(R.id.textview_intro);
        tagView1 = (TextView) contentView.findViewById(R.id.tv_mark_1);
        tagView2 = (TextView) contentView.findViewById(R.id.tv_mark_2);
        statusView = (TextView) contentView.findViewById(R.id.tv_status);
        if (DeviceUtils.isBoldTitle()) {
            TypefaceUtils.setNormalFont(titleView);
        }
        // Looked up on this view rather than on contentView, which finds the same children because
        // inflation attached them here.
        playLetTag = (TextView) findViewById(R.id.tvPlayLetTag);
        playLetIcon = (ImageView) findViewById(R.id.iconPlayLet);
    }

    /**
     * Skips when there is no presenter, no bound item, or the presenter reports that it is busy.
     * Otherwise it sets common type "3" on the item before handing it to onSubTempletClick.
     */
    public final void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }

        if (presenter.isBusy()) {
            return;
        }
        subTemplet.setCommonType("3");
        presenter.onSubTempletClick(templet, templetIndex, subTemplet, subIndex);
    }

    /**
     * 主动加载cover
     */
    public void loadCover() {
        // Uses the first img_url entry and does nothing for a null or empty list or an empty URL.
        // The -10 argument matches the one used by clearCover.
        if (coverView != null && subTemplet != null) {
            String coverWap = "";
            if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
                coverWap = subTemplet.img_url.get(0);
            }
            if (TextUtils.isEmpty(coverWap)) {
                return;
            }
            ImageLoader.getInstance().loadImage(getContext(), coverView, coverWap, -10);
        }
    }

    /**
     * 主动清除glide图片显示，加载空图片
     */
    public void clearCover() {
        if (coverView != null) {
            // Clears any Glide request on the cover first, then asks ImageLoader to load a null
            // URL into the cover.
            Glide.with(getContext()).clear(coverView);
            ImageLoader.getInstance().loadImage(getContext(), coverView, null, -10);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a row that is detached and reattached reports again.
        reportExposure();
    }

    /**
     * 独立 bind 书
     *
     * @param simpleBook simpleBook
     */
    public void bindBook(SimpleBookInfo simpleBook) {
        // Stores no template data, so reportExposure stays a no-op here unless bindData ran
        // earlier.
        if (simpleBook != null) {
            ImageLoader.getInstance().loadImage(context, coverView, simpleBook.getCoverWap());
            titleView.setText(simpleBook.getBookName());
            introView.setText(UrlUtils.formatIntro(simpleBook.getIntroduction()));
            List<String> list = simpleBook.tagList;
            if (list != null && list.size() > 0) {
                if (list.size() > 1) {
                    tagView1.setText(list.get(0));
                    tagView1.setVisibility(View.VISIBLE);
                    tagView2.setText(list.get(1));
                    tagView2.setVisibility(View.VISIBLE);
                } else {
                    tagView1.setText(list.get(0));
                    tagView1.setVisibility(View.VISIBLE);
                    tagView2.setVisibility(View.GONE);
                }
            } else {
                tagView1.setVisibility(View.GONE);
                tagView2.setVisibility(View.GONE);
            }

            // Status "1", "2" and "4" show the 完本, 连载 and 限免 badges; any other value, or an empty
            // status, hides the badge.
            if (!TextUtils.isEmpty(simpleBook.getStatus())) {
                statusView.setVisibility(View.VISIBLE);
                if ("1".equals(simpleBook.getStatus())) {
                    statusView.setBackgroundResource(R.drawable.bg_search_list_all);
                    statusView.setText("完本");
                } else if ("2".equals(simpleBook.getStatus())) {
                    statusView.setBackgroundResource(R.drawable.bg_searchlist_coniction);
                    statusView.setText("连载");
                } else if ("4".equals(simpleBook.getStatus())) {
                    statusView.setBackgroundResource(R.drawable.bg_search_list_all);
                    statusView.setText("限免");
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
            }

            // A non-empty role name replaces the author line with the role label and name.
            if (!TextUtils.isEmpty(simpleBook.roleName)) {
                authorView.setText("角色名： " + simpleBook.roleName);
            } else {
                authorView.setText("" + simpleBook.getAuthor());
            }

            // Colouring runs after the plain text is set. The title colours the sort key formatted
            // by TitleFormatUtils, and the author line colours the role name when present,
            // otherwise the same formatted key.
            if (searchPresenter != null) {
                String key = searchPresenter.getSortKey();
                String content = TitleFormatUtils.formatTitle(key, 0);
                SpanUtils.setColorText(titleView, content, getResources().getColor(R.color.color_100_f84545));
                if (!TextUtils.isEmpty(simpleBook.roleName)) {
                    SpanUtils.setColorText(authorView, simpleBook.roleName, getResources().getColor(R.color.color_100_fb761f));
                } else {
                    SpanUtils.setColorText(authorView, content, getResources().getColor(R.color.color_100_f84545));
                }
            }
        }
    }

    /**
     * 绑定分类详情数据
     *
     * @param bookDetail bookDetail
     */
    public void bindDetail(MainTypeDetailBean.BookDetail bookDetail) {
        // Uses the same tag rules as bindData but touches neither the status badge, the playLet
        // views nor the stored exposure fields, so those keep their values from any earlier bind.
        if (bookDetail == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(context, coverView, bookDetail.coverUrl);
        titleView.setText(bookDetail.title);
        authorView.setText("" + bookDetail.author);
        introView.setText(UrlUtils.formatIntro(bookDetail.intro));
        List<String> list = bookDetail.tags;
        if (bookDetail.isLimitFree()) {
            tagView1.setText("限免");
            tagView1.setVisibility(View.VISIBLE);
            tagView1.setBackgroundResource(R.drawable.shape_type_mark_red_bk);
            tagView1.setTextColor(context.getResources().getColor(R.color.color_D74F51));
            if (list != null && list.size() > 0) {
                tagView2.setText(list.get(0));
                tagView2.setVisibility(View.VISIBLE);
            } else {
                tagView2.setVisibility(View.GONE);
            }
        } else {
            if (list != null && list.size() > 0) {
                if (list.size() > 1) {
                    tagView1.setText(list.get(0));
                    tagView1.setVisibility(View.VISIBLE);
                    tagView2.setText(list.get(1));
                    tagView2.setVisibility(View.VISIBLE);
                } else {
                    tagView1.setText(list.get(0));
                    tagView1.setVisibility(View.VISIBLE);
                    tagView2.setVisibility(View.GONE);
                }
                tagView1.setBackgroundResource(R.drawable.shape_type_mark_bk);
                tagView1.setTextColor(context.getResources().getColor(R.color.color_b5b5b5));
            } else {
                tagView1.setVisibility(View.GONE);
                tagView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set
     *
     * @param searchPresenter searchPresenter
     */
    public void setSearchPresenter(TypeDetailView searchPresenter) {
        this.searchPresenter = searchPresenter;
    }
}
