package store.templet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

/**
 * A page of the store's channel pager: the channel's fragment with its arguments, and the
 * channel's id, which TempletPagerAdapter adds to the page's item id.
 */
public class ChannelPagerItem extends FragmentPagerItem {

    public final long id;

    protected ChannelPagerItem(CharSequence title, String className, Bundle args, long id) {
        super(title, DEFAULT_WIDTH, className, args);
        this.id = id;
    }

    public static ChannelPagerItem of(CharSequence title, Class<? extends Fragment> page, Bundle args, long id) {
        return new ChannelPagerItem(title, page.getName(), args, id);
    }
}
