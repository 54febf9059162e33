/*
 * Builds a two-level screen whose layout, title view and inner content fragment are all chosen
 * from the style name returned by ScreenUtils.getStyleName(). inflate picks the outer layout, and
 * initData then places a style-specific child fragment into R.id.fragment_container inside it.
 * Every style's layout must therefore contain that container id. initView stores the view that
 * getTitleView hands back to the base class, and onResume reapplies the status bar color each time
 * the fragment returns to the foreground.
 */
package app.home.fragment;

import app.util.DeviceUtils;
import app.util.ScreenUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.MainTypeContentFragment;
import app.fragment.MainTypeStyle2Fragment;

import com.yj.xskd.R;

public class MainTypeFragment extends BaseChannelFragment {


    public View titleView;


    @Override
    public View getTitleView() {
        View returnView;
        String styleName = ScreenUtils.getStyleName();
        // Both branches return the same field, so the style name has no effect here. The result is
        // whatever initView stored, and is null until initView has run.
        switch (styleName) {
            case "style1":
                returnView = titleView;
                break;
            default:
                returnView = titleView;
                break;
        }
        return returnView;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String styleName = ScreenUtils.getStyleName();
        // A null style name makes this string switch throw a NullPointerException. Unrecognised
        // names fall through to the style1 layout.
        switch (styleName) {
            case "style1":
                return inflater.inflate(R.layout.fragment_main_type_style1, container, false);
            case "style2":
                return inflater.inflate(R.layout.fragment_type_style2, container, false);
            // style3 reuses the style2 layout and differs only in the child fragment chosen in
            // initData.
            case "style3":
                return inflater.inflate(R.layout.fragment_type_style2, container, false);
            default:
                return inflater.inflate(R.layout.fragment_main_type_style1, container, false);
        }
    }

    @Override
    public void initData(View view) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        if (fragmentTransaction != null) {
            String styleName = ScreenUtils.getStyleName();
            switch (styleName) {
                case "style1":
                    // The fully qualified name is needed because app.fragment.MainTypeFragment
                    // shares its simple name with this class. commitAllowingStateLoss still
                    // commits after the state has been saved, at the cost of the change not being
                    // restored.
                    fragmentTransaction.replace(R.id.fragment_container, new app.fragment.MainTypeFragment()).commitAllowingStateLoss();
                    break;
                case "style2":
                    fragmentTransaction.replace(R.id.fragment_container, new MainTypeStyle2Fragment()).commitAllowingStateLoss();
                    break;
                case "style3":
                    fragmentTransaction.replace(R.id.fragment_container, new MainTypeContentFragment()).commitAllowingStateLoss();
                    break;
                default:
                    fragmentTransaction.replace(R.id.fragment_container, new app.fragment.MainTypeFragment()).commitAllowingStateLoss();
                    break;
            }

        }

    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.title_view);
        // On tablets the content container stands in as the title view, replacing the title_view
        // lookup.
        if (DeviceUtils.isTablet()) {
            titleView = view.findViewById(R.id.fragment_container);
        }

    }

    @Override
    public void setListener(View view) {

    }

    @Override
    public String getTagName() {
        return "MainTypeFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor();
    }
}
