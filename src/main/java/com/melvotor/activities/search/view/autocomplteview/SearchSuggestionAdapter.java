/*
 * Backs a search box's suggestion list: it holds the rows to show and binds each to a single-line
 * row whose icon, height, colours and click behaviour depend on a numeric type code, keeping a
 * per-row checked flag alongside. A query passed to filterItems reaches SuggestionFilter, whose
 * publishResults swaps in the filtered list and, for a non-empty query, posts a delayed request
 * message to a main-looper handler. That handler calls the autocomplete service, and a reply is
 * used only if it still matches the latest query. It is turned into up to three highlighted
 * user-point or recent-place matches followed by the server's recommended words, then sent back as
 * MSG_SHOW_RESULTS, which replaces the displayed rows and notifies the list.
 */
package com.melvotor.activities.search.view.autocomplteview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.search.data.rsearch.RecommWordObj;
import com.melvotor.adapter.search.rsearch.AutoCompleteRequest;
import com.melvotor.adapter.search.rsearch.RecommWordResponse;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

import air.component.NaviTextView;

public class SearchSuggestionAdapter extends BaseAdapter {
    /**
     * Rows currently shown; getCount, getItem and getView read this list, and publishResults
     * replaces it with the filter's result list.
     */
    private ArrayList <SearchWord> displayedItems;
    /**
     * Full source list from the constructor or setItems; performFiltering supplies it again when
     * the query is empty.
     */
    private ArrayList <SearchWord> allItems;
    /**
     * One flag per source item, all false when filled by the constructor or setItems. It is
     * indexed by row position in getView's type 999 branch, isChecked and setChecked.
     */
    private ArrayList <Boolean> checkedStates;

    private Context           context;
    private LayoutInflater   inflater;
    /**
     * Guards displayedItems in the add, remove, clear, count and lookup methods.
     */
    private final Object   lock = new Object();
    /**
     * Attached to the right text of type 997/998 rows and to the contents area of type 999 rows;
     * stays null until setItemClickListener is called.
     */
    private View.OnClickListener itemClickListener = null;

    private SuggestionFilter suggestionFilter;





    /**
     * Each source item is copied into allItems and displayedItems with a false checked flag, so
     * the three lists start with equal length. The filter is built last and is handed the
     * displayedItems list.
     */
    public SearchSuggestionAdapter(Context context, ArrayList<SearchWord> sourceItems) {
        super();
        this.context = context;

        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        checkedStates = new ArrayList<>();

        for(int i=0, nSize = sourceItems.size(); i<nSize; i++) {
            SearchWord item = sourceItems.get(i);
            allItems.add(item);
            displayedItems.add(item);
            checkedStates.add(Boolean.FALSE);
        }

        inflater = LayoutInflater.from(this.context);

        suggestionFilter = new SuggestionFilter(displayedItems);
    }

    /**
     * Appends to the displayed rows only; allItems and checkedStates do not grow, and no change is
     * notified.
     */
    public void addItem(SearchWord item) {
        synchronized (lock) {
            if (displayedItems != null) {
                displayedItems.add(item);
            }
        }
    }

    public void addItems(List<SearchWord> items) {
        synchronized (lock) {
            if (displayedItems != null) {
                displayedItems.addAll(items);
            }
        }
    }

    /**
     * checkedStates is left as it is here, so getAllCount keeps reporting the previous size until
     * setItems runs.
     */
    public void resetAll() {
        if (allItems != null) {
            allItems.clear();
        }

        if (displayedItems != null) {
            displayedItems.clear();
        }

        if (suggestionFilter != null) {
            suggestionFilter.clearItems();
        }
    }

    /**
     * Counts the true flags, e.g. flags [true, false, true] give 2.
     */
    public int getCheckedCount() {
        int checkedCount = 0;

        for(int i=0, nSize= checkedStates.size(); i<nSize; i++) {
            if( checkedStates.get(i) ) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    //---------------------------------------------------------------------------
    // Base Override
    //---------------------------------------------------------------------------
    @Override
    public int getCount() {
        synchronized (lock) {
            if (displayedItems == null) {
                return 0;
            }
            return displayedItems.size();
        }
    }

    @Override
    public Object getItem(int position) {
        synchronized (lock) {
            if (displayedItems == null) {
                return null;
            }
            // A position at or past the end returns null instead of throwing.
            if (displayedItems.size() <= position) {
                return null;
            }
            return displayedItems.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        View v = convertView;

        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (v == null) {
            v = (ViewGroup) inflater.inflate(R.layout.common_row_singleline, parent, false);

            holder = new ViewHolder();
            holder.wrapper = (RelativeLayout) v.findViewById(R.id.rlSingleWrapper);
            holder.contents = (RelativeLayout) v.findViewById(R.id.rlSingleContents);
            holder.title = (NaviTextView) v.findViewById(R.id.tvTitle);
            holder.rightText = (NaviTextView) v.findViewById(R.id.tvRightText);
            holder.leftImage = (ImageView) v.findViewById(R.id.ivLeftImage);
            holder.rightImage = (ImageView) v.findViewById(R.id.ivRightImage);
            holder.rightImage.setVisibility(View.GONE);

            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchWord item = (SearchWord) getItem(position);
        int type = item.getType();

        // Rows whose type maps to a drawable show it with a 13dp right margin. Types for which
        // getIconResId returns 0 hide the image.
        if (getIconResId(type) > 0) {
            ViewUtils.setVisibleOrGone(holder.leftImage, true);
            holder.leftImage.setImageResource(getIconResId(type));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
            params.setMargins(0, 0, UnitUtils.dpToPx(13, context.getResources()), 0);
            holder.leftImage.setLayoutParams(params);
        } else {
            ViewUtils.setVisibleOrGone(holder.leftImage, false);
        }
        // Every per-type setting is reset before the switch because a recycled row still carries
        // the previous row's typeface, click listeners, clickability and tag. Without this, a
        // plain row could keep reacting to clicks that were set up for a type 999 row.
        holder.title.setTypeface(holder.title.getBoldTypeface(context));
        ViewUtils.setVisibleOrGone(holder.rightImage, false);
        holder.rightText.setOnClickListener(null);
        holder.rightText.setClickable(false);
        holder.contents.setOnClickListener(null);
        holder.contents.setClickable(false);
        holder.contents.setTag(null);

        switch (type) {
            // Types 100 to 103 (user points and recent places) use a 55dp row, a regular typeface
            // and the suggestion background selector.
            case 100:
            case 101:
            case 102:
            case 103: {//유저포인트, 최근 장소
                // 높이
                ViewGroup.LayoutParams param = holder.wrapper.getLayoutParams();
                param.height = UnitUtils.dpToPx(55, context.getResources());
                holder.wrapper.setLayoutParams(param);
                //패딩
                holder.contents.setPadding(UnitUtils.dpToPx(22, context.getResources()), 0, UnitUtils.dpToPx(22, context.getResources()), 0);
                holder.contents.setBackgroundResource(R.drawable.selector_list_item_search_suggestion);

                holder.title.setTextColor(ContextCompat.getColorStateList(context, R.color.airre_color_161616));
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, STYLE_TEXT_SIZE);

                holder.title.setTypeface(holder.title.getRegularTypeface(context));

                //오른쪽 텍스트 (최근 장소 날짜)
                if (type == 103) {
                    // The stored time is read in the fixed Etc/GMT-9 zone rather than the device
                    // zone. MONTH is zero-based, so one is added: a time falling on 5 March
                    // formats as "03.05".
                    Calendar calendarGMT9 = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
                    calendarGMT9.setTimeInMillis(item.getRecentPointData().getTime());
                    int nMonth = calendarGMT9.get(Calendar.MONTH);
                    int nDay = calendarGMT9.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH는 0부터 시작
                    nMonth = nMonth + 1;
                    String strRightText = String.format("%02d.%02d", nMonth, nDay);
                    ViewUtils.setTextOrGone(holder.rightText, strRightText);
                    holder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    holder.rightText.setTextColor(ContextCompat.getColorStateList(context, R.color.airre_color_626262));
                }
            }
            break;
            // Type 104 rows are recommended words from the server; they use the standard 55dp
            // layout and hide the right text.
            case 104: {//추천어
                // 높이
                ViewGroup.LayoutParams param = holder.wrapper.getLayoutParams();
                param.height = UnitUtils.dpToPx(55, context.getResources());
                holder.wrapper.setLayoutParams(param);
                //패딩
                holder.contents.setPadding(UnitUtils.dpToPx(22, context.getResources()), 0, UnitUtils.dpToPx(22, context.getResources()), 0);
                holder.contents.setBackgroundResource(R.drawable.common_list_item_bg_selector);
                holder.title.setTextColor(ContextCompat.getColorStateList(context, R.color.inv_color_gray05));
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, STYLE_TEXT_SIZE);
                //오른쪽 텍스트
                ViewUtils.setTextOrGone(holder.rightText, null);
            }
            break;
            // Types 997 and 998 are shorter 45dp rows on a grey background with a 6dp icon margin.
            // Only 998 shows the edit label, but both make the right text clickable with
            // itemClickListener.
            case 997:
            case 998: //998일 때 편집 버튼 표시
            {
                // 높이
                ViewGroup.LayoutParams param = holder.wrapper.getLayoutParams();
                param.height = UnitUtils.dpToPx(45, context.getResources());
                holder.wrapper.setLayoutParams(param);
                //패딩
                holder.contents.setPadding(UnitUtils.dpToPx(22, context.getResources()), 0, UnitUtils.dpToPx(12, context.getResources()), 0);

                holder.contents.setBackgroundColor(ContextCompat.getColor(context, R.color.inv_color_gray10));

                holder.title.setTextColor(ContextCompat.getColorStateList(context, R.color.inv_color_gray07));
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, STYLE_TEXT_SIZE);

                //왼쪽 이미지 margin 변경
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
                params.setMargins(0, 0, UnitUtils.dpToPx(6, context.getResources()), 0);
                holder.leftImage.setLayoutParams(params);
                //오른쪽 텍스트
                params = (RelativeLayout.LayoutParams) holder.rightText.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.rightText.setLayoutParams(params);
                holder.rightText.setPadding(UnitUtils.dpToPx(10, context.getResources()), 0, UnitUtils.dpToPx(10, context.getResources()), 0);
                holder.rightText.setGravity(Gravity.CENTER_VERTICAL);

                boolean bShowRightText = (type == 998);
                ViewUtils.setTextOrGone(holder.rightText, bShowRightText ? "편집" : null);
                holder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, STYLE_TEXT_SIZE);
                holder.rightText.setTextColor(ContextCompat.getColorStateList(context, R.color.inv_selector_common_tv_edit_maintxt));
                holder.rightText.setClickable(true);
                holder.rightText.setOnClickListener(itemClickListener);
            }
            break;
            // Type 999 rows act as checkboxes. The whole contents area gets itemClickListener with
            // the row position in its tag so the listener can tell which row was hit. The icon's
            // selected state mirrors checkedStates at that position.
            case 999: {//체크 박스
                // 높이
                ViewGroup.LayoutParams param = holder.wrapper.getLayoutParams();
                param.height = UnitUtils.dpToPx(55, context.getResources());
                holder.wrapper.setLayoutParams(param);
                //패딩
                holder.contents.setPadding(UnitUtils.dpToPx(22, context.getResources()), 0, UnitUtils.dpToPx(22, context.getResources()), 0);

                holder.contents.setBackgroundResource(R.drawable.common_list_item_bg_selector);
                holder.contents.setOnClickListener(itemClickListener);
                holder.contents.setTag(position);

                holder.leftImage.setSelected(checkedStates.get(position));
                holder.title.setTextColor(ContextCompat.getColorStateList(context, R.color.inv_color_gray07));

                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, STYLE_TEXT_SIZE);
                //오른쪽 텍스트
                ViewUtils.setTextOrGone(holder.rightText, null);
            }
            break;
            default: {
                // 높이
                ViewGroup.LayoutParams param = holder.wrapper.getLayoutParams();
                param.height = UnitUtils.dpToPx(55, context.getResources());
                holder.wrapper.setLayoutParams(param);
                //패딩
                holder.contents.setPadding(UnitUtils.dpToPx(22, context.getResources()), 0, UnitUtils.dpToPx(22, context.getResources()), 0);
                holder.contents.setBackgroundResource(R.drawable.common_list_item_bg_selector);
                holder.title.setTextColor(ContextCompat.getColorStateList(context, R.color.inv_color_gray05));
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, STYLE_TEXT_SIZE);
                //오른쪽 텍스트
                ViewUtils.setTextOrGone(holder.rightText, null);
            }
            break;
        }
        // The word is set last; it may be a SpannableString that carries the highlight spans built
        // in successCommand.
        holder.title.setText(item.getWord());
        return v;
    }

    /**
     * Text size in dip used for titles in every branch and for the 997/998 right text.
     */
    private static final int STYLE_TEXT_SIZE = 17;


    // =====================
    public int getIconResId(int type) {
        switch (type) {
            case 100:
                return R.drawable.ic_nb_poi_home;
            case 101:
                return R.drawable.ic_nb_poi_work;
            case 102:
                return R.drawable.ic_nb_poi_bookmark;
            case 103:
                return 2131231322;
            case 104:
                return 2131231323;
            case 997:
            case 998:
                return R.drawable.inv_search_ic_recent;
            case 999:
                return R.drawable.selector_inv_list_bt_checkbox;
            default:
                return 0;
        }
    }

    /**
     * Removes the first equal item from the displayed rows only; allItems and checkedStates keep
     * it.
     */
    public void removeItem(SearchWord item) {
        synchronized (lock) {
            if (displayedItems != null) {
                displayedItems.remove(item);
            }
        }
    }

    /**
     * Empties the displayed rows only; MSG_SHOW_RESULTS calls this right before adding the
     * server-built list.
     */
    public void clearItems() {
        synchronized (lock) {
            if (displayedItems != null) {
                displayedItems.clear();
            }
        }
    }


    /**
     * Null input is ignored. Otherwise all three lists are cleared and refilled in step, each item
     * with a false flag, so checked positions line up with the new items. This method does not
     * call notifyDataSetChanged.
     */
    public void setItems(ArrayList<SearchWord> sourceItems) {
        if(sourceItems == null) return;

        allItems.clear();
        displayedItems.clear();
        checkedStates.clear();

        for (int i=0, nSize=sourceItems.size(); i<nSize; i++) {
            SearchWord item = sourceItems.get(i);
            allItems.add(item);
            displayedItems.add(item);
            checkedStates.add(Boolean.FALSE);
        }
    }

    /**
     * Reads the list directly, so a position outside checkedStates throws
     * IndexOutOfBoundsException.
     */
    public boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    public void setChecked(int position, boolean check) {
        checkedStates.set(position, check);
    }

    /**
     * Size of the last source list, not of the displayed rows, which filtering and server results
     * can change.
     */
    public int getAllCount() {
        return checkedStates.size();
    }

    /**
     * Hands the query to the filter; results come back through publishResults, which also
     * schedules the server request.
     */
    public void filterItems(CharSequence query) {
        if(suggestionFilter != null) {
            suggestionFilter.filter(query);
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Caches a row's child views in that row's tag so getView skips findViewById on recycled rows.
     */
    public class ViewHolder {
        RelativeLayout wrapper;
        RelativeLayout contents;
        NaviTextView title;
        NaviTextView rightText;
        ImageView   leftImage;
        ImageView   rightImage;
    }

    //---------------------------------------------------------------------------
    // Filter
    //---------------------------------------------------------------------------
    private class SuggestionFilter extends WordPrefixFilter<SearchWord> {
        /**
         * Latest query text, set in performFiltering. It is the prefix sent by the delayed
         * request, and successCommand compares against it to drop replies for an older query.
         */
        private String query;

        /**
         * Handler codes: 1 starts a server request for the prefix in obj, and 2 replaces the
         * displayed rows with the list in obj.
         */
        private static final int MSG_REQUEST_SUGGESTIONS = 1;
        private static final int MSG_SHOW_RESULTS        = 2;

        /**
         * Bound to the main looper, so the network call starts there and the adapter rows are
         * replaced and notified on the UI thread whichever thread posts.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REQUEST_SUGGESTIONS: {
                        String wordPrefix = (String) msg.obj;
                        requestSuggestions(wordPrefix);
                    }
                    break;
                    case MSG_SHOW_RESULTS: {
                        // Clearing and then adding refills the current displayedItems list in
                        // place; a null obj leaves it empty.
                        SearchSuggestionAdapter.this.clearItems();
                        ArrayList<SearchWord> filterResult = (ArrayList<SearchWord>) msg.obj;
                        if(filterResult != null) {
                            SearchSuggestionAdapter.this.addItems(filterResult);
                        }
                        SearchSuggestionAdapter.this.notifyDataSetChanged();
                    }
                    break;
                }
            }
        };

        public SuggestionFilter(List<SearchWord> itms) {
            // The base filter gets the displayed list and the color_green colour value.
            super(itms, ContextCompat.getColor(SearchSuggestionAdapter.this.context, R.color.color_green));
        }

        @Override
        public FilterResults performFiltering(CharSequence query) {
            // Storing the query here, before the base filtering, makes it the value that both the
            // later request and the staleness check use.
            this.query = query.toString();
            if(TextUtils.isEmpty(this.query)) {
                setItems(SearchSuggestionAdapter.this.allItems);
            } else {
                clearItems();
            }
            return super.performFiltering(query);
        }

        @Override
        protected void publishResults(CharSequence query, FilterResults results) {
            // The result list object replaces displayedItems outright, so later addItem,
            // clearItems and MSG_SHOW_RESULTS calls act on that list.
            displayedItems = (ArrayList<SearchWord>) results.values;
            notifyDataSetChanged();

            // Only a non-empty query schedules a server request, 200 ms later, carrying the query
            // current at this moment. Earlier pending messages stay queued, so successCommand's
            // query check is what discards outdated replies.
            if (query.toString().length() >= 1) {

                Message msg = handler.obtainMessage();
                msg.what = MSG_REQUEST_SUGGESTIONS;
                msg.obj = this.query;

                handler.sendMessageDelayed(msg, 200);
            }
        }

        /**
         * Builds an autocomplete request for the prefix and runs it through RequestEngine. The
         * built list goes back as MSG_SHOW_RESULTS; a failed request posts nothing, leaving the
         * rows from publishResults on screen.
         */
        private void requestSuggestions(final String searchWord) {
            AutoCompleteRequest request = new AutoCompleteRequest();
            request.setQuery(searchWord);
            RequestEngine<String> requestEngine = new RequestEngine<>();
            requestEngine.requestForString(request, new RequestProcessListener<String>() {
                @Override
                public void successCommand(String data) {
                    // Compares case-insensitively with the current query. If more was typed after
                    // this request went out, the reply is stale and ignored, e.g. a reply for
                    // "gan" arriving after the query became "gang" is dropped.
                    if(!searchWord.equalsIgnoreCase(query)) {
                        return;
                    }

                    RecommWordResponse response = JsonHelper.fromJson2(data, RecommWordResponse.class);
                    ArrayList<SearchWord> resultDatas = new ArrayList<>();
                    // History candidates from user points and recent places, each paired with its
                    // match index and its source for ranking.
                    ArrayList<RecentWordInteger> historyData = new ArrayList<>();
                    //유저포인트 뽑아오기
                    NUserPoint[] userPoints = UserPointManager.getInstance().getAllPoints();
                    if(userPoints != null) {
                        for(int i = 0; i < userPoints.length; i++) {
                            if(userPoints[i] == null) continue;
                            if(userPoints[i].getName() == null) continue;
                            final String strUserpoint = userPoints[i].getName();
                            // User points named exactly either of these two fixed strings are
                            // skipped. m_nID 0 becomes type 100 and m_nID 1 becomes type 101,
                            // which getIconResId maps to ic_nb_poi_home and ic_nb_poi_work; every
                            // other id is type 102.
                            if(strUserpoint.equals("집") || strUserpoint.equals("자주가는곳")) continue;
                            int type = 102;
                            switch (userPoints[i].m_nID) {
                                case 0:
                                    type = 100;
                                    break;
                                case 1:
                                    type = 101;
                                    break;
                            }
                            SearchWord history = new SearchWord(type,userPoints[i].getName(),0,0, userPoints[i]);
                            // Each space-separated query token is searched case-insensitively in
                            // the name, and every hit is coloured inv_color_blue01. A point is
                            // kept if any token hits, and its ranking key is the index found for
                            // the last token. E.g. query "new york" on "New York Pizza" colours
                            // 0–3 and 4–8 and keeps key 4.
                            StringTokenizer st = new StringTokenizer(query, " ");
                            SpannableString spannableString = new SpannableString(history.getWord().toString());
                            int searchIdx = -1;
                            String matchPrefixWord = "";
                            int prefixCount = 0;
                            boolean isTrue = false;
                            String sourceWord = history.getWord().toString();
                            String prefixNormalization = sourceWord.toLowerCase();
                            while (st.hasMoreElements()) {
                                matchPrefixWord = st.nextToken();
                                prefixCount = matchPrefixWord.toString().length();
                                searchIdx = prefixNormalization.indexOf(matchPrefixWord.toLowerCase());
                                if (searchIdx >= 0) {
                                    isTrue = true;
                                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SearchSuggestionAdapter.this.context, R.color.inv_color_blue01)),
                                            searchIdx,
                                            searchIdx + prefixCount,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            if (isTrue) {
                                history.setWord(spannableString);
                                historyData.add(new RecentWordInteger(searchIdx, history, SuggestionSource.USERPOINT));
                            }
                        }
                    }

                    //최근 경유지 목적지 가져오기
                    ArrayList<PointData> recentValues = RecentDestinations.getInstance().getAllValues();
                    if(recentValues != null) {
                        for(int i = 0; i < recentValues.size(); i++) {
                            PointData placeData = recentValues.get(i);
                            // Recent destinations go through the same token matching as user
                            // points, as type 103 rows tagged RECENTPLACE.
                            SearchWord history = new SearchWord(103, placeData.getStrName() ,0, 0, placeData);
                            StringTokenizer st = new StringTokenizer(query, " ");
                            SpannableString spannableString = new SpannableString(history.getWord().toString());
                            int searchIdx = -1;
                            String matchPrefixWord = "";
                            int prefixCount = 0;
                            boolean isTrue = false;
                            String sourceWord = history.getWord().toString();
                            String prefixNormalization = sourceWord.toLowerCase();
                            while (st.hasMoreElements()) {
                                matchPrefixWord = st.nextToken();
                                prefixCount = matchPrefixWord.toString().length();
                                searchIdx = prefixNormalization.indexOf(matchPrefixWord.toLowerCase());
                                if (searchIdx >= 0) {
                                    isTrue = true;
                                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SearchSuggestionAdapter.this.context, R.color.inv_color_blue01)),
                                            searchIdx,
                                            searchIdx + prefixCount,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            if (isTrue) {
                                history.setWord(spannableString);
                                historyData.add(new RecentWordInteger(searchIdx, history, SuggestionSource.RECENTPLACE));
                            }
                        }
                    }

                    // A user point matching at index 0 comes first, then a recent place at index
                    // 0, then other user points ahead of other recent places, and remaining pairs
                    // compare by index. E.g. for "park", user point "Central Park" (key 8), recent
                    // place "Park Ave" (key 0) and user point "Parking" (key 0) sort as Parking,
                    // Park Ave, Central Park.
                    Collections.sort(historyData, new Comparator<RecentWordInteger>() {
                        @Override
                        public int compare(RecentWordInteger r1, RecentWordInteger r2) {
                            if (r1.wordType == r2.wordType && r1.key == 0 && r2.key == 0) {
                                return 0;
                            }
                            if (r1.wordType == SuggestionSource.USERPOINT
                                    && r1.key == 0) {
                                return -1;
                            }
                            if (r2.wordType == SuggestionSource.USERPOINT
                                    && r2.key == 0) {
                                return 1;
                            }
                            if (r1.wordType == SuggestionSource.RECENTPLACE
                                    && r1.key == 0) {
                                return -1;
                            }
                            if (r2.wordType == SuggestionSource.RECENTPLACE
                                    && r2.key == 0) {
                                return 1;
                            }

                            if (r1.wordType == SuggestionSource.RECENTPLACE && r1.key != 0 && r2.wordType == SuggestionSource.USERPOINT) {
                                return 1;
                            }
                            if (r2.wordType == SuggestionSource.RECENTPLACE && r2.key != 0 && r1.wordType == SuggestionSource.USERPOINT) {
                                return -1;
                            }

                            return Integer.compare(r1.key, r2.key);
                        }
                    });

                    // Only the first three ranked matches are kept; a fourth and later ones are
                    // dropped.
                    ArrayList<RecentWordInteger> recentWordCutList = new ArrayList<RecentWordInteger>();
                    int cutIndex = 0;
                    for (RecentWordInteger wordList : historyData) {
                        if (cutIndex == 3) break;
                        cutIndex++;
                        recentWordCutList.add(wordList);
                    }

                    // Regroups the kept matches by source value, user points (1) before recent
                    // places (2). Collections.sort is stable, so rank order holds within each
                    // group, and the example above becomes Parking, Central Park, Park Ave.
                    Collections.sort(recentWordCutList, new Comparator<RecentWordInteger>() {
                        @Override
                        public int compare(RecentWordInteger r1, RecentWordInteger r2) {
                            return Integer.compare(r1.wordType.getValue(), r2.wordType.getValue());
                        }
                    });

                    for (RecentWordInteger wordList : recentWordCutList) {
                        resultDatas.add(wordList.recentWord);
                    }

                    // Recommended words follow the history rows, each as a type 104 item with its
                    // average count. highlightKeywords marks the query in blue, and a null result
                    // leaves the word plain.
                    ArrayList<RecommWordObj> recommendWords = response.getRecommandWords();
                    if(recommendWords != null) {
                        for(int i=0, nSize=recommendWords.size(); i <nSize; i++) {
                            final SearchWord item = new SearchWord(104, recommendWords.get(i).getWord(), 0, recommendWords.get(i).getAverageCount());
                            final SpannableString highlight = TextHelper.highlightKeywords(query.toString(), item.getWord().toString(), ContextCompat.getColor(SearchSuggestionAdapter.this.context, R.color.inv_color_blue01));
                            if (highlight != null) {
                                item.setWord(highlight);
                            }
                            resultDatas.add(item);
                        }
                    }

                    // Sent through the handler so clearItems, addItems and notifyDataSetChanged
                    // run on its looper rather than in this callback.
                    Message msg = Message.obtain();
                    msg.what    = MSG_SHOW_RESULTS;
                    msg.obj     = resultDatas;
                    handler.sendMessage(msg);
                }

                @Override
                public void failedCommand(int i, String s) {

                }
            });

        }
    }
}
