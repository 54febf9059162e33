/*
 * Splits a templet's items into a header, a grid of the first four items and a row adapter for the
 * rest. Nothing is added unless the templet has at least four items.
 */
package store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;
import com.alibaba.android.vlayout.DelegateAdapter;

public class MixedTempletBuilder {
    public Context context;
    public int position;
    public ChannelPresenter callback;
    public TempletInfo templet;

    public MixedTempletBuilder(Context context, ChannelPresenter callback, int position) {
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    public void buildItems(List<DelegateAdapter.Adapter> adapters, TempletInfo templet) {
        this.templet = templet;
        if (templet == null || templet.items == null) {
            return;
        }
        try {
            int count = templet.items.size();
            // With fewer than four items, nothing is added, not even the header.
            if (count < 4) {
                return;
            }
            // 1. 添加header
            adapters.add(new MoreTitleAdapter(templet, callback, context, 18, 1001));
            // 21 dp is converted to pixels for the row adapter's gap.
            int gapDimen = DensityUtils.dip2px(context, 21);
            // 2. 前四本书
            BookGridAdapter grid = new BookGridAdapter(context, callback, templet, false, 18, 3, position);
            grid.setItems(templet.items.subList(0, 4), false);
            adapters.add(grid);
            // Exactly four items stop after the header and the grid.
            if (count <= 4) {
                return;
            }
            // 3. 其余的书，最多三列
            int rowSize = Math.min(3, count - 4);
            BookRowAdapter row = new BookRowAdapter(context, callback, templet, gapDimen, 18, rowSize, 2, position);
            row.setItems(templet.items.subList(4, count), false);
            adapters.add(row);
        } catch (Exception e) {
        }

    }
}
