/*
 * Presents a list of book blocks in a window anchored at the bottom and sized to the screen width,
 * and reports the tapped block to an OnBlockClickListener. The owner fills the list through
 * updateBlocks and registers a callback with setBlockClickListener. A row tap marks that row
 * checked in the adapter, closes the dialog, then calls back with the adapter's item for that row.
 * initView must run before initData and setListener, since both use the views it looks up, and
 * updateBlocks needs the adapter that initData creates.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseDialog;
import app.util.FeatureSwitch;

import com.tormedex.activity.detail.BookDetailChapterSelectorAdapter;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

public class ChapterSelectDialog extends BaseDialog {
    public TextView cancelText;
    public BookDetailChapterSelectorAdapter adapter;
    public OnBlockClickListener listener;
    public ListView chapterList;
    public Context context;

    public ChapterSelectDialog(Context context) {
        super(context, R.style.dialog_normal);
        this.context = context;
        setContentView(R.layout.dz_book_detail_chapter_select);

        Window window = getWindow();
        // getWindow can return null, and then the width, gravity and animation settings are
        // skipped.
        if(null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = FeatureSwitch.getScreenWidth(context);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_quit_enter_exit);
        }
       
        setProperty(1, 1);
    }

    /**
     * Needs the adapter built in initData, so it must be called after that.
     */
    public void updateBlocks(List<BookInfoResBeanInfo.BlockBean> blocks) {
        adapter.resetData(blocks);
    }

    @Override
    public void initData() {
        adapter = new BookDetailChapterSelectorAdapter(context);
        chapterList.setAdapter(adapter);
    }

    @Override
    public void initView() {
        chapterList = (ListView) findViewById(R.id.chapter_list);
        cancelText = (TextView) findViewById(R.id.tv_chapter_cancel);
    }

    public void setBlockClickListener(OnBlockClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener() {
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checked state is set before dismissing, and with no listener registered the
                // tap only marks the row and closes the dialog.
                adapter.setChecked(position);
                dismiss();
                if (listener != null) {
                    listener.onBlockClick(adapter.getItem(position));
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnBlockClickListener {
        void onBlockClick(BookInfoResBeanInfo.BlockBean block);
    }
}
