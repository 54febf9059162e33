/*
 * Lists a comic's chapters so the user can pick them for download and follow their progress.
 * addItems sets catalogs, the list the RecyclerView reads. The marking methods change
 * downloadMark, and the progress methods change currentDownLoadStatus: 0 is the only state counted
 * as selectable, markItemWaiting sets 1, the two progress methods set 2 and markItemDownloadDone
 * sets 3. Each row is a ComicDownloadItemView bound through ComicDownloadViewHolder, which also
 * hands it downloadPresenter. Only clearDownloadMarks, selectAll and the bind and count methods
 * check catalogs for null, so addItems must run before the other methods.
 */
package app.adapter;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.view.comic.ComicDownloadItemView;

import app.view.ComicDownloadUI;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ComicDownloadAdapter extends RecyclerView.Adapter<ComicDownloadAdapter.ComicDownloadViewHolder> {

    public Context context;
    public List<ComicCatalogInfo> catalogs;
    public ComicDownloadUI downloadPresenter;

    public ComicDownloadAdapter(Context context, ComicDownloadUI downloadPresenter) {
        this.context = context;
        this.downloadPresenter = downloadPresenter;
    }

    @Override
    public ComicDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ComicDownloadItemView downloadItemView = new ComicDownloadItemView(context);
        return new ComicDownloadViewHolder(downloadItemView);
    }

    @Override
    public void onBindViewHolder(ComicDownloadViewHolder holder, int position) {
        // A full bind passes no payload, so isSingle ends up false.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(ComicDownloadViewHolder holder, int position, List<Object> payloads) {
        if (catalogs != null && position < catalogs.size()) {
            ComicCatalogInfo catalogInfo = catalogs.get(position);
            if (catalogInfo != null) {
                // Only the first payload is read. refreshItemProgress sends true through
                // notifyItemChanged, while the other notify calls send none, so isSingle stays
                // false for them.
                boolean isSingle = payloads != null && payloads.size() > 0 ? (boolean) payloads.get(0) : false;
                holder.bindData(catalogInfo, position, isSingle);
            }
        }
    }

    @Override
    public int getItemCount() {
        return catalogs != null ? catalogs.size() : 0;
    }

    /**
     * 设置章节数据
     */
    public void addItems(List<ComicCatalogInfo> catalogInfos) {
        // The caller's list object itself is kept, so changes made to it later show up on the next
        // rebind.
        catalogs = catalogInfos;
        notifyDataSetChanged();
    }

    /**
     * 获取选中的章节
     *
     * @return List
     */
    public List<ComicCatalogInfo> getMarkedCatalogs() {
        // A chapter is returned only if it is marked, below 100 percent and in status 0. For
        // example, a marked chapter already at 100, or one in status 1, is left out.
        List<ComicCatalogInfo> downloadCatalogs = new ArrayList<>();
        for (ComicCatalogInfo catalogInfo : catalogs) {
            if (catalogInfo != null && catalogInfo.isMarkDownload() && catalogInfo.getDownloadRate() < 100 && catalogInfo.currentDownLoadStatus == 0) {
                downloadCatalogs.add(catalogInfo);
            }
        }
        return downloadCatalogs;
    }

    public List<ComicCatalogInfo> getUnfinishedCatalogs() {
        List<ComicCatalogInfo> downloadCatalogs = new ArrayList<>();
        // This ignores marks and status and keeps every chapter whose rate is not exactly 100.
        for (ComicCatalogInfo catalogInfo : catalogs) {
            if (catalogInfo != null && catalogInfo.getDownloadRate() != 100) {
                downloadCatalogs.add(catalogInfo);
            }
        }
        return downloadCatalogs;
    }

    /**
     * 清除选择标记
     */
    public void clearDownloadMarks() {
        if (catalogs != null) {
            for (ComicCatalogInfo catalogInfo : catalogs) {
                // Only idle chapters lose their mark. Chapters in status 1 to 3 keep it.
                if (catalogInfo != null && catalogInfo.isMarkDownload() && catalogInfo.currentDownLoadStatus == 0) {
                    catalogInfo.downloadMark = 0;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        // The first pass marks every idle chapter that is not yet marked. The second pass counts
        // the marked idle chapters. For example, with 5 chapters of which 2 are in status 1, the 3
        // idle ones end up marked and 3 is emitted. Both subscribing and observing happen on the
        // main thread. onNext updates the presenter's count text and redraws the list.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int selectMarkedNum = 0;
                if (catalogs != null) {
                    for (ComicCatalogInfo catalog : catalogs) {
                        if (catalog != null && !catalog.isMarkDownload() && catalog.currentDownLoadStatus == 0)
                            catalog.downloadMark = 1;
                    }
                    for (ComicCatalogInfo catalog : catalogs) {
                        if (catalog != null && catalog.isMarkDownload() && catalog.currentDownLoadStatus == 0)
                            selectMarkedNum++;
                    }

                    // Emitting happens only inside the null check, so with no catalogs nothing is
                    // emitted, the count text is not updated and nothing is redrawn.
                    emitter.onNext(selectMarkedNum);
                    emitter.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer value) {
                if (downloadPresenter != null) {
                    downloadPresenter.setTextViewNum(value);
                }
                notifyDataSetChanged();
            }
        });
        if (downloadPresenter != null) {
            // The subscription is handed to the presenter under the key "selectAll".
            downloadPresenter.addAndDisposeOldByKey("selectAll", disposable);
        }
    }

    public void markItemWaiting(ComicCatalogInfo catalogInfo) {
        // A linear search by catalogId stops at the first match. It calls equals on the list
        // entry's id, so that id must not be null.
        for (int i = 0; i < catalogs.size(); i++) {
            ComicCatalogInfo comicCatalogInfo = catalogs.get(i);
            if (comicCatalogInfo != null && comicCatalogInfo.catalogId.equals(catalogInfo.catalogId)) {
                comicCatalogInfo.currentDownLoadStatus = 1;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 更新单章下载状态
     */
    public void refreshItemProgress(ComicCatalogInfo cmdData) {
        // This applies the same state change as updateItemProgress, but the true payload makes the
        // row rebind with isSingle set.
        for (int i = 0; i < catalogs.size(); i++) {
            ComicCatalogInfo comicCatalogInfo = catalogs.get(i);
            if (comicCatalogInfo != null && comicCatalogInfo.catalogId.equals(cmdData.catalogId)) {
                comicCatalogInfo.currentDownLoadStatus = 2;
                comicCatalogInfo.downloadPage = cmdData.downloadPage;
                notifyItemChanged(i, true);
                break;
            }
        }
    }

    /**
     * 更新单章下载状态
     */
    public void updateItemProgress(ComicCatalogInfo cmdData) {
        // Without a payload the row is bound in full, with isSingle false.
        for (int i = 0; i < catalogs.size(); i++) {
            ComicCatalogInfo comicCatalogInfo = catalogs.get(i);
            if (comicCatalogInfo != null && comicCatalogInfo.catalogId.equals(cmdData.catalogId)) {
                comicCatalogInfo.currentDownLoadStatus = 2;
                comicCatalogInfo.downloadPage = cmdData.downloadPage;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 更新单章完成状态
     */
    public void markItemDownloadDone(ComicCatalogInfo cmdData) {
        for (int i = 0; i < catalogs.size(); i++) {
            ComicCatalogInfo comicCatalogInfo = catalogs.get(i);
            if (comicCatalogInfo != null && comicCatalogInfo.catalogId.equals(cmdData.catalogId)) {
                // Status 3 also keeps the chapter out of getMarkedCatalogs, selectAll and
                // clearDownloadMarks, which only act on status 0.
                comicCatalogInfo.currentDownLoadStatus = 3;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class ComicDownloadViewHolder extends RecyclerView.ViewHolder {

        public ComicDownloadItemView downloadItemView;

        public ComicDownloadViewHolder(View view) {
            super(view);
            // If the view is not a ComicDownloadItemView the field stays null and bindData does
            // nothing.
            if (view != null && view instanceof ComicDownloadItemView) {
                downloadItemView = (ComicDownloadItemView) view;
            }
        }

        public void bindData(ComicCatalogInfo catalogInfo, int position, boolean isSingle) {
            if (downloadItemView != null) {
                downloadItemView.setComicDownLoadUI(downloadPresenter);
                // The last row gets View.GONE as its second argument, and every other row gets
                // View.VISIBLE.
                if (position != getItemCount() - 1) {
                    downloadItemView.bindData(catalogInfo, View.VISIBLE, isSingle);
                } else {
                    downloadItemView.bindData(catalogInfo, View.GONE, isSingle);
                }
            }
        }
    }
}
