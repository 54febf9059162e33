/*
 * Feeds a ViewPager with fragments built from ChannelPagerItem entries. It keeps a weak reference
 * to each live fragment, keyed by position, so getFragment can reach it. instantiateItem records
 * the reference and may call a hook on channel page or tab fragments. destroyItem calls the
 * matching hook before dropping the reference. Item ids mix in the page title and the entry id, so
 * a changed entry at a position gets a different id.
 */
package store.templet;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.channel.ChannelPageFragment;
import app.channel.ChannelTabFragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class TempletPagerAdapter extends FragmentPagerAdapter {

    public final FragmentPagerItems pagerItems;

    /**
     * Weak references leave the fragments owned by the FragmentManager, so an entry can read null
     * once its fragment is gone.
     */
    public final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public TempletPagerAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        super(fragmentManager);
        pagerItems = pages;
        fragmentRefs = new SparseArrayCompat<>(pages.size());
    }

    public ChannelPagerItem getTemplet(int index) {
        // Every entry in pagerItems must be a ChannelPagerItem, or this cast throws
        // ClassCastException.
        return (ChannelPagerItem) pagerItems.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is looked up before its reference is removed below, so the hook can still
        // reach it.
        Fragment fragment = getFragment(position);
        if (fragment != null) {
            if (fragment instanceof ChannelPageFragment) {
                ChannelPageFragment f = (ChannelPageFragment) fragment;
                f.resumeVisibleItems();
            } else if (fragment instanceof ChannelTabFragment) {
                ChannelTabFragment f = (ChannelTabFragment) fragment;
                f.onPageDestroyed();
            }
        }
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getTemplet(position).instantiate(pagerItems.getContext(), position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to name and find the fragment it keeps for a page, and
        // its default id is the position. For example, position 2 with title "A" (hash 65) and
        // entry id 7 gives 2 + 65 + 7 = 74.
        return super.getItemId(position) + getPageTitle(position).hashCode() + getTemplet(position).id;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTemplet(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds for this page's id, or else
        // a new one from getItem.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment fragment = (Fragment) obj;
            if (fragment instanceof ChannelPageFragment) {
                ChannelPageFragment f = (ChannelPageFragment) fragment;
                if (f.isScrollPaused) {
                    f.pauseVisibleItems();
                }
            } else if (fragment instanceof ChannelTabFragment) {
                ChannelTabFragment f = (ChannelTabFragment) fragment;
                if (f.notifyOnInstantiate) {
                    f.onPageInstantiated();
                }
            }
            // keep a weak reference so the fragment can be looked up by position later
            fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
        }
        return obj;
    }

    public Fragment getFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }
}
