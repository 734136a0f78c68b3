/*
 * Shows a parent category name as a header, with one TextView below it for each entry of the
 * shared ChildAppUtil.TabTitles arrays. Each TextView's tag is set to the matching url so that a
 * later handler can read it with getTag(). setData must be called before the view is created,
 * because initViewsAndEvents reads the name then; without it the header is empty. The visibility
 * hooks do nothing.
 */
package com.miremex.commodity.search.category_fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.R;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.util.ChildAppUtil;

/**
 * A parent category's name over its child categories, this child app's ChildAppUtil.TabTitles; each
 * child's view is tagged with its url.
 */
public class CatChildFragment extends BaseFragmentV2 {

    String parentUrl;
    String parentName;

    @InjectView(R.id.cat_parent_name)
    TextView parentName_tv;

    @InjectView(R.id.cat_children)
    LinearLayout children_layout;

    public void setData(String parentUrl, String parentName) {
        this.parentUrl = parentUrl;
        this.parentName = parentName;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_catchild;
    }

    @Override
    protected void initViewsAndEvents() {
        parentName_tv.setText(parentName);
        // catUrls is read with catNames' bounds, so it must be at least as long. AppTest expects
        // four entries here, the first with a null tag.
        for (int i = 0; i < ChildAppUtil.TabTitles.catNames.length; i++) {
            // mContext was set by BaseFragmentV2 just before this method was called.
            TextView child = new TextView(mContext);
            child.setText(ChildAppUtil.TabTitles.catNames[i]);
            child.setTag(ChildAppUtil.TabTitles.catUrls[i]);
            children_layout.addView(child);
        }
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
