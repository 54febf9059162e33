package store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;

/**
 * A book templet made of a title, some books as rows (Sj3View) and the rest as a grid of covers.
 * sj4 shows four rows and no grid; the other sj templets of this kind (Type32 to Type35) differ in
 * their rows and grid.
 */
public class Type31TempletBuilder {
    private final Context context;
    private final ChannelPresenter callback;
    private final int position;
    private final int card;
    private final int rows;
    /** BookGridAdapter layout of the books after the rows: 1 three columns, 2 four small, 3 sj9; 0 none. */
    private final int gridLayout;

    public Type31TempletBuilder(Context context, ChannelPresenter callback, int position) {
        this(context, callback, position, 31, 4, 0);
    }

    protected Type31TempletBuilder(Context context, ChannelPresenter callback, int position, int card, int rows, int gridLayout) {
        this.context = context;
        this.callback = callback;
        this.position = position;
        this.card = card;
        this.rows = rows;
        this.gridLayout = gridLayout;
    }

    /**
     * Adds the templet's sections; a templet without books adds nothing.
     */
    public void buildItems(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        if (templet == null || templet.items == null || templet.items.isEmpty()) {
            return;
        }
        int size = templet.items.size();
        adapters.add(new MoreTitleAdapter(templet, callback, context, card, 1001));
        int rowCount = Math.min(rows, size);
        if (rowCount > 0) {
            adapters.add(new BookRowAdapter(context, callback, templet, DensityUtils.dip2px(context, 21), card, rowCount, 1, position));
        }
        if (gridLayout > 0 && size > rowCount) {
            BookGridAdapter grid = new BookGridAdapter(context, callback, templet, false, card, gridLayout, position);
            grid.setItems(templet.items.subList(rowCount, size), false);
            adapters.add(grid);
        }
    }
}
