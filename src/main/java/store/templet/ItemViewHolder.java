/*
 * Wraps one store item view and hands it binding data through one method per view kind. Each
 * method checks the wrapped view's class and passes its arguments on only when it matches. A
 * mismatch binds nothing and raises no error, so an adapter must create the view kind whose bind
 * method it calls. Some methods first give the view a ChannelPresenter, and the db0 method also
 * installs a click handler that logs the tap and opens the book.
 */
package store.templet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.PageView.PageState;
import com.tormedex.view.store.Db1View;
import com.tormedex.view.store.LD0View;
import com.tormedex.view.store.ModuleItemView;
import com.tormedex.view.store.Phb1ItemView;
import com.tormedex.view.store.Phb1TitleView;
import com.tormedex.view.store.PhbView;
import com.tormedex.view.store.Pw1View;
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.SigleBooKViewVSj9;
import com.tormedex.view.store.SigleBooKViewVSmall;
import com.tormedex.view.store.SigleSmallBooKViewH;
import com.tormedex.view.store.Sj12View;
import com.tormedex.view.store.Sj13View;
import com.tormedex.view.store.Sj3View;
import com.tormedex.view.store.SjMoreTitleView;
import com.tormedex.view.store.VipStoreView;
import com.tormedex.view.store.Xm0HTView;
import com.tormedex.view.store.XmTitleView;
import com.tormedex.view.store.ZT01View;
import com.tormedex.view.store.ZT6View;
import com.tormedex.view.store.Zs0View;
import com.tormedex.view.store.Zt02View;
import com.tormedex.view.store.Zt03View;
import com.tormedex.view.store.Zt5View;

import app.presenter.ChannelPresenter;

/**
 * Holds one store item view. Each bind method fills the view it is for and does nothing when
 * the holder wraps another kind of view, so a section's view type must match its bind call.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * itemView is the store view made by an adapter's onCreateViewHolder; the holder keeps no
     * other state of its own.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The presenter is set before bindData runs, so the view already has it while it fills itself;
     * the remaining arguments pass on in the same order.
     */
    public void bindSigleBookV(SubTempletInfo subTemplet, TempletInfo templet, ChannelPresenter presenter, boolean useSecondAction,
                               int channel, int listPosition, int position) {
        if (itemView instanceof SigleBooKViewV) {
            SigleBooKViewV view = (SigleBooKViewV) itemView;
            view.setTempletPresenter(presenter);
            view.bindData(subTemplet, templet, useSecondAction, channel, listPosition, position);
        }
    }

    /**
     * Same steps as bindSigleBookV, but only for a SigleBooKViewVSj9 holder.
     */
    public void bindSigleBookVSj9(SubTempletInfo subTemplet, TempletInfo templet, ChannelPresenter presenter, boolean useSecondAction,
                                  int channel, int listPosition, int position) {
        if (itemView instanceof SigleBooKViewVSj9) {
            SigleBooKViewVSj9 view = (SigleBooKViewVSj9) itemView;
            view.setTempletPresenter(presenter);
            view.bindData(subTemplet, templet, useSecondAction, channel, listPosition, position);
        }
    }

    /**
     * Sets the presenter, then binds; gridMode, sourceType and indexInList pass to bindData
     * unchanged and in this order.
     */
    public void bindSigleBookVSmall(SubTempletInfo subTemplet, TempletInfo templet, ChannelPresenter presenter, boolean gridMode,
                                    int sourceType, int indexInList, int position) {
        if (itemView instanceof SigleBooKViewVSmall) {
            SigleBooKViewVSmall view = (SigleBooKViewVSmall) itemView;
            view.setTempletPresenter(presenter);
            view.bindData(subTemplet, templet, gridMode, sourceType, indexInList, position);
        }
    }

    /**
     * Unlike the setter-based binders here, Sj3View takes the presenter and rowSpace as bindData
     * arguments.
     */
    public void bindSj3(SubTempletInfo subTemplet, TempletInfo templet, ChannelPresenter presenter, int rowSpace, int position, int templetIndex) {
        if (itemView instanceof Sj3View) {
            ((Sj3View) itemView).bindData(subTemplet, templet, presenter, rowSpace, position, templetIndex);
        }
    }

    /**
     * The view's bindData takes the templet before the subtemplet, the reverse of this method's
     * parameter order.
     */
    public void bindSigleSmallBookH(SubTempletInfo subTemplet, TempletInfo templet, ChannelPresenter presenter, int sourceType, int position,
                                    int templetIndex) {
        if (itemView instanceof SigleSmallBooKViewH) {
            SigleSmallBooKViewH view = (SigleSmallBooKViewH) itemView;
            view.setTempletPresenter(presenter);
            view.bindData(templet, subTemplet, sourceType, position, templetIndex);
        }
    }

    /** A book of a db0 templet, as a row with cover, title and intro; tapping it opens the book. */
    public void bindDb0(final SubTempletInfo subTemplet, final TempletInfo templet, final ChannelPresenter presenter, final int position,
                        final int templetIndex) {
        // Both the data and the click handler are set on every bind. A recycled row therefore
        // drops the handler of the book it showed before, and the new handler captures this bind's
        // subtemplet, position and templetIndex.
        if (itemView instanceof CommenSingleBookView) {
            CommenSingleBookView view = (CommenSingleBookView) itemView;
            view.bindData(templet, subTemplet, position, templetIndex);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both log calls run before openBook, so the tap is recorded before the book
                    // is opened.
                    presenter.logBookClick(templetIndex, 1006, templet, subTemplet.id);
                    presenter.logClick(templet, templetIndex, subTemplet, position, "");
                    presenter.openBook(subTemplet);
                }
            });
        }
    }

    /**
     * Takes the templet before the subtemplet, the order BannerAdapter passes them in.
     */
    public void bindSj12(TempletInfo templet, SubTempletInfo subTemplet, int position, int templetIndex) {
        if (itemView instanceof Sj12View) {
            ((Sj12View) itemView).bindData(templet, subTemplet, position, templetIndex);
        }
    }

    /**
     * Db1View binds from the whole templet; there is no subtemplet argument, only the templet's
     * index and the position.
     */
    public void bindDb1(TempletInfo templet, int templetIndex, int position) {
        if (itemView instanceof Db1View) {
            ((Db1View) itemView).bind(templet, templetIndex, position);
        }
    }

    /**
     * ModuleItemView gets the presenter as its first bind argument, ahead of the subtemplet.
     */
    public void bindModuleItem(SubTempletInfo subTemplet, ChannelPresenter presenter, TempletInfo templet, int position, int templetIndex) {
        if (itemView instanceof ModuleItemView) {
            ((ModuleItemView) itemView).bind(presenter, subTemplet, templet, position, templetIndex);
        }
    }

    public void bindMoreTitle(TempletInfo templet, int position, int column) {
        // A null templet binds nothing, just as a view of another kind does; most binders here
        // pass the templet on without a null check.
        if (itemView instanceof SjMoreTitleView && templet != null) {
            ((SjMoreTitleView) itemView).bind(templet, position, column);
        }
    }

    /**
     * Only the page state is passed; this view takes no templet data.
     */
    public void bindPageState(PageState state) {
        if (itemView instanceof LD0View) {
            ((LD0View) itemView).bindPageState(state);
        }
    }

    /**
     * Passes templet, subtemplet, position and templet index straight to the view, in that order.
     */
    public void bindPhb1Item(TempletInfo templet, SubTempletInfo subTemplet, int position, int templetIndex) {
        if (itemView instanceof Phb1ItemView) {
            ((Phb1ItemView) itemView).bind(templet, subTemplet, position, templetIndex);
        }
    }

    /**
     * The delegate from Phb1TempletBuilder goes to the view unchanged, with the templet and its
     * index.
     */
    public void bindPhb1Title(TempletInfo templet, Phb1TempletBuilder.Phb1TitleDelegate delegate, int templetIndex) {
        if (itemView instanceof Phb1TitleView) {
            ((Phb1TitleView) itemView).bind(templet, delegate, templetIndex);
        }
    }

    /**
     * PhbView binds from the templet alone, with no position or index.
     */
    public void bindPhb(TempletInfo templet) {
        if (itemView instanceof PhbView) {
            ((PhbView) itemView).bind(templet);
        }
    }

    /**
     * Like bindPhb, only the templet is passed.
     */
    public void bindPw1(TempletInfo templet) {
        if (itemView instanceof Pw1View) {
            ((Pw1View) itemView).bind(templet);
        }
    }

    /**
     * Sj13View gets the templet and its index but no position.
     */
    public void bindSj13View(TempletInfo templet, int templetIndex) {
        if (itemView instanceof Sj13View) {
            ((Sj13View) itemView).bind(templet, templetIndex);
        }
    }

    /**
     * The member card; it reads the user's membership from the stored profile, and when loading
     * (after a VIP purchase) reads the user again from the server.
     */
    public void bindVipStoreView(TempletInfo templet, boolean loading, ChannelPresenter presenter) {
        if (itemView instanceof VipStoreView) {
            VipStoreView view = (VipStoreView) itemView;
            view.setTempletPresenter(presenter);
            // The stored profile is shown first. refreshUser, which is handed the view, follows
            // only when loading is true, so an ordinary rebind skips it.
            view.bindUserInfo();
            if (loading) {
                presenter.refreshUser(view);
            }
        }
    }

    public void bindXmTitle(TempletInfo templet, int position, int column) {
        // Unlike bindMoreTitle, a null templet is passed on without a check.
        if (itemView instanceof XmTitleView) {
            ((XmTitleView) itemView).bind(templet, position, column);
        }
    }

    public void bindXm0Title(TempletInfo templet, Xm0TempletBuilder.Xm0HTDelegate delegate) {
        // As in bindMoreTitle, a null templet is skipped; the delegate from Xm0TempletBuilder is
        // passed through unchanged.
        if (itemView instanceof Xm0HTView && templet != null) {
            ((Xm0HTView) itemView).bind(templet, delegate);
        }
    }

    /**
     * Here templetIndex comes before position, the reverse of the Zt binders below.
     */
    public void bindZs0Item(TempletInfo templet, SubTempletInfo subTemplet, int templetIndex, int position) {
        if (itemView instanceof Zs0View) {
            ((Zs0View) itemView).bind(templet, subTemplet, templetIndex, position);
        }
    }

    /**
     * Position comes before templetIndex, the reverse of bindZs0Item.
     */
    public void bindZt5(TempletInfo templet, int position, int templetIndex) {
        if (itemView instanceof Zt5View) {
            ((Zt5View) itemView).bind(templet, position, templetIndex);
        }
    }

    public void bindZt6(TempletInfo templet, int position, int templetIndex) {
        if (itemView instanceof ZT6View) {
            ((ZT6View) itemView).bind(templet, position, templetIndex);
        }
    }

    /**
     * TopicGridAdapter picks bindZt01, bindZt02 or bindZt03 from its column count, the same value
     * that picks the view it creates, so these checks match.
     */
    public void bindZt01(TempletInfo templet, SubTempletInfo subTemplet, int position, int templetIndex) {
        if (itemView instanceof ZT01View) {
            ((ZT01View) itemView).bindData(templet, subTemplet, position, templetIndex);
        }
    }

    public void bindZt02(TempletInfo templet, SubTempletInfo subTemplet, int position, int templetIndex) {
        if (itemView instanceof Zt02View) {
            ((Zt02View) itemView).bindData(templet, subTemplet, position, templetIndex);
        }
    }

    public void bindZt03(TempletInfo templet, SubTempletInfo subTemplet, int position, int templetIndex) {
        if (itemView instanceof Zt03View) {
            ((Zt03View) itemView).bindData(templet, subTemplet, position, templetIndex);
        }
    }
}
