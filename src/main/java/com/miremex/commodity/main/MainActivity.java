/*
 * Puts the home fragment into the window's content area and calls PushUtil.initTag() each time the
 * activity is created.
 */
package com.miremex.commodity.main;

import android.app.Activity;
import android.os.Bundle;

import com.miremex.common.util.push.PushUtil;

/**
 * The launcher: the home screen's SearchAndCatChildFragment, and push registration at start.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SearchAndCatChildFragment()).commit();
        }
        new PushUtil(this).initTag();
    }
}
