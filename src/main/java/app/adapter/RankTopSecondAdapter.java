package app.adapter;

import android.content.Context;

import com.tormedex.bean.RankTopResBeanInfo;

/**
 * The rank list at the side of the rank tab's pages: the ranks of one group, the chosen one
 * highlighted (RankTopLeftAdapter with a listener named as the rank tab calls it).
 */
public class RankTopSecondAdapter extends RankTopLeftAdapter {

    public interface OnItemClickListener {
        void onItemClick(RankTopResBeanInfo.RandSecondBean bean);
    }

    public RankTopSecondAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setListener(new OnTopItemClickListener() {
            @Override
            public void onSecondItemClick(RankTopResBeanInfo.RandSecondBean bean) {
                listener.onItemClick(bean);
            }
        });
    }
}
