package templet;

import android.view.View;

/**
 * The view holder of a TempletAdapter page: the page's view and the type it was made for.
 */
public class TempletAdapterBase {
    public final View itemView;
    int viewType;

    public TempletAdapterBase(View itemView) {
        this.itemView = itemView;
    }
}
