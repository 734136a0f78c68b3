/*
 * Opens SearchHistoryActivityV2 from the given activity with the keyword as its KEYWORD extra, so
 * the search box opens prefilled; null gives an empty box.
 */
package com.miremex.common.util;

import android.app.Activity;
import android.content.Intent;

import com.miremex.commodity.search.SearchHistoryActivityV2;

public class UIHelper {

    public static void showSearchHistoryActivityV2(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchHistoryActivityV2.class);
        intent.putExtra(SearchHistoryActivityV2.KEYWORD, keyword);
        activity.startActivity(intent);
    }
}
