package app.widget;

import android.content.Context;

/**
 * The pages of a tab pager (SmartTabLayout's FragmentPagerItems) together with the page to open
 * first: selectPosition, or -10 for the pager's own first page.
 */
public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems {
    public static final int NO_SELECTION = -10;

    public int selectPosition = NO_SELECTION;

    public FragmentPagerItems(Context context) {
        super(context);
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    /**
     * Builds the page list as SmartTabLayout's creator does, as this type.
     */
    public static class Creator extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.Creator {
        private final Context context;

        public Creator(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public FragmentPagerItems create() {
            FragmentPagerItems items = new FragmentPagerItems(context);
            items.addAll(super.create());
            return items;
        }
    }
}
