/*
 * Shows a category screen under a search bar: setup embeds a category child fragment seeded with
 * the fixed top-level category, and makes the bar open the search-history screen when tapped.
 */
package com.miremex.commodity.main;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.R;
import com.miremex.commodity.search.category_fragments.CatChildFragment;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.util.ChildAppUtil;
import com.miremex.common.util.UIHelper;

public class SearchAndCatChildFragment extends BaseFragmentV2 {

    /**
     * Taken from static constants, so every instance shows the same parent category.
     */
    String parentUrl = ChildAppUtil.Cat.Url;
    String parentName = ChildAppUtil.Cat.Name;

    @InjectView(R.id.keyword_tv_searchbar)
    TextView keyword_tv;

    @InjectView(R.id.search_bar_layout_merge)
    LinearLayout search_bar_layout;

    CatChildFragment catChildFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_searchandcatchild;
    }

    @Override
    protected void initViewsAndEvents() {

        catChildFragment = new CatChildFragment();
        catChildFragment.setData(parentUrl,parentName);

        // The child goes into the viewMain container; commit is asynchronous, so it attaches after
        // this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.viewMain,catChildFragment).show(catChildFragment).commit();

        keyword_tv.setEnabled(false);

        search_bar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so it must hold one when the bar is tapped.
                UIHelper.showSearchHistoryActivityV2(((Activity)mContext),"");
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
