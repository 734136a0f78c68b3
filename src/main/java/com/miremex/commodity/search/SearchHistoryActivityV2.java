/*
 * onCreate prefills the box from the intent, then shows whatever list is stored. Each button press
 * goes through search(), which rereads the stored list, moves the keyword to the front, writes the
 * list back and redraws the ListView. Every write goes through search(), so the stored list never
 * holds a keyword twice.
 */
package com.miremex.commodity.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.miremex.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box over the keywords searched before, newest first, each once; kept in the
 * "searchHistory" preferences as a JSON array.
 */
public class SearchHistoryActivityV2 extends Activity {

    /**
     * Intent extra naming the keyword to prefill; a missing extra gives null, which the EditText
     * shows as empty.
     */
    public static final String KEYWORD = "keyword";
    private static final String HISTORYKEY = "history";

    private SharedPreferences sp;
    private EditText keyword_et;
    private ListView history_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        sp = getSharedPreferences("searchHistory", MODE_PRIVATE);
        keyword_et = findViewById(R.id.search_et_keyword);
        history_lv = findViewById(R.id.search_lv_history);
        keyword_et.setText(getIntent().getStringExtra(KEYWORD));
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keyword_et.getText().toString());
            }
        });
        showHistory(getHistory());
    }

    private void search(String keyword) {
        // Leading and trailing spaces are cut, so " " becomes empty and the press returns without
        // touching storage.
        keyword = keyword.trim();
        if (keyword.isEmpty()) {
            return;
        }
        List<String> history = getHistory();
        // remove(Object) drops the single earlier copy, then the keyword goes to index 0: [口红, 面霜]
        // searched with 面霜 becomes [面霜, 口红]. Nothing trims the list, so it grows by one per
        // distinct keyword.
        history.remove(keyword);
        history.add(0, keyword);
        // commit() writes synchronously, so the list is on disk before the screen can be closed
        // and read again by a new instance.
        sp.edit().putString(HISTORYKEY, new JSONArray(history).toString()).commit();
        showHistory(history);
    }

    private List<String> getHistory() {
        List<String> history = new ArrayList<String>();
        try {
            // A missing key reads as an empty JSON array, which gives an empty list without
            // reaching the catch.
            JSONArray array = new JSONArray(sp.getString(HISTORYKEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Nothing readable is stored: the history starts empty.
        }
        return history;
    }

    private void showHistory(List<String> history) {
        // A new adapter replaces the old one on every call, so the ListView always shows the list
        // it was last given.
        history_lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history));
    }
}
