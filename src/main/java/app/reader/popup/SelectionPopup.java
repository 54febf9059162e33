/*
 * Shows a bubble menu with line, share, copy and note entries next to text chosen in the reader,
 * and forwards the tapped entry to the ReaderListener. Callers open it either with a glyph range
 * the user has just picked (mode 1) or with an existing DzSelection (mode 2). Each path first
 * dismisses an open popup, shows or hides the share entry according to the listener's share
 * support, measures again, sets the mode and places the bubble. On a tap the popup closes, and
 * notifyPopClick turns the view id into an action code, taking text and range from the live
 * selection in mode 1 or from the stored selection in mode 2.
 */
package app.reader.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dz.reader.R;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.widget.BubbleLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listener.ReaderListener;
import reader.CharGlyph;

public class SelectionPopup extends PopupWindow implements View.OnClickListener {
    public ReaderView readerView;
    public BubbleLinearLayout bubbleLayout;
    /**
     * Measured natural size of the bubble, refreshed by measureView and used to place it.
     */
    public int popupWidth, popupHeight;

    // 1: picked chars, 2: an existing selection
    public int mode;
    public TextView lineText, shareText;
    public ImageView shareImage;
    /**
     * Only showForSelection stores this, and the mode 2 click path reads it.
     */
    public DzSelection selection;

    public SelectionPopup(ReaderView readerView) {
        super(readerView.getContext());
        this.readerView = readerView;

        bubbleLayout = (BubbleLinearLayout) LayoutInflater.from(readerView.getContext()).inflate(R.layout.pop_select, null);
        measureView(bubbleLayout);

        setContentView(bubbleLayout);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        lineText = (TextView) bubbleLayout.findViewById(R.id.textView_line);
        shareText = (TextView) bubbleLayout.findViewById(R.id.textView_share);
        shareImage = (ImageView) bubbleLayout.findViewById(R.id.imageView_share);
        lineText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        bubbleLayout.findViewById(R.id.textView_copy).setOnClickListener(this);
        bubbleLayout.findViewById(R.id.textView_note).setOnClickListener(this);
    }

    public final void updateMenuText(int mode) {
        this.mode = mode;
        // Mode 2 puts the reader_popup_menu_clear string on the line entry, and any other mode
        // shows the line label.
        if (mode != 2) {
            lineText.setText(readerView.getContext().getResources().getString(R.string.reader_popup_menu_line));
        } else {
            lineText.setText(readerView.getContext().getResources().getString(R.string.reader_popup_menu_clear));
        }
    }

    public final void measureView(View view) {
        if (view == null) return;
        // A zero-size UNSPECIFIED spec lets the view take its natural size with no limit from a
        // parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    public final void showAtSelectionRange(CharGlyph start, CharGlyph end) {
        if (start == null || end == null) return;
        // The bubble is centred across the reader view: a width of 1080 and popupWidth 400 give x
        // = 340.
        int x = (readerView.getViewWidth() - popupWidth) / 2;
        // The bubble goes below the end glyph while 1.5 popup heights still fit. With popupHeight
        // 100, end.bottom 1700 and a view height of 1920, 1850 < 1920, so it sits at y 1700
        // without the down arrow.
        if (end.bottom + popupHeight * 1.5f < readerView.getViewHeight()) {
            this.bubbleLayout.setArrowDown(false);
            showAtLocation(readerView.getMainView(), Gravity.NO_GRAVITY, x, (int) end.bottom);
        } else {
            // Otherwise it goes above the start glyph if that leaves room for 1.5 heights, raised
            // by one popup height so that its bottom meets the glyph top. When neither fits, it is
            // placed at half the view height.
            if (start.top - popupHeight * 1.5f > 0) {
                this.bubbleLayout.setArrowDown(true);
                showAtLocation(readerView.getMainView(), Gravity.NO_GRAVITY, x, (int) (start.top - popupHeight));
            } else {
                this.bubbleLayout.setArrowDown(false);
                showAtLocation(readerView.getMainView(), Gravity.NO_GRAVITY, x, readerView.getViewHeight() / 2);
            }
        }
    }

    public void showForSelection(DzSelection selection) {
        this.selection = selection;

        if (isShowing()) {
            dismiss();
        }

        // Showing or hiding the share entries changes the bubble's size, so it is measured again
        // before placement.
        if(readerView.getReaderListener().getShareSupport()){
            shareImage.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.VISIBLE);
            measureView(bubbleLayout);
        }else{
            shareImage.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            measureView(bubbleLayout);
        }
        updateMenuText(2);
        CharGlyph chars[] = readerView.getSelectionChars(this.selection);
        // Only the first two array entries are used, as the start and end glyph.
        showAtSelectionRange(chars[0], chars[1]);
    }

    public void showAtCharRange(CharGlyph start, CharGlyph end) {
        if (isShowing()) {
            dismiss();
        }

        if(readerView.getReaderListener().getShareSupport()){
            shareImage.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.VISIBLE);
            measureView(bubbleLayout);
        }else{
            shareImage.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            measureView(bubbleLayout);
        }

        updateMenuText(1);
        showAtSelectionRange(start, end);
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The popup closes on every tap, even when the branch below finds nothing to report.
        dismiss();
        int id = v.getId();
        if (mode != 1)
        {
            AkDocInfo doc = readerView.getDocument();
            if (doc == null) {
                // Each early return still reports the click to analytics, so every tap is tracked
                // once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            DzSelection sel = this.selection;
            if (sel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            notifyPopClick(id, doc, sel.text, sel.tag, sel.start, sel.end);
        }
        else
        {
            List<CharGlyph> chars = readerView.getSelectedChars();
            if (chars.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            CharGlyph startChar = chars.get(0);
            CharGlyph endChar = chars.get(chars.size() - 1);

            // The picked glyphs' text is joined in list order, the time values of the first and
            // last glyph become the range, and the tag is empty.
            StringBuilder sb = new StringBuilder();
            for (CharGlyph cg : chars) cg.appendTo(sb);

            notifyPopClick(id, readerView.getDocument(), sb.toString(), "", startChar.time, endChar.time);
            // The picked text is cleared only after the listener has been notified.
            readerView.clearSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void notifyPopClick(int id, AkDocInfo doc, String text, String tag, long start, long end)
    {
        ReaderListener listener = readerView.getReaderListener();
        if (listener != null)
        {
            if (id == R.id.textView_line)
                listener.onPopClick(doc, text, tag, start, end, mode == 1 ? 1 : 5);
            else if(id == R.id.textView_share){
                listener.onPopClick(doc, text, tag, start, end, 2);
            } else if (id == R.id.textView_copy)
                listener.onPopClick(doc, text, tag, start, end, 3);
            else if (id == R.id.textView_note)
                listener.onPopClick(doc, text, tag, start, end, 4);
        }
    }

}
