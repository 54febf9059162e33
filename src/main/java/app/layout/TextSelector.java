/*
 * Keeps a glyph selection on a ReaderView in step with touch gestures and draws it. selectedItems
 * holds the selected glyphs in order, and the two handles follow its first and last glyph after
 * each refresh. selectedStart is the fixed anchor from which view.getCharsBetween rebuilds the
 * range while a finger moves. A long press selects one glyph and sets the anchor, onMove or onDrag
 * extend the range, and onActionUp or onLongPress open the lazily created SelectionPopup for it; a
 * tap, or a release without an anchor, clears the selection.
 */
package app.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.Toast;

import com.tormedex.reader.model.DzSelection;

import java.util.ArrayList;
import java.util.List;

import reader.CharGlyph;
import reader.LayoutMetrics;
import app.util.DensityUtils;
import app.reader.popup.ReaderView;
import app.reader.popup.SelectionPopup;

public class TextSelector {
	public ReaderView view;
	public SelectionHandle endHandle, startHandle;
	public ArrayList<CharGlyph> selectedItems;
	public Paint selectionPaint, highlightPaint;

	public Vibrator vibrator;
	public CharGlyph selectedStart;
	public SelectionPopup popup;
	/**
	 * Set by onMove and reset by onLongPressStart, so onLongPress can tell whether the finger
	 * moved since the press began.
	 */
	public boolean moved;
    /**
     * One density-independent pixel converted to pixels and passed to both handles.
     */
    public int onePx;
	public TextSelector(ReaderView travel) {
		this.view = travel;
        vibrator = (Vibrator) travel.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		selectedItems = new ArrayList<CharGlyph>();
        onePx = DensityUtils.dip2px(travel.getContext(), 1);
        startHandle = new SelectionHandle(onePx, true);
        endHandle = new SelectionHandle(onePx, false);
		LayoutMetrics para =  new LayoutMetrics(travel.getContext(), travel.getViewWidth(), travel.getViewHeight());
		selectionPaint = new Paint();
		selectionPaint.setColor(para.accentColor);
		selectionPaint.setAntiAlias(true);
		selectionPaint.setStyle(Paint.Style.FILL);
		highlightPaint = new Paint();
		highlightPaint.setColor(para.shadowColor);
		highlightPaint.setAntiAlias(true);
		highlightPaint.setStyle(Paint.Style.FILL);
	}

	public void drawSelection(Canvas canvas) {
		// Glyph rectangles are filled with the shadow colour and the handles are drawn in the
		// accent colour; nothing is drawn for an empty selection.
		if (selectedItems.size() > 0) {
			for (CharGlyph item : selectedItems) {
				// 图片不需要高亮
				if (item.type == 12 || item.type == 11)
					continue;
				canvas.drawRect(item.x, item.top,
						item.getRight(), item.top + item.height,
						highlightPaint);
			}
			startHandle.draw(canvas, selectionPaint);
			endHandle.draw(canvas, selectionPaint);
		}
	}

	public void refresh() {
		// Handles move only when something is selected; on an empty selection they are left
		// untouched, and drawSelection does not draw them.
		if (selectedItems.size() > 0) {
			startHandle.setGlyph(selectedItems.get(0));
			endHandle.setGlyph(selectedItems.get(selectedItems.size() - 1));
		}
		view.postInvalidate();
	}

	/**
	 * Pressing a handle anchors the opposite end: touching the start handle anchors at the end
	 * glyph, so the drag moves the start. A press anywhere else clears the anchor.
	 */
	public CharGlyph selectAt(int x, int y) {
		if (getSelectedCount() > 0 && startHandle.contains(x, y)) {
		    selectedStart = endHandle.getGlyph();
		} else if (getSelectedCount() > 0 && endHandle.contains(x, y)) {
			selectedStart = startHandle.getGlyph();
		} else {
			selectedStart = null;
		}
		return selectedStart;
	}

	public boolean onTouchDown(MotionEvent event, int x, int y) {
        if(isPopupShowing())
            dismissPopup();

		// 判断是否按在选择把手上
		selectAt(x, y);
		// The press is consumed when a handle was hit or any selection exists.
		return selectedStart != null || getSelectedCount() != 0;
	}

	/**
	 * @return 是否被选择
	 */
	public boolean onDrag(MotionEvent event, int x, int y) {
		// While anchored, the range is rebuilt from the raw event coordinates, and true is
		// returned even if the view yields no glyphs.
		if (selectedStart != null) {
			// 选择所有反白的字符
			int eventX = (int) event.getX();
			int eventY = (int) event.getY();
			List<CharGlyph> items = view.getCharsBetween(selectedStart,
					eventX, eventY);
			if (items != null)
				setSelectedItems(items);
			return true;
		} else 
			return getSelectedCount() == 0 ? false : true;
	}

	/**
	 * Leading separators are removed from the passed list itself before it is copied, so a list
	 * holding only separators empties the selection.
	 */
	public synchronized void setSelectedItems(List<CharGlyph> items) {
		selectedItems.clear();
        CharGlyph glyph = null;
        if(items.size()>0)
            glyph = items.get(0);
        while(glyph !=null && glyph.isSeparator()){
            items.remove(glyph);
            if(items.size()>0)
                glyph = items.get(0);
            else
                glyph = null;
        }
		selectedItems.addAll(items);
		refresh();
	}

	public void clearPressed() {
		selectedStart = null;
	}

	public boolean hasSelection() {
		return isPopupShowing() || getSelectedCount() > 0;
	}

	public boolean onActionUp(MotionEvent event, int x, int y) {
		// With an anchor, release shows the popup, either for the selection the view builds from
		// the handle glyphs or, if it builds none, for the bare glyph range. Without handle glyphs
		// the selection is cleared instead. Without an anchor, any existing selection is cleared
		// and the event is consumed.
		if (selectedStart != null) {
			CharGlyph start = getStartItem();
			CharGlyph end = getEndItem();
			if (start != null && end != null) {
				DzSelection selection = view.createSelection(start, end);
				if (selection != null)
					getMenu().showForSelection(selection);
                else
                    getMenu().showAtCharRange(start, end);
			} else {
                clearSelection();
            }
			clearPressed();
			return true;
		}
        else if(getSelectedCount() != 0){
            clearSelection();
            return true;
        }
		return false;
	}

	public void onMove(MotionEvent event, int x, int y) {
		// Set before the checks, so even an ignored move counts as movement.
		moved = true;
		if (!view.isSelectionActive()) {
			return;
		}
		// 根据拖动位置更新选择范围
		if (selectedStart == null)
			return;
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		List<CharGlyph> items = view.getCharsBetween(selectedStart, eventX, eventY);
		if (items != null)
			setSelectedItems(items);
	}
	@SuppressLint("MissingPermission")
    public void onLongPressStart(MotionEvent event, int x, int y) {
		moved = false;
		if (isPopupShowing())
			dismissPopup();
		// Outside selection mode, a long press only clears the current selection.
		if (view.isSelectionActive() == false) {
			clearSelection();
			return;
		}
		CharGlyph touchedItem = view.getCharAt(x, y);
		if (touchedItem != null) {
			// 选中此字符
			try {
                // Vibration failures are swallowed so they cannot stop the selection.
                if (vibrator != null)
                    vibrator.vibrate(100);
            } catch (Exception e) {}
			selectItem(touchedItem);
		}
	}

	public void onLongPress(MotionEvent event, int x, int y) {
		if (view.getLongPressEnabled() == false)
			return;
		if (view.isSelectionActive() == false) {
			Toast.makeText(view.getContext(), "该模式下不支持长按操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (getSelectedCount() == 0)
			return;
		// A press held without moving grows the single glyph into whatever
		// view.getCharsInSelection returns for it.
		if (getStartItem() != null && !moved) {
			List<CharGlyph> items = view.getCharsInSelection(getStartItem());
			if (items != null)
				setSelectedItems(items);
		}
		CharGlyph start = getStartItem();
		CharGlyph end = getEndItem();
		if (start != null && end != null) {
			DzSelection select = view.createSelection(start, end);
			if (select != null)
				getMenu().showForSelection(select);
			else
				getMenu().showAtCharRange(start, end);
		}
	}

	public List<CharGlyph> getSelectedItems() {
		return selectedItems;
	}

	public boolean onSingleTap(MotionEvent event, int x, int y) {
		// 如果选择范围正在显示，不抬起时点击空白隐藏。不拖动把手时，仅隐藏浮层。下次按下才能选择字符
		if (hasSelection()) {
			clearSelection();
			return true;
		}
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		CharGlyph itemAt = view.getCharAt(eventX, eventY);
		if (itemAt != null && view.isSelectionActive()) {
			// 点击图片
			if (itemAt.type == 11) {
                // The tapped glyph's rectangle and its text go to the reader listener.
                RectF rect = new RectF();
                rect.left = itemAt.x;
                rect.right = itemAt.getRight();
                rect.top = itemAt.top;
                rect.bottom = rect.top + itemAt.height;
                String ssrc = view.getCharText(itemAt);
                view.getReaderListener().onImageAreaClick(ssrc, rect);
                return true;
            } else if (itemAt.marked) {
				// A marked glyph reopens the popup for the stored selection that covers it; all
				// other taps return false.
				DzSelection select = view.getSelectionAt(itemAt);
				if (select != null) {
					getMenu().showForSelection(select);
					return true;
				}
			}
		}
        return false;
	}

	public synchronized void clearSelection() {
		if (isPopupShowing())
			dismissPopup();
		selectedItems.clear();
		refresh();
	}

	/**
	 * Starts a new one-glyph selection whose glyph is also the anchor, so a following move extends
	 * from it.
	 */
	public final synchronized void selectItem(CharGlyph touchedItem) {
		if(touchedItem == null)
			return;
		selectedItems.clear();
		selectedItems.add(touchedItem);
		selectedStart = touchedItem;
		refresh();
	}

	public CharGlyph getStartItem() {
		return startHandle.getGlyph();
	}

	public CharGlyph getEndItem() {
		return endHandle.getGlyph();
	}

	public int getSelectedCount() {
		return selectedItems.size();
	}

	public SelectionPopup getMenu() {
		// Created on first use and reused afterwards.
		if (popup == null) {
			popup = new SelectionPopup(view);
		}
		return popup;
	}

	public boolean isPopupShowing() {
		return popup != null && popup.isShowing();
	}

	public void dismissPopup() {
		if (popup != null )
			popup.dismiss();
	}
}
