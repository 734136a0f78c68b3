/*
 * Robolectric tests of the app as launched. They cover the home screen and push registration, the
 * category page, the search bar's hand-off to the history screen, the history kept across
 * restarts, and the WeChat entry activity. Most start through StartApp.launch(), which resolves
 * the manifest's launcher, so they follow whatever activity the manifest names. Push results are
 * read from JPushInterface's public static fields.
 */
package com.miremex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.commodity.main.SearchAndCatChildFragment;
import com.miremex.commodity.search.SearchHistoryActivityV2;
import com.miremex.huayanpai.android.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsHomeAndRegistersPush() throws Exception {
        // Static fields outlive a test, so the tags are cleared first; otherwise a value left by
        // an earlier test could pass the check below.
        JPushInterface.tags = null;
        Activity home = StartApp.launch();
        assertTrue(home.getFragmentManager().findFragmentById(android.R.id.content) instanceof SearchAndCatChildFragment);
        assertTrue(JPushInterface.tags.contains("全体"));
    }

    @Test
    public void homeShowsDisabledKeywordOverCategoryPage() throws Exception {
        Activity home = StartApp.launch();
        assertFalse(home.findViewById(R.id.keyword_tv_searchbar).isEnabled());
        assertNotNull(home.findViewById(R.id.viewMain).findViewById(R.id.cat_children));
    }

    @Test
    public void categoryPageShowsParentOverChildrenWithTheirUrls() throws Exception {
        // findViewById returns the first match found in the tree, here the category page nested
        // inside home.
        ViewGroup page = StartApp.launch().findViewById(R.id.cat_children);
        String[] names = {"个护美妆", "推荐", "面部护理", "身体护理"};
        String[] urls = {null, "gehumeizhuang", "mianbuhuli", "shentihuli"};
        assertEquals(4, page.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) page.getChildAt(i)).getText().toString());
            assertEquals(urls[i], page.getChildAt(i).getTag());
        }
    }

    @Test
    public void searchBarTapOpensSearchHistoryWithEmptyKeyword() throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(R.id.search_bar_layout_merge).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchHistoryActivityV2.class.getName(), next.getComponent().getClassName());
        // Home passes an empty string rather than null, so the history screen opens with a blank
        // box.
        assertEquals("", next.getStringExtra(SearchHistoryActivityV2.KEYWORD));
    }

    @Test
    public void searchHistoryKeepsKeywordsNewestFirstOnceEachAfterClosing() {
        Intent intent = new Intent().putExtra(SearchHistoryActivityV2.KEYWORD, "面霜");
        ActivityController<SearchHistoryActivityV2> screen = Robolectric.buildActivity(SearchHistoryActivityV2.class, intent).setup();
        EditText box = screen.get().findViewById(R.id.search_et_keyword);
        assertEquals("面霜", box.getText().toString());
        // The searches are 面霜, 口红, a blank and 面霜 again. The list goes [面霜], then [口红, 面霜], stays
        // unchanged, and ends as [面霜, 口红].
        for (String keyword : new String[] {"面霜", "口红", " ", "面霜"}) {
            box.setText(keyword);
            screen.get().findViewById(R.id.search_btn).performClick();
        }
        // The first screen is destroyed, so the fresh activity below can only see what was
        // committed to preferences.
        screen.pause().stop().destroy();
        ListAdapter list = ((ListView) Robolectric.setupActivity(SearchHistoryActivityV2.class)
                .findViewById(R.id.search_lv_history)).getAdapter();
        assertEquals(2, list.getCount());
        // Joining the two items checks both their values and their order in a single assertion.
        assertEquals("面霜" + "口红", list.getItem(0) + "" + list.getItem(1));
    }

    @Test
    public void wxEntryIsExportedAndClosesOnCallback() throws Exception {
        // BuildConfig.APPLICATION_ID makes the component name point into this app's package, as
        // the manifest lookup needs.
        ComponentName entry = new ComponentName(BuildConfig.APPLICATION_ID, WXEntryActivity.class.getName());
        Activity opened = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(entry)).setup().get();
        // exported is read from the manifest entry, which lets another app start the activity.
        // isFinishing holds because WXCallbackActivity's onCreate calls finish().
        assertTrue(opened.getPackageManager().getActivityInfo(entry, 0).exported);
        assertTrue(opened.isFinishing());
    }
}
