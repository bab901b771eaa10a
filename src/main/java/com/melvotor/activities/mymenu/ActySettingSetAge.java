/*
 * Shows a single-choice list of age options taken from a SaverOne parcelable and saves the tapped
 * position to preferences. readIntent must run before initList, because the adapter draws items,
 * which come from saver.getData(), with the previously chosen index already marked. Each tap
 * stores the position under "keyMyinfoAge", leaves only that row selected, and compares it with
 * the saver's original index to set changed. Back returns result 202 and exit returns 201, both on
 * the launching intent with an "isChanged" extra added.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.activities.setting.SaverOne;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.List;

import air.component.NaviTextView;

public class ActySettingSetAge extends BaseActivity implements AdapterView.OnItemClickListener {

    public AgeAdapter adapter;
    public ListView listView;
    public TitleView titleView;
    public TextView titleText;
    public ImageView backButton;
    public ImageView exitButton;
    public String title;
    public SaverOne saver;
    /**
     * The selected and enabled flags on these objects decide how each row's images and text are
     * drawn.
     */
    public List<CheckListObj> items;
    /**
     * True only while the last tapped position differs from the index chosen on entry; tapping the
     * original row again sets it back to false.
     */
    public boolean changed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_checklist);

        readIntent();
        initTitleBar();
        initList();

        View divider = findViewById(R.id.vDivideTop);
        if (divider != null) {
            divider.bringToFront();
        }

    }

    private void readIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Everything below reads from this extra: its data list becomes items, and its previous
        // index seeds the selection.
        saver = intent.getParcelableExtra("saver");
        items = saver.getData();

        // A negative index means nothing is preselected; for example, -1 leaves every row
        // unselected.
        int selectedId = saver.getPrevSelectedIndex();
        if (selectedId >= 0) items.get(selectedId).setSelected(true);

    }


    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.llSearchBar);
        backButton = (ImageView) titleView.findViewById(R.id.ivBack);

        titleText = (TextView) titleView.findViewById(R.id.tvTitle);
        exitButton = (ImageView) titleView.findViewById(R.id.ivExit);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent, so the result also carries the original "title" and
                // "saver" extras along with "isChanged".
                Intent resultIntent = getIntent();
                resultIntent.putExtra("isChanged", changed);
                setResult(201, resultIntent);
                finish();
            }
        });


        titleText.setText(title);
    }


    private void initList() {
        listView = (ListView) findViewById(R.id.lvList);
        adapter = new AgeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives 202 and the change flag.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("isChanged", changed);
        setResult(202, resultIntent);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps at negative positions are ignored.
        if (position < 0) return;
        if (position > items.size()) return;

        // The choice is saved right away on each tap, not when leaving the screen, and the stored
        // value is the list position.
        PreferenceManager2 pm = PreferenceManager2.getInstance();
        pm.putInt2("keyMyinfoAge", position);

        int size = items.size();
        // Clears every other row so only one stays selected. Example: with 5 items and a previous
        // index of 2, a tap on 4 selects only row 4 and sets changed to true; a later tap on 2
        // sets it back to false.
        for (int i = 0; i < size; ++i) {
            CheckListObj obj = items.get(i);
            obj.setSelected(i == position ? true : false);
        }
        adapter.notifyDataSetChanged();
        changed = position == saver.getPrevSelectedIndex() ? false : true;
    }



    /**
     * Reads the outer activity's items directly, so the redraw after each tap reflects the new
     * selection; the count is 0 while items is null.
     */
    public class AgeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created and tagged only when a new row is inflated; recycled rows reuse
            // the holder from their tag.
            ViewHolder holder = null;
            if (convertView == null) {

                convertView = getLayoutInflater().inflate(R.layout.common_row_setting, parent, false);
                holder = new ViewHolder();
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rlSingleContents);
                holder.leftImage = (ImageView) convertView.findViewById(R.id.ivLeftImage);
                holder.titleView = (NaviTextView) convertView.findViewById(R.id.tvTitle);
                holder.subTextView = (NaviTextView) convertView.findViewById(R.id.tvBottomText);
                holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rlRightImage);
                holder.rightImage = (ImageView) convertView.findViewById(R.id.ivRightImage);
                holder.rightImage2 = (ImageView) convertView.findViewById(R.id.ivRightImage2);
                holder.voiceSampleLayout = (LinearLayout) convertView.findViewById(R.id.llVoiceSample);
                holder.voicePreview = (NaviTextView) convertView.findViewById(R.id.tvVoicePreview);
                convertView.setTag(holder);

            }

            holder = (ViewHolder) convertView.getTag();

            final CheckListObj obj = items.get(position);
            final boolean enabled = obj.isEnabled();
            boolean selected = obj.isSelected();
            ViewGroup.LayoutParams params = holder.rowLayout.getLayoutParams();
            int size = (int) getResources().getDimension(R.dimen.setting_row_height);
            params.height = size;
            holder.titleView.setSingleLine(true);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            holder.titleView.setTextColor(getResources().getColorStateList(R.color.selector_common_tv_row1_maintxt));

            // An id above 0 means an image is set. Otherwise the image is cleared with both
            // resource 0 and a null bitmap, so a recycled view does not keep an earlier row's
            // picture.
            if (obj.getLeftImageID() > 0) {
                holder.leftImage.setImageResource(obj.getLeftImageID());
                ViewUtils.setVisible(holder.leftImage, true);
            } else {
                holder.leftImage.setImageResource(0);
                holder.leftImage.setImageBitmap(null);
                ViewUtils.setVisible(holder.leftImage, false);
            }

            holder.rowLayout.setLayoutParams(params);
            holder.leftImage.setSelected(selected);
            holder.leftImage.setEnabled(enabled);
            holder.titleView.setText(obj.getText());
            holder.titleView.setEnabled(enabled);

            // An empty subtext is blanked and hidden so a recycled row does not keep the text of
            // an earlier row.
            if (!TextUtils.isEmpty(obj.getSubText())) {
                holder.subTextView.setText(obj.getSubText());
                ViewUtils.setVisible(holder.subTextView, true);
            } else {
                holder.subTextView.setText("");
                ViewUtils.setVisible(holder.subTextView, false);
            }

            if (obj.getRightImageID() > 0) {
                holder.rightImage.setImageResource(obj.getRightImageID());
                ViewUtils.setVisible(holder.rightImage, true);
                ViewUtils.setVisible(holder.rightLayout, true);
            } else {
                holder.rightImage.setImageResource(0);
                holder.rightImage.setImageBitmap(null);
                ViewUtils.setVisible(holder.rightImage, false);
                ViewUtils.setVisible(holder.rightLayout, false);
            }

            // Only the second right image is made clickable when it is shown.
            if (obj.getRightImage2ID() > 0) {
                holder.rightImage2.setImageResource(obj.getRightImage2ID());
                holder.rightImage2.setClickable(true);
                ViewUtils.setVisible(holder.rightImage2, true);
            } else {
                holder.rightImage2.setImageResource(0);
                holder.rightImage2.setImageBitmap(null);
                ViewUtils.setVisible(holder.rightImage2, false);
            }


            // The right image's selector state follows the row's selected and enabled flags, like
            // the left image's.
            holder.rightImage.setSelected(selected);
            holder.rightImage.setEnabled(enabled);

            // Disabled rows swallow touches
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !enabled;
                }
            });


            return convertView;
        }

        /**
         * Caches the child views found once when a row is inflated, so binding skips findViewById.
         */
        public class ViewHolder {
            public RelativeLayout rowLayout;
            public ImageView leftImage;
            public NaviTextView titleView;
            public NaviTextView subTextView;
            public RelativeLayout rightLayout;
            public ImageView rightImage;
            public ImageView rightImage2;
            public LinearLayout voiceSampleLayout;
            public NaviTextView voicePreview;
        }
    }

}
