/*
 * Lets the user check and delete saved recent search words. Each word is a key in the private
 * prefs file named by RECENT_WORD_PREFS. Its value is a JSON SearchWord, or a bare number that
 * loading rewrites as JSON. onCreate loads the words, sorts them newest first and keeps 50, then
 * builds the title bar and the list; initViews depends on the adapter made during loading. Row,
 * select-all and delete clicks all pass through onClick, which keeps the select-all check, the
 * count text and the delete button in step with the checked rows. A confirmed delete removes the
 * keys and closes with result 203.
 */
package com.melvotor.activities.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.activities.search.view.autocomplteview.SearchSuggestionAdapter;
import com.melvotor.activities.search.view.autocomplteview.SearchWord;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class RecentWordEditActivity extends BaseActivity
        implements AbsListView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String RECENT_WORD_PREFS = "ActySearchEntry_RECENT_WORD";

    public ListView listView = null;
    public SearchSuggestionAdapter adapter = null;

    public TWRelativeLayout selectAllLayout = null;
    /**
     * Words beyond this cap are dropped from the shown list only; their prefs entries stay stored.
     */
    public static final int MAX_RECENT_COUNT = 50;

    public ImageView selectAllCheck = null;
    public NaviTextView countText = null;
    public NaviTextView deleteButton = null;

    public ArrayList<SearchWord> recentWords;
    /**
     * Set by deleteSelected; onBackPressed uses it to choose between result 203 and
     * RESULT_CANCELED.
     */
    public boolean hasDeleted = false;

    public TitleView titleView;
    public ImageView backButton;
    public View divider;

    /**
     * Reads the current state from the selection of the row's ivLeftImage and the row index from
     * the view tag, which must be an Integer or the unboxing fails. It returns false when the row
     * or the checkbox is missing, the same value as an unchecked result.
     */
    private boolean toggleItemCheck(View itemRoot) {
        if (itemRoot == null)
            return false;

        ImageView cb = (ImageView)itemRoot.findViewById(R.id.ivLeftImage);
        if (cb == null)
            return false;

        final boolean checked = !cb.isSelected();
        final int index = (Integer)itemRoot.getTag();
        adapter.setChecked(index, checked);
        adapter.notifyDataSetChanged();

        return checked;
    }

    private void loadRecentWords() {

        if (recentWords == null)
            recentWords = new ArrayList<SearchWord>();

        SharedPreferences prefs = getSharedPreferences(RECENT_WORD_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        @SuppressWarnings("unchecked")
        Map<String, String> map = (Map<String, String>)prefs.getAll();

        Set<String> keys = map.keySet();
        Iterator<String> iter = keys.iterator();

        recentWords.ensureCapacity(map.size());

        SearchWord s;
        boolean needApply = false;
        String word, timeStr;

        Gson gson = new Gson();

        while (iter.hasNext()) {
            word = iter.next();
            timeStr = map.get(word);
            // Entries with an empty word or an empty value are skipped.
            if (TextUtils.isEmpty(word) || TextUtils.isEmpty(timeStr)) {
                iter.remove();
                continue;
            }

            try {
                s = gson.fromJson(timeStr, SearchWord.class);
                // Every loaded entry ends up with type 999, whether parsed here or rebuilt in the
                // catch block.
                s.setType(999);
                s.setWord(word); // 키값(word string)을 단어로 사용

            }catch (JsonSyntaxException je) {
                // 시간 값만 저장된 항목은 JSON 으로 다시 저장
                s = new SearchWord(word,
                        Long.parseLong(timeStr),
                        1);

                // The rebuilt entry is written back under its key as JSON, and the edits are
                // applied once after the loop, so the next load parses it directly. Example: a
                // bare numeric value becomes stored JSON with that time and type 1, while the copy
                // in memory switches to 999. A value that is neither JSON nor a number throws
                // NumberFormatException out of the load.
                timeStr = gson.toJson(s);
                e.remove(word);
                e.putString(word, timeStr);
                s.setType(999);
                needApply = true;
            }

            recentWords.add(s);
            s = null;
        }

        if (needApply)
            e.apply();

        // Sorting happens before trimming so that the 50 kept are the newest. Example: with 53
        // words, indexes 52, 51 and 50 (the three oldest) are removed, starting from the end.
        sortByTimeDesc();

        if (recentWords.size() > MAX_RECENT_COUNT) {
            for (int i=recentWords.size()-1; i>=MAX_RECENT_COUNT; --i)
                recentWords.remove(i);
        }

        // Created only on the first load; initViews relies on it being non-null.
        if (adapter == null) {
            adapter = new SearchSuggestionAdapter(this, recentWords);
            adapter.setItemClickListener(this);
        }
    }

    private void initTitleBar() {

        titleView = (TitleView)findViewById(R.id.llSearchBar);

        backButton = (ImageView)titleView.findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
    }

    private void initViews() {

        selectAllLayout = (TWRelativeLayout)findViewById(R.id.rlRecentWordSelectAll);
        selectAllCheck = (ImageView)findViewById(R.id.ivCheckRecentWordSelectAll);
        countText = (NaviTextView)findViewById(R.id.tvCheckRecentWordCount);
        deleteButton = (NaviTextView)findViewById(R.id.tvDeleteRecentWord);

        listView = (ListView)findViewById(R.id.lvRecentWord);
        listView.setAdapter(adapter);
        listView.setFocusable(true);
        listView.setOnItemClickListener(this);

        // The delete button is enabled only while at least one row is checked.
        int count = adapter.getCheckedCount();
        boolean enable = count > 0;
        deleteButton.setEnabled(enable);
        selectAllCheck.setSelected(false);
        countText.setText(String.format("%d개 선택", count));

        selectAllLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        View divideTop = findViewById(R.id.vDivideTop);
        if (divideTop != null)
            divideTop.bringToFront();
    }

    /**
     * Returns true for an empty list, since no row fails the check.
     */
    private boolean isAllSelected() {

        int size = adapter.getAllCount();
        for (int i=0; i<size; ++i) {
            if (!adapter.isChecked(i))
                return false;
        }

        return true;
    }

    /**
     * Collects the words of the checked rows, then removes each stored key that exactly equals one
     * of them. It then leaves through onBackPressed, which reports 203 because hasDeleted is set.
     */
    public final void deleteSelected() {

        int size = adapter.getAllCount();

        ArrayList<String> list = new ArrayList<String>();
        for (int i=0; i<size; ++i) {
            if (adapter.isChecked(i))
                list.add(((SearchWord)adapter.getItem(i)).getWord().toString());
        }

        SharedPreferences prefs = getSharedPreferences(RECENT_WORD_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        Map<String, ?> map = prefs.getAll();
        Set<String> keys = map.keySet();

        for (String key:keys) {
            if (list.contains(key)) {
                e.remove(key);
                // apply is called once per removed key, each time committing the removals made so
                // far.
                e.apply();
            }
        }

        hasDeleted = true;
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same fade pair is also set in finish and onBackPressed.
        overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);

        setContentView(R.layout.search_recent_word_edit);

        loadRecentWords();
        initTitleBar();
        initViews();
    }

    @Override
    public void finish() {

        super.finish();
        overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);

        // 203 tells the caller that words were removed; otherwise the caller sees a cancel.
        if (hasDeleted)
            setResult(203);
        else
            setResult(RESULT_CANCELED);

        super.onBackPressed();
    }

    /**
     * Sorts by getTime from largest to smallest, and equal times keep their order because
     * Collections.sort is stable. Example: times 5, 9, 7 become 9, 7, 5.
     */
    public final void sortByTimeDesc() {

        if (recentWords.isEmpty())
            return;

        Collections.sort(recentWords, new Comparator<SearchWord>() {
            @Override
            public int compare(SearchWord e1, SearchWord e2) {
                if (e1.getTime() < e2.getTime())
                    return 1;
                else if (e1.getTime() > e2.getTime())
                    return -1;
                return 0;
            }
        });
    }


    /****
     *  OnScrollListener Implements
     */

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /****
     *  OnClickListener Implements
     */

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        int count;
        boolean enable;

        // A row click toggles that row's check. The select-all check then follows whether every
        // row is checked: the text shows the all-selected wording when every row is checked, and
        // the checked count otherwise.
        if (viewId == R.id.rlSingleContents) {

            toggleItemCheck(v);

            selectAllCheck.setSelected(isAllSelected());
            if (selectAllCheck.isSelected())
                countText.setText("전체 선택");
            else {
                count = adapter.getCheckedCount();
                countText.setText(String.format("%d개 선택", count));
            }

            enable = adapter.getCheckedCount() > 0;
            deleteButton.setEnabled(enable);

        } else if (viewId == R.id.ivBack) {
            onBackPressed();

        } else if (viewId == R.id.rlRecentWordSelectAll) {
            // Select-all flips the current check and applies it to every row, so a partly checked
            // list becomes fully checked.
            boolean check = !selectAllCheck.isSelected();
            for (int i=0; i<adapter.getAllCount(); ++i)
                adapter.setChecked(i, check);
            adapter.notifyDataSetChanged();

            selectAllCheck.setSelected(check);
            if (check)
                countText.setText("전체 선택");
            else {
                count = adapter.getCheckedCount();
                countText.setText(String.format("%d개 선택", count));
            }

            enable = adapter.getCheckedCount() > 0;
            deleteButton.setEnabled(enable);

        } else if (viewId == R.id.tvDeleteRecentWord) {

            // The count is taken when the dialog opens, and only a positive click deletes
            // anything.
            count = adapter.getCheckedCount();

            ActionDialog dialog = new ActionDialog(this);
            dialog.setContents(String.format("%d개의 리스트를\n삭제하시겠습니까?", count))
                  .setButtonListener(new DialogButtonListener() {

                      @Override
                      public void onNegativeClick(@NotNull View root) {

                      }

                      @Override
                      public void onPositiveClick(@NotNull View root) {
                          deleteSelected();
                      }
                  })
                  .show();

            dialog = null;
        }
    }

    /****
     *  OnItemClickListener Implements
     */

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int pos, long arg3) {


    }

}
