/*
 * A searchable list dialog that the caller configures through chained setters before it is shown,
 * since onCreate reads those fields once to build the adapter, set the texts and bind the
 * listeners. Typing in keywordEdit rebuilds filteredItems from allItems on every change and swaps
 * the adapter between the two lists. mapToOriginalIndex turns a position in the filtered list back
 * into an allItems index by matching titles. show and dismiss store TRUE and FALSE under key 154
 * in the ConfigCache singleton, so that entry is TRUE from show until dismiss.
 */
package air.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotor.activities.search.view.KeywordSearchRow;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.common.component.dialog.SafeDialog;
import com.melvotor.common.component.singlerow.SingleRowAdapter;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.HangulUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class LogDriveDialog extends SafeDialog {
    public ArrayList<SingleRowItem> allItems;  //초기화 시 받아지는 item들
    public NaviEditText keywordEdit;
    public ImageView deleteButton;
    public Context context;
    /**
     * Rebuilt in place by the keyword watcher; it is empty both before any typing and after the
     * keyword is cleared, and mapToOriginalIndex treats empty as no filter.
     */
    public ArrayList<SingleRowItem> filteredItems; //keyword filtering된 item들
    public SingleRowAdapter adapter;
    public NaviTextView emptyView;

    public TextView titleView;
    public ListView listView;
    public Button leftButton;
    public Button rightButton;
    public ImageView dividerView;
    public String titleText = "";
    public String leftButtonText = "";
    public String rightButtonText = "";

    /**
     * When left null, bindListeners gives the button dismissListener and hides it.
     */
    public View.OnClickListener leftClickListener = null;
    public View.OnClickListener rightClickListener = null;
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = null;
    public AdapterView.OnItemLongClickListener itemLongClickListener = null;
    /**
     * Stopped in onStop and onDetachedFromWindow whenever it has been set.
     */
    public AnimationDrawable animation = null;

    public LogDriveDialog(Context context) {
        super(context,R.style.AirDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {

        // Cleared before super.dismiss, mirroring show, which sets the same key to TRUE after
        // super.show.
        ConfigCache.getInstance().put(154, Boolean.FALSE);
        super.dismiss();
    }

    /**
     * Filtered rows are new KeywordSearchRow objects that carry only the title, so the original
     * position is found by comparing titles. Example: allItems titles are [Home, Office, Office
     * Park] and filtering kept the last two, so filtered is [Office, Office Park]; filteredIndex 1
     * looks up "Office Park" and returns 2. With duplicate titles the first match wins.
     */
    public int mapToOriginalIndex(final int filteredIndex) {
        if (filteredItems == null || filteredItems.isEmpty()) {
            // With no filter active, positions in the shown list already are allItems positions.
            return filteredIndex;
        }

        if (filteredItems.size() <= filteredIndex) {
            // An index past the end of the filtered list yields -1, the same value as a title with
            // no match.
            return -1;
        }

        final SingleRowItem filteredItem = filteredItems.get(filteredIndex);

        //filteredItems 와 allItems 간에 title 일치한것을 찾아서 index 처리하도록 함.
        if (filteredItem != null) {
            String title = filteredItem.getTitle();
            int size = allItems.size();
            for (int i = 0; i < size; i++) {
                SingleRowItem item = allItems.get(i);
                if (item!=null && TextUtils.equals(item.getTitle(),title)){
                    return i;
                }
            }
        }
        return -1;
    }
    /**init methods*/
    private void initAdapter() {
        adapter = new SingleRowAdapter(context,false);
        adapter.setItems(allItems);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        keywordEdit = (NaviEditText) findViewById(R.id.etLogKeyword);
        deleteButton = (ImageView) findViewById(R.id.ivDeleteLogKeyword);
        emptyView = (NaviTextView) findViewById(R.id.tvEmptyViewLogDrive);
        listView = (ListView) findViewById(R.id.lvLogDrive);
        leftButton = (Button) findViewById(R.id.btnLeft);
        rightButton = (Button) findViewById(R.id.btnRight);
        dividerView = (ImageView) findViewById(R.id.ivDivide);

        //init settings
        ViewUtils.setTextOrGone(titleView,titleText);
        // Clearing the text fires the keyword watcher, which restores the full list and hides this
        // button; the isEmpty check skips a change event when the field is already empty.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(keywordEdit == null) {
                    return;
                }
                if (!TextUtils.isEmpty(keywordEdit.getText().toString())) {
                    keywordEdit.setText("");
                }
            }
        });
        // Stays hidden until the keyword watcher sees non-empty text.
        ViewUtils.setVisibleOrGone(deleteButton,false);
        listView.setAdapter(adapter);
        // The ListView shows emptyView whenever the adapter has no rows, for example when no title
        // matches the keyword.
        listView.setEmptyView(emptyView);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On the first touch of the list, passes false to ViewUtils.toggleSoftKeyboard for
                // keywordEdit; returning false leaves the event unconsumed, so scrolling and item
                // clicks still work.
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    ViewUtils.toggleSoftKeyboard(context, keywordEdit, false);
                }
                return false;
            }
        });
        ViewUtils.setTextOrGone(leftButton,leftButtonText);
        ViewUtils.setTextOrGone(rightButton,rightButtonText);
    }

    private void addKeywordWatcher() {
        if (keywordEdit == null) {
            return;
        }
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One list instance is reused and cleared on every change, so mapToOriginalIndex
                // always sees the current result.
                if (filteredItems == null) {
                    filteredItems = new ArrayList<>();
                } else {
                    filteredItems.clear();
                }

                final int length = charSequence.length();
                // An empty keyword shows allItems again, and filteredItems stays empty after the
                // clear above.
                if (length == 0) {
                    adapter.setItems(allItems);
                    adapter.notifyDataSetChanged();
                    ViewUtils.setVisibleOrGone(deleteButton,false);

                } else {
                    // allItems must have been set through setItemList before typing starts,
                    // because it is dereferenced here.
                    final int n = allItems.size();
                    for (int j = 0; j < n; j++) {
                        String destTxt = allItems.get(j).getTitle();
                        String keyTxt = charSequence.toString();
                        // A negative index from HangulUtils.indexOfKeyword means no match, and the
                        // item is skipped.
                        int index = HangulUtils.indexOfKeyword(destTxt, keyTxt);
                        if (index >= 0) {
                            // The row holds the title and the matched span; for example, a match
                            // at index 4 for a 2-character keyword gives the span 4 to 6.
                            filteredItems.add(new KeywordSearchRow(destTxt, index, index + keyTxt.length()));
                        }
                    }
                    // Matches keep their allItems order, not the order of their match positions.
                    adapter.setItems(filteredItems);
                    adapter.notifyDataSetChanged();
                    ViewUtils.setVisibleOrGone(deleteButton,true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs after initViews, so the views it checks are already looked up; the item listeners are
     * attached only when the caller set them.
     */
    private void bindListeners() {
        if (listView != null) {
            if (itemClickListener != null) {
                listView.setOnItemClickListener(itemClickListener);
            }
            if (itemLongClickListener != null) {
                listView.setOnItemLongClickListener(itemLongClickListener);
            }
        }
        // A button without a caller listener gets dismissListener but is also hidden, so only
        // buttons with listeners stay visible.
        if (leftButton != null) {
            if (leftClickListener != null) {
                leftButton.setOnClickListener(leftClickListener);
            } else {    // 단순 취소
                leftButton.setOnClickListener(dismissListener);
                ViewUtils.setVisibleOrGone(leftButton,false);
            }
        }
        if (rightButton != null) {
            if (rightClickListener != null) {
                rightButton.setOnClickListener(rightClickListener);
            } else {    // 화면을 종료할 경우
                rightButton.setOnClickListener(dismissListener);
                ViewUtils.setVisibleOrGone(rightButton,false);
            }
        }
    }
    /**Control methods*/

    /**
     * 전달받은 item 들로 목록을 교체한다.
     */
    public LogDriveDialog setItemList(ArrayList<SingleRowItem> ltList) {
        // Copies the caller's elements into allItems, reusing the same list object rather than
        // keeping the caller's list; passing null makes addAll throw.
        if (allItems == null) {
            allItems = new ArrayList<SingleRowItem>();
        } else {
            allItems.clear();
        }
        allItems.addAll(ltList);
        return this;
    }

    /**
     * These setters only store values and return this for chaining; they reach the views only if
     * called before onCreate, where initViews and bindListeners read them.
     */
    public LogDriveDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public LogDriveDialog setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        return this;
    }

    public LogDriveDialog setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public LogDriveDialog setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public LogDriveDialog setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public LogDriveDialog setLeftButtonText(String text) {
        this.leftButtonText = text;
        return this;
    }

    public LogDriveDialog setRightButtonText(String text) {
        this.rightButtonText = text;
        return this;
    }


    /**Override methods*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initAdapter must run before initViews hands the adapter to the ListView,
        // and initViews must find keywordEdit and the buttons before addKeywordWatcher and
        // bindListeners use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navi_logdrive_dialog);
        initAdapter();
        initViews();
        addKeywordWatcher();
        bindListeners();
        // Cancelling by an outside touch or the back key ends in dismiss, so key 154 is reset on
        // those paths too.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped here and again on detach, so a running animation does not outlive the window.
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void show() {
        super.show();

        // Set only once super.show has returned.
        ConfigCache.getInstance().put(154, Boolean.TRUE);
    }
}
