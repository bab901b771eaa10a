/*
 * Runs the combined search screen: the user types, speaks or picks a keyword, and the screen
 * starts a search or hands back a chosen point. Typing goes through SearchTextWatcher, which
 * filters the recent-word list and, for keywords starting with "///", asks W3wCoroutineRequester
 * for suggestions. A search goes through performSearch to SearchEngineNormal, whose callback opens
 * FragActySearchResult; a "///" word goes through requestWordSearch to ActyW3wEntry. Recent words
 * are kept in a private SharedPreferences file keyed by the word itself, read back by
 * loadRecentWords and sorted newest first. The fields searching, currentKeyword and searchSource
 * are shared across callbacks and guard or tag each search. Results from child screens come back
 * through onActivityResult, which either refreshes this screen or passes the result code up and
 * finishes.
 */
package com.melvotor.activities.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.activities.map.adapter.ActyRecentPlace;
import com.melvotor.activities.map.adapter.ViewDataRecentDest;
import com.melvotor.activities.search.engine.SearchEngineNormal;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.engine.SectionCallback;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ViewDataUser;
import com.melvotor.activities.search.view.autocomplteview.SearchSuggestionAdapter;
import com.melvotor.activities.search.view.autocomplteview.SearchWord;
import com.melvotor.activities.search.w3w.ActyW3wEntry;
import com.melvotor.activities.search.w3w.ResAutoSuggestListInfo;
import com.melvotor.activities.search.w3w.ResW3wAutoSuggest;
import com.melvotor.activities.search.w3w.ResW3wWordSearch;
import com.melvotor.activities.search.w3w.W3wSuggestCallback;
import com.melvotor.activities.search.w3w.W3wCoroutineRequester;
import com.melvotor.activities.search.w3w.W3wRecommendAdapter;
import com.melvotor.activities.search.w3w.W3wRecommendItem;
import com.melvotor.activities.search.w3w.W3wSearchCallback;
import com.melvotor.activities.userpoints.ActyUserPoint;
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity;
import com.melvotor.activities.userpoints.ViewPositionActivity;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.utils.HangulUtils;
import com.melvotor.utils.LogDownloader;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import air.component.NaviEditText;

/**
 * 통합검색 메인 Activity
 */
public class ActySearchEntry extends BaseActivity implements OnClickListener, OnItemClickListener {

    /**
     * Name of the SharedPreferences file for recent words; each key is a word and its value is a
     * JSON SearchWord or a bare millisecond time.
     */
    public static final String RECENT_WORD_PREF = "ActySearchEntry_RECENT_WORD";
    /**
     * trimRecentWords keeps at most this many entries, the newest ones, not counting the header
     * row added by loadRecentWords.
     */
    public static final int MAX_RECENT_WORDS = 51;
    /**
     * Result code from a child screen that makes onActivityResult search the returned "reword" at
     * once; code 2 only fills the field.
     */
    public static final int SEARCH_MODE_DIRECT = 3;

    /**
     * Intent extra keys read in readIntentExtras; the admcode and radius values go into the search
     * bundle only when they are non-empty.
     */
    public static final String KEY_SEARCH_PIVOT_X = "keySearchPivotX";
    public static final String KEY_SEARCH_PIVOT_Y = "keySearchPivotY";
    public static final String KEY_SEARCH_ADMCODE = "keySearchRequestAdmcode";
    public static final String KEY_SEARCH_RADIUS = "keySearchRequestRadius";
    public static final String KEY_ENTERING_TYPE = "enteringType";
    public static final String KEY_ENTERING_KEYWORD = "enteringKeyword";

    /**
     * Values of the enteringType extra; onCreate searches at once for AUTO and AIRBOT, appends
     * through performVoiceSearch for APPEND, and otherwise only opens the keyboard.
     */
    public static final int ENTERING_TYPE_DEFAULT = 1;
    public static final int ENTERING_TYPE_AUTO = 2;
    public static final int ENTERING_TYPE_APPEND = 3;
    public static final int ENTERING_TYPE_AIRBOT = 4;

    /**
     * Applied as a LengthFilter on the keyword field, so typed or pasted text is cut at 80
     * characters.
     */
    public static final int MAX_KEYWORD_LENGTH = 80;

    /**
     * Selectors for isRecentVisible: BY_REQ_TYPE checks requestType, and IS_ROUTE and
     * IS_ROUTE_MULTI check that requestFrom is 1.
     */
    public static final int IS_ROUTE = 0;
    public static final int BY_REQ_TYPE = 1;
    public static final int IS_ROUTE_MULTI = 2;

    /**
     * Search pivot; it comes from int extras, or from the current location when those extras are
     * absent, and is widened to double.
     */
    public double pivotX;
    public double pivotY;
    /**
     * requestFrom defaults to 1 and requestType to 311; both decide button visibility, the header
     * type and what a picked item does.
     */
    public int requestFrom;
    public int requestType;
    public int labelId;
    public int enteringType;
    public String enteringKeyword;

    /**
     * Last text seen by SearchTextWatcher; requestAutoSuggest compares against it to drop
     * suggestion replies for text the user has since changed.
     */
    public String currentKeyword;
    public String admCode;
    public String searchRadius;

    /**
     * Backing list for the suggestion panel; requestWordSearch reads its first entry as a fallback
     * when a word search does not return results.
     */
    public ArrayList<W3wRecommendItem> suggestItems = new ArrayList<>();
    public W3wRecommendAdapter suggestAdapter;
    public RecyclerView suggestRecycler;

    // 검색어 입력창
    public LinearLayout searchBar;
    public ImageView backButton;
    public NaviEditText keywordEdit;
    public ImageView voiceButton;
    public ImageView searchButton;
    public ImageView deleteButton;
    /**
     * Removed and re-added around programmatic text changes in onItemClick so that setting the
     * field does not refilter or re-request suggestions.
     */
    public SearchTextWatcher textWatcher;
    public View dividerTop;

    // 하단버튼
    public LinearLayout bottomSearchBar;
    public RelativeLayout recentDestButton;
    public RelativeLayout addrSearchButton;
    public RelativeLayout userPointButton;
    public View dividerUserPoint;
    public RelativeLayout mapSearchButton;

    // 검색어 목록
    public ListView wordsList;
    public View emptyView;
    public SearchSuggestionAdapter wordAdapter;
    /**
     * Same list object is handed to SearchSuggestionAdapter when it is created, and
     * loadRecentWords clears and refills it in place.
     */
    public ArrayList<SearchWord> recentWords;
    public boolean hasRecentHeader = false;
    /**
     * Set to true when a child screen returns code 100; onBackPressed then reports 100 instead of
     * 202.
     */
    public boolean pendingVoiceFlag = false;
    public boolean returnToMain = false;
    /**
     * Tag sent as SFLAG with each search: reset to "T" for typed input, set to "V" by
     * performVoiceSearch and to "L" by onItemClick.
     */
    public String searchSource = "T";

    /**
     * Guard for performSearch: while true a second search is ignored, and each completion or
     * failure path clears it.
     */
    public boolean searching = false;
    public boolean logDrive = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate so that they apply from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_common_entry);
        // Must run before the init methods, because initButtonBar and loadRecentWords read
        // requestType and requestFrom through isRecentVisible.
        readIntentExtras();
        // 검색어 입력창 설정
        initSearchBar();
        // 하단버튼 설정
        initButtonBar();
        // 검색어 목록 설정
        initWordList();
        // recommend 목록 초기 작업
        initSuggestList();
        // 최근검색어 목록 가져오기
        loadRecentWords();
        // Config slot 245 starts as the UNITED source name; each search path rewrites it before
        // calling performSearch, and onItemClick may write RECENT instead.
        ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());

        // The progress overlay is raised above the lists so that it covers them while a search
        // runs.
        View progressView = findViewById(R.id.progressArea);
        if (progressView != null) {
            progressView.bringToFront();

            // 진행 중에는 아래쪽 뷰로 터치가 전달되지 않도록 클릭을 소비
            progressView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    return;
                }
            });
        }

        // The keyword is trimmed before the empty check, so a keyword of spaces alone counts as
        // absent and only opens the keyboard.
        if (enteringKeyword != null) {
            enteringKeyword = enteringKeyword.trim();
        }
        // Only AUTO, AIRBOT and APPEND start work at once; the keyboard is hidden for those so
        // that it does not cover the progress overlay or the next screen.
        if (!TextUtils.isEmpty(enteringKeyword)) {
            switch (enteringType) {
                case ENTERING_TYPE_AUTO:
                case ENTERING_TYPE_AIRBOT:
                    ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());
                    performSearch(enteringKeyword, true, enteringKeyword, false);
                    ViewUtils.toggleSoftKeyboard(this, keywordEdit, false);
                    break;
                case ENTERING_TYPE_APPEND:
                    performVoiceSearch(enteringKeyword);
                    ViewUtils.toggleSoftKeyboard(this, keywordEdit, false);
                    break;
                default:
                    ViewUtils.toggleSoftKeyboard(this, keywordEdit, true);
                    break;
            }
        } else {
            ViewUtils.toggleSoftKeyboard(this, keywordEdit, true);
        }
    }

    /**
     * Fetches the current location first, because its x and y are the fallback values for the
     * pivot extras.
     */
    private void readIntentExtras() {
        LocationInfo myLocationInfo = LocationManager2.getInstance().getCurrentLocation(0);
        Intent intent = getIntent();

        // The pivot is read with getIntExtra, so a pivot sent as a double would not match and the
        // location fallback would be used.
        pivotX = intent.getIntExtra(KEY_SEARCH_PIVOT_X, myLocationInfo.x);
        pivotY = intent.getIntExtra(KEY_SEARCH_PIVOT_Y, myLocationInfo.y);
        logDrive = intent.getBooleanExtra("logDrive", false);

        requestFrom = intent.getIntExtra("request_from", 1);
        requestType = intent.getIntExtra("request_type", 311);
        labelId = intent.getIntExtra("LABEL_ID", -1);
        enteringType = intent.getIntExtra(KEY_ENTERING_TYPE, ENTERING_TYPE_DEFAULT);
        enteringKeyword = intent.getStringExtra(KEY_ENTERING_KEYWORD);

        admCode = intent.getStringExtra(KEY_SEARCH_ADMCODE);
        searchRadius = intent.getStringExtra(KEY_SEARCH_RADIUS);
    }

    private void initSearchBar() {

        // 검색어 입력창
        searchBar = findViewById(R.id.llSearchBar);
        backButton = findViewById(R.id.ivBack);
        keywordEdit = findViewById(R.id.etKeyword);

        // set keyword max length
        if(keywordEdit != null) {
            // The length filter goes on before any text is set, so the limit also holds for text
            // that child screens return.
            keywordEdit.setInputFilters(new InputFilter.LengthFilter(MAX_KEYWORD_LENGTH));
        }

        voiceButton = findViewById(R.id.ivVoice);
        searchButton = findViewById(R.id.ivSearch);
        deleteButton = findViewById(R.id.ivDeleteKeyword);

        backButton.setOnClickListener(this);
        dividerTop = findViewById(R.id.vDivideTop);

        // The text is set to empty before the watcher is added; SearchTextWatcher uses
        // wordAdapter, which initWordList has not yet created at this point.
        keywordEdit.setHint("  장소/주소/전화번호 검색");
        keywordEdit.setText("");
        Editable etext = keywordEdit.getText();
        // Puts the cursor at the end of the text; onActivityResult and onItemClick repeat this
        // after each programmatic setText.
        Selection.setSelection(etext, etext.length());

        // From here on, every text change, whether typed or set in code, runs afterTextChanged.
        textWatcher = new SearchTextWatcher();
        keywordEdit.addTextChangedListener(textWatcher);
        // Handles the keyboard's search action and hardware Enter or D-pad centre, with the same
        // checks as the search button in onClick.
        keywordEdit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // handled becomes true only when a key event arrives with Enter or D-pad centre;
                // IME actions without a key event depend on actionId alone.
                boolean handled = false;
                if (event != null) {
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                        handled = true;
                    }
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || handled) {
                    String searchWord = keywordEdit.getText().toString();
                    if (searchWord != null) {
                        searchWord = searchWord.trim();
                    }
                    // An empty or blank entry is consumed with a toast and the field is cleared,
                    // which also resets the bar through the watcher.
                    if (TextUtils.isEmpty(searchWord)) {
                        ToastUtil.makeToastWithDuration(ActySearchEntry.this, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show(); /* [Toast Message] 검색어 입력 체크 */
                        keywordEdit.setText("");
                        return true;
                    }
                    // A single Hangul compatibility jamo, such as a lone initial consonant, is
                    // refused; two or more characters, or one full syllable, pass.
                    if (searchWord.length() == 1) {
                        char c = searchWord.charAt(0);
                        if (HangulUtils.isMappedCompatJamo(c) || HangulUtils.isCompatJamo(c)) {
                            ToastUtil.makeToastWithDuration(ActySearchEntry.this, "초성검색은 두글자 이상 입력하세요.", Toast.LENGTH_SHORT).show(); /* [Toast Message] 초성검색 입력 체크 */
                            return true;
                        }
                    }
                    // Refreshes the word list before the search starts, then hides the keyboard so
                    // that the progress overlay is visible.
                    wordAdapter.notifyDataSetChanged();
                    ViewUtils.toggleSoftKeyboard(ActySearchEntry.this, keywordEdit, false);
                    ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());
                    performSearch(searchWord, true, searchWord, false);
                    return true;
                }
                return false;
            }
        });
        // Regaining focus always reopens the keyboard; losing focus leaves it as it is.
        keywordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    ViewUtils.toggleSoftKeyboard(ActySearchEntry.this, keywordEdit, true);
                }
            }
        });
        keywordEdit.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // The bar starts in the empty state: voice button shown, search and delete buttons hidden
        // until text appears.
        ViewUtils.setVisibleOrGone(searchButton, false);
        ViewUtils.setVisibleOrGone(deleteButton, false);
    }

    /**
     * Creates the list and adapter only if absent, so calling this again keeps the current recent
     * words and adapter.
     */
    public final void initWordList() {

        wordsList = findViewById(R.id.lvWords);
        emptyView = findViewById(R.id.tvRecentWordEmptyText);
        if (recentWords == null) {
            recentWords = new ArrayList<>();
        }
        if (wordAdapter == null) {
            wordAdapter = new SearchSuggestionAdapter(this, recentWords);
            wordAdapter.setItemClickListener(this);
        }
        wordsList.setAdapter(wordAdapter);
        wordsList.setOnItemClickListener(this);
        // Dragging the list by touch hides the keyboard; fling and idle states do nothing.
        wordsList.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    ViewUtils.toggleSoftKeyboard(ActySearchEntry.this, keywordEdit, false);
                }
            }
        });
    }

    /**
     * 확인 유형 별 표출 여부
     * return true : VISIBLE, false : GONE
     */
    public final boolean isRecentVisible(int visibleType) {
        // Starts as visible, so any selector or request type not listed below shows the item.
        boolean result = true;
        // Example: with BY_REQ_TYPE, requestType 308 and requestFrom 4 give false, while 308 with
        // requestFrom 1 gives true; with IS_ROUTE, only requestFrom 1 gives true.
        switch (visibleType) {
            case BY_REQ_TYPE:
                switch (requestType) {
                    case 305:
                    case 306:
                        result = false;
                        break;
                    case 308:
                        if (requestFrom == 4)
                            result = false;
                        break;
                    default:
                        break;
                }
                break;
            case IS_ROUTE:
            case IS_ROUTE_MULTI:
                result = (requestFrom == 1);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Click handler for the suggestion panel, returning Unit for the Kotlin lambda set in
     * initSuggestList; it returns null.
     */
    public final Unit onRecommendItemClick(Integer feature, W3wRecommendItem item) {
        // Clicks are ignored while the suggestion list is empty.
        if(suggestItems.size() <= 0) return null;

        String searchKeyword = "";
        // Only a W3wAutoRecommend item gives words; they get the "///" prefix back, so words a.b.c
        // become ///a.b.c before requestWordSearch.
        if(item instanceof W3wRecommendItem.W3wAutoRecommend) {
            String words = ((W3wRecommendItem.W3wAutoRecommend) item).getData().getWords();
            searchKeyword = String.format("///%s", words);
        }
        requestWordSearch(searchKeyword);
        return null;
    }

    // W3W사용시 recommend 표출 시 호출
    public void requestAutoSuggest(String currentKeyword) {

        // Suggestions are asked for around the device's current location, sent as integer strings,
        // not around the search pivot.
        LocationInfo myLocationInfo = LocationManager2.getInstance().getCurrentLocation(0);

        String siteX = Integer.toString(myLocationInfo.x);
        String siteY = Integer.toString(myLocationInfo.y);

        // A new requester is created for each keystroke that needs suggestions, so several
        // requests can be pending at once.
        W3wCoroutineRequester coroutineRequester = new W3wCoroutineRequester();
        coroutineRequester.suggestAsync(currentKeyword, siteX, siteY, new W3wSuggestCallback() {
            @Override
            public void onItemSelected(int feature, @NonNull String msg) {

                // In this callback the panel shows only the empty marker, and soft input switches
                // to resize on the UI thread.
                suggestItems.clear();
                suggestItems.add(W3wRecommendItem.W3wRecommendEmpty.INSTANCE);
                suggestAdapter.updateList(suggestItems);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                });
            }

            @Override
            public void onSuggestionsLoaded(@NonNull ResW3wAutoSuggest resW3wAutoSuggest) {
                // A reply without a list is dropped and the panel keeps whatever it showed before.
                if (resW3wAutoSuggest.getAutoSuggestList() == null) return;

                // 요청 이후 입력 검색어가 바뀌었으면 결과를 무시
                if (!currentKeyword.equalsIgnoreCase(ActySearchEntry.this.currentKeyword))
                    return;

                // From here the list is rebuilt: the empty marker if the reply has no entries,
                // otherwise one W3wAutoRecommend per entry in reply order.
                suggestItems.clear();
                if (resW3wAutoSuggest.getAutoSuggestList().size() <= 0) {
                    suggestItems.add(W3wRecommendItem.W3wRecommendEmpty.INSTANCE);
                    suggestAdapter.updateList(suggestItems);
                    return;
                }

                for (int i = 0; i < resW3wAutoSuggest.getAutoSuggestList().size(); i++) {
                    ResAutoSuggestListInfo sListInfo = resW3wAutoSuggest.getAutoSuggestList().get(i);
                    suggestItems.add(new W3wRecommendItem.W3wAutoRecommend(sListInfo));
                }

                suggestAdapter.updateList(suggestItems);
            }
        });
    }

    /**
     * Starts a keyword search unless one is already running. word is the query; voiceWord and
     * autoSearch go into the bundle only when isVoiceSearch is true, and every caller in this
     * class passes true.
     */
    public final void performSearch(String word, boolean isVoiceSearch, String voiceWord, boolean autoSearch) {
        // Guard against double submission; searching is set at once and cleared on each callback
        // path, so a second tap while a search runs does nothing.
        if(searching) return;// 검색중 차단

        searching = true;

        // Captures the source tag now, so a later change to searchSource does not alter this
        // request.
        String sFlag = searchSource;

        // Three reserved keywords are handled here and never reach the search engine; the
        // comparison ignores case.
        if ("##로그다운".equalsIgnoreCase(word)) {
            showProgress2();
            // A single toast is reused and updated with each downloaded file's progress, such as
            // "3/10" followed by the path.
            final Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            LogDownloader ld = new LogDownloader(0);
            ld.requestLogList(new LogDownloader.DownloadListener() {

                @Override
                public void onFailure(int errCode, String msg) {
                    hideProgress3();
                    searching = false;
                }

                @Override
                public void onFileDownloaded(String path, final int cur, final int total) {
                    final String message = String.format("%d/%d\n%S", cur, total, path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast.setText(message);
                            toast.show();
                        }
                    });
                }

                @Override
                public void onComplete(final boolean isAlreadyDownloaded) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlreadyDownloaded)
                                Toast.makeText(ActySearchEntry.this, "이미 모든 로그가 디바이스에 존재함", Toast.LENGTH_SHORT).show();
                        }
                    });
                    hideProgress3();
                    searching = false;
                }
            });
            // Clears the field at once while the download runs, so the reserved keyword is not
            // left on screen.
            keywordEdit.setText("");
        } else if ("##devm!".equalsIgnoreCase(word)) {
            // Each of these two reserved words clears the field, releases the guard, and finishes
            // with its own result code, 216 or 215, for the caller.
            keywordEdit.setText("");
            searching = false;
            setResult(216);
            finish();
        } else if ("##userm!".equalsIgnoreCase(word)) {
            keywordEdit.setText("");
            searching = false;
            setResult(215);
            finish();
        }  else {
            // Config slot 246 receives the searched word.
            ConfigCache.getInstance().put(246, word.equalsIgnoreCase("##로그다운") || word.equalsIgnoreCase("##devm!") || word.equalsIgnoreCase("##userm!") ? "" : word);
            // The word is stored in recent words before the search result is known, so failed
            // searches also appear in the list.
            saveRecentWord(word);
            // Pan mode keeps the layout from resizing under the progress overlay while the
            // keyboard closes.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            showProgress2();

            // The bundle is created before the engine is built and is filled further in the
            // callback, then goes to FragActySearchResult as its extras.
            final Bundle b = new Bundle();
            b.putInt("searchType", 0);
            b.putString("searchWord", word);
            // subString and autoSearchFlag are present only for voice-style calls; from
            // onItemClick, subString holds the text that was in the field before the tap.
            if (isVoiceSearch) {
                b.putString("subString", voiceWord);
                b.putBoolean("autoSearchFlag", autoSearch);
            }
            b.putBoolean("existResult", true);
            b.putDouble("pivotX", pivotX);
            b.putDouble("pivotY", pivotY);
            b.putInt("request_type", requestType);
            b.putString("SFLAG", sFlag);
            b.putBoolean("airbot", (enteringType == ENTERING_TYPE_AIRBOT));

            // admcode and radius are added only when the caller provided non-empty values, so the
            // engine sees no key instead of an empty one.
            if(TextUtils.isEmpty(admCode) == false) {
                b.putString("admcode", admCode);
            }
            if(TextUtils.isEmpty(searchRadius) == false) {
                b.putString("radius", searchRadius);
            }

            // The engine is built from the same bundle and is later put back into it as
            // "search_eng", so the result screen gets the engine used for this search.
            SearchEngineNormal searchEngine = new SearchEngineNormal(b);
            searchEngine.invokeSearch(word, 1, new SectionCallback() {

                @Override
                public void onSectionsLoaded(ArrayList<SectionData> data) {

                    hideProgress3();

                    // Success path: overlay hidden, engine and sections stored, then the result
                    // screen opens and the guard is cleared.
                    b.putParcelable("search_eng", searchEngine);

                    b.putParcelableArrayList("result", data);
                    // real_data_exist is set from the first section's view data; for a null or
                    // empty result the key is left out of the bundle.
                    if(data != null  && data.size() > 0){
                        SectionData dataSet = data.get(0);
                        ArrayList<AbsRsearchMainView> mainSet = dataSet.getViewData();
                        if(mainSet!= null && mainSet.size() > 0){
                            b.putBoolean("real_data_exist", true);
                        }else{
                            b.putBoolean("real_data_exist", false);
                        }
                    }
                    launchSearchResult(b);
                    searching = false;
                }

                @Override
                public void fail(int errCode, String msg) {

                    // Codes 930 to 939 and code 903 still open the result screen with a null
                    // result and the error code and message; other codes show a toast and stop.
                    // Example: 935 opens the screen, 500 shows a toast.
                    if (errCode < 930 || errCode > 939) {

                        if (errCode != 903) {
                            showToast(String.format("서버와 통신이 원활하지 않습니다. (%d)", errCode)); /* [Toast Message] 검색서버와 통신이 원활하지 않음 */
                            hideProgress3();
                            searching = false;
                            return;
                        }
                    }
                    b.putParcelable("search_eng", searchEngine);
                    b.putParcelableArrayList("result", null);
                    b.putInt("result_code", errCode);
                    b.putString("result_msg", msg);
                    launchSearchResult(b);

                    hideProgress3();
                    searching = false;
                }
            });

        }
    }

    /**
     * Opens the result screen with request code 103; logDrive and LABEL_ID are added after the
     * bundle, so they override the same keys in it.
     */
    private void launchSearchResult(Bundle b) {
        try {
            Intent searchResultIntent = new Intent(ActySearchEntry.this, FragActySearchResult.class);
            if (b != null) {
                searchResultIntent.putExtras(b);
            }
            searchResultIntent.putExtra("logDrive", logDrive);
            searchResultIntent.putExtra("LABEL_ID", labelId);
            startActivityForResult(searchResultIntent, 103);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("검색 결과를 표시할 수 없습니다."); /* [Toast Message] 검색 결과 화면 실행 실패 */
        }
    }

    /**
     * Posts to the UI thread so that search callbacks can call it from any thread; it uses the
     * application context and a long duration.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.makeToastWithDuration(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Resolves a "///" word through W3wCoroutineRequester and opens ActyW3wEntry with request code
     * 229; the progress overlay is shown until a callback hides it.
     */
    public final void requestWordSearch(final String word) {
        showProgress2();
        final W3wCoroutineRequester coroutineRequester = new W3wCoroutineRequester();
        coroutineRequester.searchWordAsync(word, new W3wSearchCallback() {
            @Override
            public void onSearchResults(@NonNull ResW3wWordSearch resW3wWordSearch) {
                // The word is stored in recent words only after a result arrives, unlike
                // performSearch, which stores it first.
                saveRecentWord(word);

                Intent w3wIntent = new Intent(ActySearchEntry.this, ActyW3wEntry.class);
                w3wIntent.putExtra("logDrive", logDrive);
                w3wIntent.putExtra("request_type", requestType);
                w3wIntent.putExtra("title", word);
                w3wIntent.putExtra("address", resW3wWordSearch.getAddress());
                w3wIntent.putExtra("regX", resW3wWordSearch.getX());
                w3wIntent.putExtra("regY", resW3wWordSearch.getY());
                w3wIntent.putExtra("cut_road_address", resW3wWordSearch.getCut_road_address());
                w3wIntent.putExtra("cut_address", resW3wWordSearch.getCut_address());
                w3wIntent.putExtra("jibun", resW3wWordSearch.getJibun());
                w3wIntent.putExtra("bldnum", resW3wWordSearch.getBldnum());
                // Every field of the reply is passed through as an extra, with the typed word as
                // the title.
                ActySearchEntry.this.startActivityForResult(w3wIntent, 229);

                searching = false;
                hideProgress3();
            }
            @Override
            public void onItemSelected(int feature, @NonNull String msg) {
                // Without direct results, this callback falls back on the first entry of
                // suggestItems, which requestAutoSuggest last filled.
                hideProgress3();
                if (suggestItems.size() > 0) {
                    W3wRecommendItem firstIndex = suggestItems.get(0);
                    // For a real suggestion the title is rebuilt with the "///" prefix and stored
                    // as a recent word before any further request.
                    if (firstIndex instanceof W3wRecommendItem.W3wAutoRecommend) {
                        W3wRecommendItem.W3wAutoRecommend recommend = (W3wRecommendItem.W3wAutoRecommend) firstIndex;
                        String title = String.format("///%s", recommend.getData().getWords());

                        // Suggestion coordinates are strings; a value of "0" or an empty string on
                        // either axis means the suggestion is searched again by its words.
                        String siteX = recommend.getData().getX();
                        String siteY = recommend.getData().getY();

                        ActySearchEntry.this.saveRecentWord(title);
                        if (siteX.equals("0") || siteY.equals("0")
                                || TextUtils.isEmpty(siteX)
                                || TextUtils.isEmpty(siteY)) {

                            // The second search reuses the requester and sends the words without
                            // the "///" prefix; in its fallback callback the panel shows only the
                            // empty marker.
                            coroutineRequester.searchWordAsync(recommend.getData().getWords(), new W3wSearchCallback() {
                                @Override
                                public void onSearchResults(@NonNull ResW3wWordSearch resW3wWordSearch){
                                    Intent w3wIntent = new Intent(ActySearchEntry.this, ActyW3wEntry.class);

                                    w3wIntent.putExtra("logDrive", logDrive);
                                    w3wIntent.putExtra("request_type", requestType);
                                    w3wIntent.putExtra("title", title);
                                    w3wIntent.putExtra("address", resW3wWordSearch.getAddress());
                                    w3wIntent.putExtra("regX", resW3wWordSearch.getX());
                                    w3wIntent.putExtra("regY", resW3wWordSearch.getY());
                                    w3wIntent.putExtra("cut_road_address", resW3wWordSearch.getCut_road_address());
                                    w3wIntent.putExtra("cut_address", resW3wWordSearch.getCut_address());
                                    w3wIntent.putExtra("jibun", resW3wWordSearch.getJibun());
                                    w3wIntent.putExtra("bldnum", resW3wWordSearch.getBldnum());
                                    ActySearchEntry.this.startActivityForResult(w3wIntent, 229);
                                    searching = false;
                                }
                                // If this nested search also fails, the suggestions are replaced
                                // by the empty marker so that the panel shows no stale entries.
                                @Override
                                public void onItemSelected(int feature, @NonNull String msg) {
                                    suggestItems.clear();
                                    suggestItems.add(W3wRecommendItem.W3wRecommendEmpty.INSTANCE);
                                    suggestAdapter.updateList(suggestItems);
                                    searching = false;
                                }
                            });
                        } else {
                            // With usable coordinates the suggestion's own data fills the extras,
                            // so no second request is sent.
                            Intent w3wIntent = new Intent(ActySearchEntry.this, ActyW3wEntry.class);

                            w3wIntent.putExtra("logDrive", logDrive);
                            w3wIntent.putExtra("request_type", requestType);
                            w3wIntent.putExtra("title", title);
                            w3wIntent.putExtra("address", recommend.getData().getAddress());
                            w3wIntent.putExtra("regX", recommend.getData().getX());
                            w3wIntent.putExtra("regY", recommend.getData().getY());
                            w3wIntent.putExtra("cut_road_address", recommend.getData().getCut_road_address());
                            w3wIntent.putExtra("cut_address", recommend.getData().getCut_address());
                            w3wIntent.putExtra("jibun", recommend.getData().getJibun());
                            w3wIntent.putExtra("bldnum", recommend.getData().getBldnum());
                            ActySearchEntry.this.startActivityForResult(w3wIntent, 229);
                            searching = false;
                        }
                    } else if (firstIndex instanceof W3wRecommendItem.W3wRecommendEmpty) {
                        // If the first entry is the empty marker, the typed word is still stored,
                        // and the suggestion panel replaces the word list and bottom bar on the UI
                        // thread.
                        saveRecentWord(word);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtils.setVisibleOrGone(bottomSearchBar, false);
                                ViewUtils.setVisibleOrGone(wordsList, false);
                                ViewUtils.setVisibleOrGone(suggestRecycler, true);
                                ViewUtils.setVisibleOrGone(voiceButton, false);
                                ViewUtils.setVisibleOrGone(searchButton, true);
                                ViewUtils.setVisibleOrGone(deleteButton, true);
                            }
                        });
                        searching = false;
                    }
                } else {
                    // With no suggestions at all, the panel is shown and gets the empty marker so
                    // that it is not blank.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setVisibleOrGone(bottomSearchBar, false);
                            ViewUtils.setVisibleOrGone(wordsList, false);
                            ViewUtils.setVisibleOrGone(suggestRecycler, true);
                            ViewUtils.setVisibleOrGone(voiceButton, false);
                            ViewUtils.setVisibleOrGone(searchButton, true);
                            ViewUtils.setVisibleOrGone(deleteButton, true);
                        }
                    });
                    suggestItems.add(W3wRecommendItem.W3wRecommendEmpty.INSTANCE);
                    suggestAdapter.updateList(suggestItems);
                    searching = false;
                }
            }
        });
    }

    /**
     * Rebuilds recent words from preferences: each entry is parsed, sorted newest first, trimmed
     * to MAX_RECENT_WORDS, and preceded by a header row when any entry exists.
     */
    public final void loadRecentWords() {
        // recentWords is null only before initWordList has run; the method then does nothing.
        if (recentWords == null) {
            return;
        }
        // Cleared first so that repeated loads, for example after returning from a child screen,
        // do not duplicate entries.
        recentWords.clear();
        SharedPreferences sp = getSharedPreferences(RECENT_WORD_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        ArrayList<SearchWord> tempSearch = new ArrayList<>();
        // Reads one snapshot of all entries; removals and conversions go through the editor and
        // apply once, after the loop.
        Map<String, ?> entries = sp.getAll();
        Iterator<String> it = entries.keySet().iterator();
        recentWords.ensureCapacity(entries.size());
        Gson gson = new Gson();
        boolean needApply = false;
        while (it.hasNext()) {
            String key = it.next();
            String value = (String) entries.get(key);
            // Entries with an empty key or value are skipped.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                it.remove();
                continue;
            }
            SearchWord searchWord;
            try {
                // The key is the authoritative word, so it overwrites whatever word the JSON
                // holds.
                searchWord = gson.fromJson(value, SearchWord.class);
                searchWord.setWord(key);
            } catch (JsonSyntaxException e) {
                // 시간값만 저장된 이전 형식은 JSON 형식으로 다시 저장
                searchWord = new SearchWord(key, Long.parseLong(value), 1);
                // saveRecentWord writes a bare millisecond string, which Gson rejects as a
                // SearchWord, so each newly saved word takes this branch once and is rewritten as
                // JSON.
                value = gson.toJson(searchWord);
                spe.remove(key);
                spe.putString(key, value);
                needApply = true;
            }
            tempSearch.add(searchWord);
        }
        // Conversions are written in one apply, and only if at least one entry was converted.
        if (needApply) {
            spe.apply();
        }
        // Sorting comes before trimming, so the words that are dropped are the oldest ones.
        tempSearch = sortByTime(tempSearch);
        trimRecentWords(tempSearch);
        // hasRecent follows the snapshot map, so the header appears when at least one entry
        // survived the checks above.
        boolean hasRecent = !entries.isEmpty();
        if (hasRecent) {
            // 최근검색어 헤더 항목
            int type = isRecentVisible(IS_ROUTE_MULTI) ? 998 : 997;
            // The header sits at index 0 with time 0; its type, 998 or 997, follows
            // isRecentVisible(IS_ROUTE_MULTI), and onItemClick ignores both types.
            tempSearch.add(0, new SearchWord(type, "최근검색어", 0L, 0));
            hasRecentHeader = true;
        }

        // The list and the adapter receive the same rows; updateEmptyView then sees the header and
        // hides the empty text.
        recentWords.addAll(tempSearch);
        wordAdapter.setItems(tempSearch);
        updateEmptyView();
    }

    /**
     * Expects a list sorted newest first and removes entries from the end down to index
     * MAX_RECENT_WORDS, both from the list and from preferences. Example: 55 entries drop indices
     * 54 to 51 and keep 51.
     */
    public final void trimRecentWords(ArrayList<SearchWord> searchWordArr) {
        int count = searchWordArr.size();
        // At or below the limit nothing changes and no editor is opened.
        if (count <= MAX_RECENT_WORDS) {
            return;
        }

        boolean needCommit = false;
        SharedPreferences recentWordPref = getSharedPreferences(RECENT_WORD_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentWordPref.edit();
        SearchWord searchWord;
        // The loop walks backwards so that removing index i does not shift the entries still to be
        // visited.
        for (int i = count - 1; i >= MAX_RECENT_WORDS; i--) {
            searchWord = searchWordArr.get(i);
            // An entry without a word cannot be found in preferences, so it is skipped and stays
            // in the list.
            if (searchWord == null || TextUtils.isEmpty(searchWord.getWord())) {
                continue;
            }
            searchWordArr.remove(i);
            editor.remove(TextHelper.valueOrDefault(searchWord.getWord(), ""));
            needCommit = true;
        }

        if (needCommit) {
            editor.apply();
        }
    }

    /**
     * 최근 검색어에 저장 (RECENT_WORD_PREF)
     */
    public final void saveRecentWord(CharSequence word) {
        // Empty input is ignored; the word is stored as it arrives, without trimming.
        if (TextUtils.isEmpty(word)) return;
        SharedPreferences sp = getSharedPreferences(RECENT_WORD_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        long time = System.currentTimeMillis();
        // The word is the key, so saving a word again only updates its time and moves it to the
        // top on the next load.
        spe.putString(word.toString(), time + "");
        spe.apply();
    }

    /**
     * Appends the recognized text to the field, which triggers the watcher, and then searches the
     * appended text alone with the "V" source tag.
     */
    public final void performVoiceSearch(String apendWord) {
        keywordEdit.append(apendWord);
        searchSource = "V";
        ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());
        performSearch(apendWord, true, apendWord, false);
    }

    /**
     * Sorts in place by descending time and returns the same list. Example: times 5, 9 and 7 end
     * as 9, 7, 5; equal times keep their order, because Collections.sort is stable.
     */
    public final ArrayList<SearchWord> sortByTime(ArrayList<SearchWord> arrWord) {
        Collections.sort(arrWord, new Comparator<SearchWord>() {
            @Override
            public int compare(SearchWord obj1, SearchWord obj2) {
                if (obj1.getTime() < obj2.getTime())
                    return 1;
                else if (obj1.getTime() > obj2.getTime())
                    return -1;
                else
                    return 0;
            }
        });
        return arrWord;
    }

    /**
     * Opens the address search with request code 104; logDrive and LABEL_ID override any matching
     * keys in the bundle.
     */
    public final void openAddrSearch(Bundle b) {
        Intent addrIntent = new Intent(this, FragActyAddr.class);
        if (b != null) {
            addrIntent.putExtras(b);
        }
        addrIntent.putExtra("logDrive", logDrive);
        addrIntent.putExtra("LABEL_ID", labelId);

        startActivityForResult(addrIntent, 104);
    }

    /**
     * Reacts to results from every child screen; the result code is checked first and the request
     * code after, and some branches finish this screen early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // request_from is added to every returned intent, so a result passed up by setResult
        // carries this screen's caller type.
        if (intent != null) {
            intent.putExtra("request_from", requestFrom);
        }
        // Codes 230, 207 and 201 are passed up unchanged and close this screen; 229 refills the
        // field and keeps the screen open.
        if (resultCode == 230) {
            setResult(resultCode, intent);
            finish();
            return;
        } else if (resultCode == 229) {
            // The returned "word" replaces the field text, which runs the watcher; the recent list
            // is then reloaded, since the child may have saved a word.
            if (intent != null) {
                String returnSearchKeyword = intent.getStringExtra("word");
                this.keywordEdit.setText(returnSearchKeyword);
            }
            loadRecentWords();
            wordAdapter.notifyDataSetChanged();

            // Keyboard
            Editable etext = keywordEdit.getText();
            Selection.setSelection(etext, etext.length());
            ViewUtils.toggleSoftKeyboard(ActySearchEntry.this, keywordEdit, true);
        }
        // Checked after the 229 branch, which does not return, so a 229 result also goes on
        // through the checks below.
        if (resultCode == 207 || resultCode == 201) {
            setResult(resultCode, intent);
            finish();
            return;
        }
        // 202 resets the screen to its default state: entering type back to DEFAULT, recent words
        // reloaded, the field cleared and the source tag reset to "T".
        if (resultCode == 202) {
            enteringType = ENTERING_TYPE_DEFAULT;
            loadRecentWords();
            wordAdapter.notifyDataSetChanged();
            if (keywordEdit != null) {
                keywordEdit.setText("");
                searchSource = "T";
            }

        } else if (resultCode == 100) {
            // Recorded so that onBackPressed later reports 100 to this screen's caller.
            returnToMain = true;

        } else if (resultCode == 2 || resultCode == SEARCH_MODE_DIRECT) {
            // For 2 the current text is set again with the cursor at the end and the keyboard
            // shown; for SEARCH_MODE_DIRECT the keyboard is hidden because a search follows.
            boolean doSearch = (resultCode == 2);

            if (doSearch) {
                Editable etext = keywordEdit.getText();
                keywordEdit.setText(etext);
                etext = keywordEdit.getText();
                Selection.setSelection(etext, etext.length());
            }

            // The bar is switched to the text-entry state by hand, since setting the same text
            // again does not change it.
            ViewUtils.toggleSoftKeyboard(this, keywordEdit, doSearch);
            searchSource = "T";
            ViewUtils.setVisibleOrGone(voiceButton, false);
            ViewUtils.setVisibleOrGone(searchButton, true);
            ViewUtils.setVisibleOrGone(deleteButton, true);

            // A non-empty "reword" replaces the field text; currentSearchKeyword holds the text
            // from before the swap and is passed as voiceWord.
            if (intent != null) {
                String currentSearchKeyword = keywordEdit.getText().toString();
                String returnSearchKeyword = intent.getStringExtra("reword");
                if (!TextUtils.isEmpty(returnSearchKeyword)) {
                    keywordEdit.setText(returnSearchKeyword);
                    Editable etext = keywordEdit.getText();
                    Selection.setSelection(etext, etext.length());
                }

                // Only SEARCH_MODE_DIRECT searches; it uses the returned reword, not the field
                // content.
                if (resultCode == SEARCH_MODE_DIRECT) {
                    ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());
                    performSearch(returnSearchKeyword, true, currentSearchKeyword, false);
                }
            }
        }

        // The request code is checked after the result code, so a voice or edit result is handled
        // here even when a branch above also ran.
        switch (requestCode) {
            case 115: // 음성 인식
                // Speech input asks for at most one result, so the first match is taken.
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> matches = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String apendWord = (matches != null) ? matches.get(0) : "";

                    if (!TextUtils.isEmpty(apendWord)) {
                        performVoiceSearch(apendWord);
                    }
                }
                break;
            case 126: // 최근 검색어 편집
                // The edit screen reports 203 when recent words changed; only then is the list
                // reloaded.
                if (resultCode == 203) {
                    loadRecentWords();
                    wordAdapter.notifyDataSetChanged();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The result code tells the caller how this screen was left: 100 when a child asked to go back
     * to the main screen, otherwise 202.
     */
    @Override
    public void onBackPressed() {
        if (returnToMain)
            setResult(100);
        else
            setResult(202);
        super.onBackPressed();
    }

    /**
     * A single click handler for the search bar buttons, the bottom bar, and any view of the word
     * adapter that uses this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == keywordEdit) {
            ViewUtils.toggleSoftKeyboard(this, keywordEdit, true);
        } else if (v == voiceButton) {
            // Starts the platform speech recognizer with request code 115, free-form model, device
            // locale, and one result; the result comes back in onActivityResult.
            try {
                Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                i.putExtra(RecognizerIntent.EXTRA_PROMPT, "목적지를 말씀해주세요");/* [Voice Search] 목적지 입력 */
                i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);/* 최대 결과 수 */
                i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                startActivityForResult(i, 115);
            } catch (ActivityNotFoundException e) {

                ToastUtil.makeToastWithDuration(this,
                        getString(R.string.err_no_google_voice), Toast.LENGTH_LONG).show();
            } catch (Exception e) {

                ToastUtil.makeToastWithDuration(this,
                        getString(R.string.err_no_google_voice), Toast.LENGTH_LONG).show();
            }
        } else if (v == deleteButton) {
            // Clearing non-empty text runs the watcher, which returns the bar to its empty state.
            if (keywordEdit == null) return;
            String searchWord = keywordEdit.getText().toString();
            if (!TextUtils.isEmpty(searchWord)) {
                keywordEdit.setText("");
            }
        } else if (v == searchButton) {
            // Same checks and order as the keyboard search action in initSearchBar.
            String searchWord = keywordEdit.getText().toString();
            if (searchWord != null) {
                searchWord = searchWord.trim();
            }
            if (TextUtils.isEmpty(searchWord)) {
                ToastUtil.makeToastWithDuration(ActySearchEntry.this, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show(); /* [Toast Message] 검색어 입력 체크 */
                keywordEdit.setText("");
                return;
            }

            if (searchWord.length() == 1) {
                char c = searchWord.charAt(0);
                if (HangulUtils.isMappedCompatJamo(c) || HangulUtils.isCompatJamo(c)) {
                    ToastUtil.makeToastWithDuration(ActySearchEntry.this, "초성검색은 두글자 이상 입력하세요.", Toast.LENGTH_SHORT).show(); /* [Toast Message] 초성검색 입력 체크 */
                    return;
                }
            }

            wordAdapter.notifyDataSetChanged();
            ViewUtils.toggleSoftKeyboard(this, keywordEdit, false);
            ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());
            performSearch(searchWord, true, searchWord, false);
        } else if (v == recentDestButton) {
            // Each bottom button opens its own screen with its own request code: 111 recent
            // places, 104 address search, 112 user points, 114 map position.
            Intent recentDestIntent = new Intent(this, ActyRecentPlace.class);
            recentDestIntent.putExtra("logDrive", logDrive);
            recentDestIntent.putExtra("request_type", requestType);
            startActivityForResult(recentDestIntent, 111);
        } else if (v == addrSearchButton) {

            // The address search gets only the pivot and request type, not the admcode or radius.
            final Bundle b = new Bundle();
            b.putDouble("pivotX", pivotX);
            b.putDouble("pivotY", pivotY);
            b.putInt("request_type", requestType);

            openAddrSearch(b);
        } else if (v == userPointButton) {
            Intent userPointIntent = new Intent(this, ActyUserPoint.class);
                userPointIntent.putExtra("logDrive", logDrive);
                userPointIntent.putExtra("request_type", requestType);
                startActivityForResult(userPointIntent, 112);

        } else if (v == mapSearchButton) {
            // The map screen opens with empty name and address fields and INIT_POS 0.
            Intent mapSearchIntent = new Intent(this, ViewPositionActivity.class);
            mapSearchIntent.putExtra("logDrive", logDrive);
            mapSearchIntent.putExtra("request_from", requestFrom);
            mapSearchIntent.putExtra("request_type", requestType);
            mapSearchIntent.putExtra("INIT_POS", 0);
            mapSearchIntent.putExtra("NAME", "");
            mapSearchIntent.putExtra("ADDRESS_ROAD", "");
            mapSearchIntent.putExtra("ADDRESS_JIBUN", "");
            mapSearchIntent.putExtra("LABEL_ID", labelId);
            startActivityForResult(mapSearchIntent, 114);

        } else if (v.getId() == R.id.tvRightText) {
            // The edit screen for recent words reports back under request code 126.
            startActivityForResult(new Intent(this, RecentWordEditActivity.class), 126);
        }
    }

    /**
     * Defers to the base class only.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handles a tap on a word row: header rows are ignored; rows of types 100 to 102 use
     * getUserPointData, type 103 uses getRecentPointData, and any other row is searched as a
     * keyword.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is asked for the row, since it holds the filtered items.
        SearchWord searchWord = (SearchWord) wordAdapter.getItem(position);

        if (searchWord == null) return;
        // 헤더 항목은 무시
        if (searchWord.getType() == 998
                || searchWord.getType() == 997) return;
        // Checked before anything changes, so without a network the field and list stay as they
        // are.
        if (!InaviUtils.isNetworkConnectedWith(ActySearchEntry.this)) {
            ToastUtil.makeToast(ActySearchEntry.this, "네트워크에 연결되어 있지 않습니다.\n연결 상태를 확인해주세요.").show();/* [Toast Message] 네트워크 단절 상태 체크 */
            return;
        }
        // Text and emptiness are read before the field is replaced; they feed voiceWord,
        // autoSearch and the choice of source for slot 245.
        String oldSearchWord = keywordEdit.getText().toString();
        boolean isNotEmptyKeyword = !TextUtils.isEmpty(keywordEdit.getText());
        // The watcher is detached while the tapped word is written, so no refiltering or
        // suggestion request runs; the padding and text size it would set are applied here by
        // hand.
        keywordEdit.removeTextChangedListener(textWatcher);
        // Left padding of 16 dp and right padding of 0; the watcher would also add half of that on
        // the right.
        int curPx = UnitUtils.dpToPx(16f, getResources());
        keywordEdit.setPadding(curPx, 0, 0, 0);
        keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.edittext_textsize));
        keywordEdit.setText(searchWord.getWord().toString());
        Editable etext = keywordEdit.getText();
        Selection.setSelection(etext, etext.length());
        keywordEdit.addTextChangedListener(textWatcher);
        wordAdapter.notifyDataSetChanged();
        ViewUtils.toggleSoftKeyboard(this, keywordEdit, false);
        // "L" marks a pick from the list; slot 245 gets UNITED if the field already had text, or
        // RECENT if it was empty.
        searchSource = "L";
        if (isNotEmptyKeyword)
            ConfigCache.getInstance().put(245, RouteCodes.SearchSource.UNITED.name());
        else
            ConfigCache.getInstance().put(245, RouteCodes.SearchSource.RECENT.name());
        // Types 100 to 102 fall to the final else branch, which reads user point data.
        if (searchWord.getType() != 100
                && searchWord.getType() != 101
                && searchWord.getType() != 102) {

            // Type 103 rows carry a recent point; what happens to it depends on requestType.
            if (searchWord.getType() == 103) {
                // For 305 and 306 the point is saved through saveUserPoint with its names,
                // addresses and both coordinate pairs.
                if (requestType == 305 || requestType == 306) {
                    PointData recentPoint = searchWord.getRecentPointData();

                    Bundle b = new Bundle();
                    b.putInt("request_type", requestType);
                    b.putString("NAME", recentPoint.reservedstr);
                    b.putCharSequence("ADDRESS_JIBUN", recentPoint.getOldAddr());
                    b.putCharSequence("ADDRESS_ROAD", recentPoint.getNewAddr());
                    b.putInt("PPID", recentPoint.poiid);
                    b.putInt("DP_X", recentPoint.dp_x);
                    b.putInt("DP_Y", recentPoint.dp_y);
                    b.putInt("RP_X", recentPoint.x);
                    b.putInt("RP_Y", recentPoint.y);
                    saveUserPoint(requestType, b, true, 0);
                } else if (requestType == 308) {
                    // For 308 the user point edit screen opens with request code 127 and
                    // create_edit_flag 1.
                    PointData recentPoint = searchWord.getRecentPointData();

                    Intent userPointIntent = new Intent(this, UserPointCreateNEditActivity.class);
                    // Preference keyMySetAddr chooses the single ADDRESS value: 0 takes the new
                    // address, also sent as ADDRESS_ROAD; any other value takes the old one.
                    final int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                    final String old = recentPoint.getOldAddr().toString();
                    final String neww = recentPoint.getNewAddr().toString();
                    final String addr = (addrType == 0) ? neww : old;

                    userPointIntent.putExtra("create_edit_flag", 1);
                    userPointIntent.putExtra("request_type", requestType);
                    userPointIntent.putExtra("NAME", recentPoint.reservedstr);
                    userPointIntent.putExtra("ADDRESS", addr);
                    userPointIntent.putExtra("ADDRESS_JIBUN", recentPoint.getOldAddr());
                    userPointIntent.putExtra("ADDRESS_ROAD", recentPoint.getNewAddr());
                    userPointIntent.putExtra("PPID", recentPoint.poiid);
                    userPointIntent.putExtra("DP_X", recentPoint.dp_x);
                    userPointIntent.putExtra("DP_Y", recentPoint.dp_y);
                    userPointIntent.putExtra("RP_X", recentPoint.x);
                    userPointIntent.putExtra("RP_Y", recentPoint.y);
                    ActySearchEntry.this.startActivityForResult(userPointIntent, 127);
                } else if (requestType == 301
                        || requestType == 302
                        || requestType == 303
                        || requestType == 304) {

                    // For 301 to 304 the point goes back to the caller with result 203, and this
                    // screen closes.
                    final Intent returnIntent = new Intent();
                    final int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                    PointData recentPoint = searchWord.getRecentPointData();
                    final String old = recentPoint.getOldAddr().toString();
                    final String neww = recentPoint.getNewAddr().toString();
                    final String addr = (addrType == 0) ? neww : old;

                    returnIntent.putExtra("request_type", requestType);
                    returnIntent.putExtra("NAME", recentPoint.getName());
                    returnIntent.putExtra("ADDRESS", addr);
                    returnIntent.putExtra("ADDRESS_JIBUN", old);
                    returnIntent.putExtra("ADDRESS_ROAD", neww);
                    returnIntent.putExtra("DP_X", recentPoint.dp_x);
                    returnIntent.putExtra("DP_Y", recentPoint.dp_y);
                    returnIntent.putExtra("RP_X", recentPoint.x);
                    returnIntent.putExtra("RP_Y", recentPoint.y);
                    setResult(203, returnIntent);
                    finish();
                } else if (requestType == 342 || requestType == 343 || requestType == 344 || requestType == 345 || requestType == 346 || requestType == 341 || requestType == 340) {
                    // For 340 to 346 the point is turned into a route point by RouteCoreUtil2 and
                    // returned as the "poi" extra with result 203.
                    PointData recentPoint = searchWord.getRecentPointData();
                    ViewDataRecentDest recentDest = new ViewDataRecentDest(recentPoint, requestType);

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("request_type", requestType);
                    returnIntent.putExtra("poi", (Parcelable) RouteCoreUtil2.createRPointFromPoi(recentDest, PointType.UNKNOWN));
                    setResult(203, returnIntent);
                    finish();
                } else if (requestType == 313) {
                    // For 313 the same fields as for 301 to 304, without the separate address
                    // extras, go back with result 230.
                    final Intent returnIntent = new Intent();
                    final int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                    PointData recentPoint = searchWord.getRecentPointData();
                    final String old = recentPoint.getOldAddr().toString();
                    final String neww = recentPoint.getNewAddr().toString();
                    final String addr = (addrType == 0) ? neww : old;

                    returnIntent.putExtra("request_type", requestType);
                    returnIntent.putExtra("NAME", recentPoint.getName());
                    returnIntent.putExtra("ADDRESS", addr);
                    returnIntent.putExtra("DP_X", recentPoint.dp_x);
                    returnIntent.putExtra("DP_Y", recentPoint.dp_y);
                    returnIntent.putExtra("RP_X", recentPoint.x);
                    returnIntent.putExtra("RP_Y", recentPoint.y);
                    setResult(230, returnIntent);
                    finish();
                } else {
                    // Any other request type opens route options for the point in place, with id
                    // -1, and this screen stays open.
                    PointData recentPoint = searchWord.getRecentPointData();

                    RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this, new ViewDataUser(-1, recentPoint.getPOIID(), recentPoint.dp_x, recentPoint.dp_y, recentPoint.x, recentPoint.y, recentPoint.getName().toString(), recentPoint.getOldAddr(), recentPoint.getNewAddr().toString(), ""), false, logDrive);
                }
            } else {
                // Plain keywords are searched; the previous field text and whether it was
                // non-empty go along as subString and autoSearchFlag.
                performSearch(searchWord.getWord().toString(), true, oldSearchWord, isNotEmptyKeyword);
            }

        } else {

            // For 305, 306 and 308 a user point row only shows a toast saying the place is already
            // registered, and nothing is saved.
            if (requestType == 305 || requestType == 306 || requestType == 308) {
                ToastUtil.makeToastWithDuration(ActySearchEntry.this, String.format("동일한 장소가 등록되어 있습니다."), Toast.LENGTH_SHORT).show();
            } else if (requestType == 313) {

                // The user point rows follow the same request type rules as recent points, with
                // the same result codes and extras, taken from NUserPoint getters.
                Intent returnIntent = new Intent();

                final int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                NUserPoint userPoint = searchWord.getUserPointData();
                final String old = userPoint.getOldAddr().toString();
                final String neww = userPoint.getNewAddr().toString();
                final String addr = (addrType == 0) ? neww : old;

                returnIntent.putExtra("request_type", requestType);
                returnIntent.putExtra("NAME", userPoint.getName());
                returnIntent.putExtra("ADDRESS", addr);
                returnIntent.putExtra("DP_X", userPoint.getDpX());
                returnIntent.putExtra("DP_Y", userPoint.getDpY());
                returnIntent.putExtra("RP_X", userPoint.getRpX());
                returnIntent.putExtra("RP_Y", userPoint.getRpY());
                setResult(230, returnIntent);
                finish();
            } else if (requestType == 301 || requestType == 302 || requestType == 303 || requestType == 304) {
                Intent returnIntent = new Intent();

                final int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                NUserPoint userPoint = searchWord.getUserPointData();
                final String old = userPoint.getOldAddr().toString();
                final String neww = userPoint.getNewAddr().toString();
                final String addr = (addrType == 0) ? neww : old;

                returnIntent.putExtra("request_type", requestType);
                returnIntent.putExtra("NAME", userPoint.getName());
                returnIntent.putExtra("ADDRESS", addr);
                returnIntent.putExtra("ADDRESS_JIBUN", old);
                returnIntent.putExtra("ADDRESS_ROAD", neww);
                returnIntent.putExtra("DP_X", userPoint.getDpX());
                returnIntent.putExtra("DP_Y", userPoint.getDpY());
                returnIntent.putExtra("RP_X", userPoint.getRpX());
                returnIntent.putExtra("RP_Y", userPoint.getRpY());
                setResult(203, returnIntent);
                finish();
            } else if (requestType == 342 || requestType == 343 || requestType == 344 || requestType == 345 || requestType == 346 || requestType == 341 || requestType == 340) {
                // Both addresses are turned into strings before ViewDataUser is built, and the id
                // comes from the m_nID field.
                NUserPoint userPoint = searchWord.getUserPointData();
                final String old = userPoint.getOldAddr().toString();
                final String neww = userPoint.getNewAddr().toString();
                ViewDataUser userData = new ViewDataUser(userPoint.m_nID, userPoint.getPOIID(), userPoint.getDpX(), userPoint.getDpY(), userPoint.getRpX(), userPoint.getRpY(), userPoint.getName(), old, neww, "");

                Intent returnIntent = new Intent();
                returnIntent.putExtra("request_type", requestType);
                returnIntent.putExtra("poi", (Parcelable) RouteCoreUtil2.createRPointFromPoi(userData, PointType.UNKNOWN));
                setResult(203, returnIntent);
                finish();
            } else {

                // The fallback opens route options with the user point's own id, unlike the recent
                // point branch, which passes -1.
                NUserPoint userPoint = searchWord.getUserPointData();

                RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this, new ViewDataUser(userPoint.getId(), userPoint.getPOIID(), userPoint.getDpX(), userPoint.getDpY(), userPoint.getRpX(), userPoint.getRpY(), userPoint.getName(), userPoint.getOldAddr().toString(), userPoint.getNewAddr().toString(), ""), false, logDrive);
            }
        }
    }

    /**
     * The empty text shows only when the list has no rows; the soft input mode switches with it,
     * resize when empty and pan when rows exist.
     */
    public void updateEmptyView() {
        // A header row counts as a row, so the empty text shows only when loadRecentWords found no
        // entries.
        if (recentWords == null || recentWords.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            emptyView.setVisibility(View.GONE);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * The user point button and its divider are shown or hidden together by
     * isRecentVisible(BY_REQ_TYPE), so they are hidden for request types 305 and 306, and for 308
     * when requestFrom is 4.
     */
    public final void initButtonBar() {

        bottomSearchBar = findViewById(R.id.llBottomSearchBar);
        recentDestButton = findViewById(R.id.tvRecentDest);
        addrSearchButton = findViewById(R.id.tvAddrSearch);
        userPointButton = findViewById(R.id.tvUserPoint);
        dividerUserPoint = findViewById(R.id.vDividerUserPoint);
        mapSearchButton = findViewById(R.id.tvMapSearch);

        recentDestButton.setOnClickListener(this);
        addrSearchButton.setOnClickListener(this);
        userPointButton.setOnClickListener(this);
        mapSearchButton.setOnClickListener(this);

        boolean visible = isRecentVisible(BY_REQ_TYPE);
        ViewUtils.setVisibleOrGone(userPointButton, visible);
        ViewUtils.setVisibleOrGone(dividerUserPoint, visible);
    }

    /**
     * Must run before text is entered, because SearchTextWatcher and the W3w callbacks use
     * suggestAdapter and suggestRecycler without null checks.
     */
    public final void initSuggestList() {
        suggestAdapter = new W3wRecommendAdapter();
        suggestRecycler = findViewById(R.id.rc_w3w_recommend);
        suggestRecycler.setAdapter(suggestAdapter);
        // The lambda returns the Unit value of onRecommendItemClick, as the Kotlin listener
        // expects.
        suggestAdapter.setItemClickListener((feature, item) -> onRecommendItemClick(feature, item));

    }

    /**
     * Drives the search bar state from the field text: empty text shows recent words and the voice
     * button, and non-empty text shows search and delete and, for "///" input, suggestions.
     */
    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

            // currentKeyword is set before any suggestion request, so earlier replies for other
            // text fail the check in requestAutoSuggest.
            String searchWord = s.toString();
            currentKeyword = searchWord;

            // The word list is shown on every change, which undoes the hiding done by the
            // suggestion fallback in requestWordSearch.
            ViewUtils.setVisibleOrGone(wordsList, true);
            wordAdapter.filterItems(s);

            // Empty text restores the default layout: smaller hint text size, 8 dp left padding,
            // bottom bar and voice button visible, and the top divider hidden.
            if (TextUtils.isEmpty(searchWord)) {
                if (recentWords.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                ViewUtils.setVisibleOrGone(suggestRecycler, false);
                ViewUtils.setVisibleOrGone(bottomSearchBar, true);
                int dp8px = UnitUtils.dpToPx(8f, getResources());
                keywordEdit.setPadding(dp8px, 0, 0, 0);
                keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.edittext_hint_textsize));

                ViewUtils.setVisibleOrGone(voiceButton, true);
                ViewUtils.setVisibleOrGone(searchButton, false);
                ViewUtils.setVisibleOrGone(deleteButton, false);
                ViewUtils.setVisibleOrGone(dividerTop, false);

            } else {
                // Non-empty text hides the bottom bar and the empty text and uses the entry
                // layout.
                emptyView.setVisibility(View.GONE);
                ViewUtils.setVisibleOrGone(bottomSearchBar, false);
                // A "///" keyword is a three-word address: its suggestions are asked for and shown.
                boolean w3wKeyword = searchWord.startsWith("///");
                ViewUtils.setVisibleOrGone(suggestRecycler, w3wKeyword);
                if (w3wKeyword) {
                    requestAutoSuggest(searchWord);
                }
                // Right padding is half the left; if dpToPx returns 32 for 16 dp, the padding is
                // 32 on the left and 16 on the right.
                int dp16px = UnitUtils.dpToPx(16f, getResources());
                keywordEdit.setPadding(dp16px, 0, dp16px / 2, 0);
                keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.edittext_textsize));

                ViewUtils.setVisibleOrGone(voiceButton, false);
                ViewUtils.setVisibleOrGone(searchButton, true);
                ViewUtils.setVisibleOrGone(deleteButton, true);
                ViewUtils.setVisibleOrGone(dividerTop, true);
            }
        }

        /**
         * Only the final text matters, so the before and during callbacks are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

}
