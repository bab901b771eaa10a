/*
 * Lets the user pick gender from a single-choice list, writes the pick to the preference the music
 * settings screen reads for its member-info update, and reports whether the pick changed. The
 * launching intent supplies the title and a saver parcel whose data list backs the rows and whose
 * previous index marks the starting selection. Each tap stores "M", "F" or an empty string, moves
 * the selection mark and recomputes the changed flag. Back returns the launching intent with an
 * isChanged extra under result 202, while close returns 201 with no data. The nested adapter reads
 * the host's list directly and rebinds every row view in full.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotor.activities.setting.SaverOne;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.MainActivity;
import com.pritabex.melvotor.R;

import java.util.List;
import air.component.NaviTextView;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.melvotor.utils.ViewUtils;

public class ActySettingSetGender extends MainActivity implements AdapterView.OnItemClickListener {
    private TitleView titleView = null;
    private ImageView closeButton = null;
    private ImageView backButton = null;
    private TextView titleText = null;
    private ListView listView = null;
    /**
     * Package-private so the nested adapter can read it; it is the saver's own list, and selection
     * flags are changed on it in place.
     */
    List<CheckListObj> items = null;
    private AdtCheckList adtCheckList = null;
    private SaverOne saver = null;
    /**
     * True only while the last tapped row differs from the saver's previous index; tapping back to
     * the original row resets it to false.
     */
    private boolean changed = false;
    private String title = null;

    public static boolean isChanged(ActySettingSetGender act) {
        return act.changed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_setting_set_x);

        Intent it = getIntent();
        title = it.getStringExtra("title");
        // The intent must carry a saver extra, because its data list is used right away.
        saver = (SaverOne) it.getParcelableExtra("saver");
        items = saver.getData();
        // A negative index means nothing is preselected; any other value must be a valid position
        // in items.
        int prev = saver.getPrevSelectedIndex();
        if (prev >= 0)
            items.get(prev).setSelected(true);

        titleView = findViewById(R.id.titlebar_layout);
        backButton = titleView.findViewById(R.id.back_button);
        titleText = titleView.findViewById(R.id.title_label);
        closeButton = titleView.findViewById(R.id.close_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close returns 201 without data, so the caller sees no isChanged extra; the music
                // settings screen then skips its update and finishes with 201 as well.
                setResult(201);
                finish();
            }
        });
        titleText.setText(title);

        listView = (ListView) findViewById(R.id.acty_setting_set_checklist);
        adtCheckList = new AdtCheckList(this);
        listView.setAdapter(adtCheckList);
        listView.setOnItemClickListener(this);

        View tipview = findViewById(R.id.tipview);
        if (tipview != null) {
            tipview.bringToFront();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position < 0) return;
        if (position > items.size()) return;
        String genderFlag = "";

        // Position 0 stores "M", position 1 stores "F", and any other position stores an empty
        // string; the preference is written on every tap, before the screen closes.
        if(position == 0){
            genderFlag = "M";
        } else if(position == 1){
            genderFlag = "F";
        }
        PrefManager.getInstance().setString("keySocialMediaGender", genderFlag);

        // Every row's flag is cleared except the tapped one, which leaves a single selected row.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            items.get(i).setSelected(i == position);
        }
        adtCheckList.notifyDataSetChanged();
        // Example: with previous index 1, tapping row 0 sets changed to true, and tapping row 1
        // afterwards sets it back to false.
        changed = position != saver.getPrevSelectedIndex();
    }

    @Override
    public void onBackPressed() {
        // The launching intent is reused as the result, so it keeps its original extras plus
        // isChanged.
        Intent data = getIntent();
        data.putExtra("isChanged", changed);
        setResult(202, data);
        super.onBackPressed();
    }

    /**
     * Static adapter that keeps a reference to the host activity and reads host.items on each
     * call; the count is 0 while the list is null.
     */
    static final class AdtCheckList extends BaseAdapter {
            final ActySettingSetGender host;

            AdtCheckList(ActySettingSetGender host) {
                super();
                this.host = host;
            }

            @Override
            public final int getCount() {
                return host.items == null ? 0 : host.items.size();
            }

            @Override
            public final Object getItem(int position) {
                return host.items == null ? null : host.items.get(position);
            }

            @Override
            public final long getItemId(int position) {
                // The row id is simply its position.
                return position;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                // Views are inflated only when no recycled view is offered, and their children are
                // cached in a holder kept in the view's tag.
                if (convertView == null) {
                    convertView = host.getLayoutInflater().inflate(R.layout.list_line_item_checked2, parent, false);
                    ViewHolder holder = new ViewHolder(this);

                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.item_root_layout);
                    holder.leftImage = (ImageView) convertView.findViewById(R.id.item_left_image);
                    holder.titleText = (NaviTextView) convertView.findViewById(R.id.title_label);
                    holder.subText = (NaviTextView) convertView.findViewById(R.id.item_subtitle_text);
                    holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.item_subtitle_right_layout);
                    holder.rightImage = (ImageView) convertView.findViewById(R.id.item_subtitle_right_image);
                    holder.rightImage2 = (ImageView) convertView.findViewById(R.id.item_right_image);
                    holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.item_checked_container);
                    holder.footerText = (NaviTextView) convertView.findViewById(R.id.item_footer_text);

                    convertView.setTag(holder);
                }

                ViewHolder holder = (ViewHolder) convertView.getTag();

                CheckListObj obj = host.items.get(position);
                boolean isEnabled = obj.isEnabled();
                boolean isSelected = obj.isSelected();

                // Recycled rows keep whatever the last binding set, so every property is reset on
                // each call; that is why each else-branch clears images and text.
                ViewGroup.LayoutParams params = holder.rootLayout.getLayoutParams();
                params.height = (int) host.getResources().getDimension(R.dimen.item_simple_height);
                holder.titleText.setSingleLine(true);
                holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.NORMAL);
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                holder.titleText.setTextColor(host.getResources().getColorStateList(R.color.rad_text_color));
                // An image id above zero means an image is present; zero or a negative id hides
                // the view.
                if (obj.getLeftImageID() > 0) {
                    holder.leftImage.setImageResource(obj.getLeftImageID());
                    ViewUtils.visibleGoneView(holder.leftImage, true);
                } else {
                    // Both the resource and the bitmap are cleared so a recycled row cannot keep
                    // showing an earlier image.
                    holder.leftImage.setImageResource(0);
                    holder.leftImage.setImageBitmap(null);
                    ViewUtils.visibleGoneView(holder.leftImage, false);
                }

                holder.rootLayout.setLayoutParams(params);

                // Selection appears as the selected state of the left and right images, and the
                // enabled state dims disabled rows.
                holder.leftImage.setSelected(isSelected);
                holder.leftImage.setEnabled(isEnabled);

                holder.titleText.setText(obj.getText());
                holder.titleText.setEnabled(isEnabled);

                // TextUtils.isEmpty treats null as empty, so a missing sub text hides the view.
                if (!TextUtils.isEmpty(obj.getSubText())) {
                    holder.subText.setText(obj.getSubText());
                    ViewUtils.visibleGoneView(holder.subText, true);
                } else {
                    holder.subText.setText("");
                    ViewUtils.visibleGoneView(holder.subText, false);
                }

                // The right layout is shown only together with the right image.
                if (obj.getRightImageID() > 0) {
                    holder.rightImage.setImageResource(obj.getRightImageID());
                    ViewUtils.visibleGoneView(holder.rightImage, true);
                    ViewUtils.visibleGoneView(holder.rightLayout, true);
                } else {
                    holder.rightImage.setImageResource(0);
                    holder.rightImage.setImageBitmap(null);
                    ViewUtils.visibleGoneView(holder.rightImage, false);
                    ViewUtils.visibleGoneView(holder.rightLayout, false);
                }

                if (obj.getRightImage2ID() > 0) {
                    holder.rightImage2.setImageResource(obj.getRightImage2ID());
                    holder.rightImage2.setClickable(true);
                    ViewUtils.visibleGoneView(holder.rightImage2, true);
                } else {
                    holder.rightImage2.setImageResource(0);
                    holder.rightImage2.setImageBitmap(null);
                    ViewUtils.visibleGoneView(holder.rightImage2, false);
                }

                holder.rightImage.setSelected(isSelected);
                holder.rightImage.setEnabled(isEnabled);

                // Returns true for ACTION_UP on a row that was disabled when it was bound,
                // consuming that event; every other event returns false and goes to default
                // handling.
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!isEnabled) {
                                return true;
                            }
                        }
                        return false;
                    }
                });

                return convertView;
            }

            /**
             * Caches a row's child views; the reference to the adapter is stored but not read in
             * getView.
             */
            static class ViewHolder {
                RelativeLayout rootLayout = null;
                ImageView leftImage = null;
                NaviTextView titleText = null;
                NaviTextView subText = null;
                RelativeLayout rightLayout = null;
                ImageView rightImage = null;
                ImageView rightImage2 = null;
                LinearLayout containerLayout = null;
                NaviTextView footerText = null;
                final AdtCheckList adapter;

                public ViewHolder(AdtCheckList adtCheckList) {
                    super();
                    adapter = adtCheckList;
                }
            }
        }
}
