/*
 * Holder shared by every adapter in this package. The constructor checks the item view against the
 * known view classes and stores it in the one matching field, leaving the others null; each bind
 * method then forwards section data to that field. A holder is only usable with the bind method
 * for the view it was built with. bindZt, bindLoadMore and bindDb skip a null field, while the
 * other bind methods call it directly.
 */
package freearea;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeDbView;
import com.tormedex.view.freeArea.FreeEmptyView;
import com.tormedex.view.freeArea.FreeLoadMoreView;
import com.tormedex.view.freeArea.FreeMoreTitleView;
import com.tormedex.view.freeArea.FreeSigleBooKViewH;
import com.tormedex.view.freeArea.FreeSigleBooKViewV;
import com.tormedex.view.freeArea.FreeZtView;

import app.presenter.FreeTempletPresenter;

public class TempletViewHolder extends RecyclerView.ViewHolder  {


    public FreeZtView ztView;
    public FreeDbView dbView;
    public FreeMoreTitleView moreTitleView;
    public FreeEmptyView emptyView;
    public FreeSigleBooKViewH horizontalBookView;
    public FreeSigleBooKViewV verticalBookView;
    public FreeLoadMoreView loadMoreView;

    public TempletViewHolder(View itemView) {
        super(itemView);
        // Checks run in order and the first match wins. A view of none of these classes leaves
        // every field null.
        if (itemView != null) {
            if (itemView instanceof FreeDbView) {
                dbView = (FreeDbView) itemView;
            } else if (itemView instanceof FreeSigleBooKViewV) {
                verticalBookView = (FreeSigleBooKViewV) itemView;
            } else if (itemView instanceof FreeSigleBooKViewH) {
                horizontalBookView = (FreeSigleBooKViewH) itemView;
            } else if (itemView instanceof FreeLoadMoreView) {
                loadMoreView = (FreeLoadMoreView) itemView;
            } else if (itemView instanceof FreeZtView) {
                ztView = (FreeZtView) itemView;
            } else if (itemView instanceof FreeMoreTitleView) {
                moreTitleView = (FreeMoreTitleView) itemView;
            } else if (itemView instanceof FreeEmptyView) {
                emptyView = (FreeEmptyView) itemView;
            }

        }

    }

    //横向bean view
    public void bindHorizontalBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo, FreeTempletPresenter templetPresenter,
                                   int gap, int padding, int position) {
        // The presenter is set before bindData, so it is already in place when the view binds.
        // There is no null check, so the constructor must have filled horizontalBookView.
        horizontalBookView.setTempletPresenter(templetPresenter);
        // Argument order differs: the horizontal view takes the section first and the book second,
        // and the vertical view takes them the other way round.
        horizontalBookView.bindData(templetInfo, subTempletInfo, gap, padding, position);
    }

    /**
     * Does nothing when the holder wraps another view. model can be null because ZtAdapter does
     * not filter null entries.
     */
    public void bindZt(TempletInfo templetInfo, SubTempletInfo model, int sectionIndex, int position) {
        if (ztView != null) {
            ztView.bindData(templetInfo, model, sectionIndex, position);
        }
    }

    public void bindVerticalBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo,
                                 FreeTempletPresenter templetPresenter, boolean compact, int gap, int padding, int position) {
        // Needs a holder built around a FreeSigleBooKViewV. compact, gap and padding come straight
        // from the grid adapters' fields.
        verticalBookView.setTempletPresenter(templetPresenter);
        verticalBookView.bindData(subTempletInfo, templetInfo, compact, gap, padding, position);
    }

    public void bindMoreTitle(TempletInfo templetInfo) {
        moreTitleView.setTemplet(templetInfo);
    }



    public void bindLoadMore(TempletInfo templetInfo) {
        if (loadMoreView != null) {
            loadMoreView.setTemplet(templetInfo);
        }
    }


    public void bindEmpty(TempletInfo templetInfo) {
        // No null guard, unlike bindLoadMore and bindDb.
        emptyView.setTemplet(templetInfo);
    }

    /**
     * sectionIndex is DbAdapter's position, which is 0 since that adapter has a single row.
     */
    public void bindDb(TempletInfo temp, int style, int sectionIndex) {
        if (dbView != null) {
            dbView.bindData(temp, style, sectionIndex);
        }
    }
}
