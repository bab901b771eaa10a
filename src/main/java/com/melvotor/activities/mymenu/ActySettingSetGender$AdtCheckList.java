package com.melvotor.activities.mymenu;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * Reads the host's items list directly. After changing that list, call notifyDataSetChanged so the
 * rows are rebound.
 */
public final class ActySettingSetGender$AdtCheckList extends BaseAdapter {
        final ActySettingSetGender host;

        ActySettingSetGender$AdtCheckList(ActySettingSetGender host) {
            super();
            this.host = host;
        }

        @Override
        public final int getCount() {
            // A null list gives zero rows, so getView is never asked for a row.
            return host.items == null ? 0 : host.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return host.items == null ? null : host.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The row id is its position.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its holder built only when there is no recycled view.
            // Otherwise the holder comes from the tag.
            if (convertView == null) {
                convertView = host.getLayoutInflater().inflate(R.layout.list_line_item_checked2, parent, false);
                ActySettingSetGender$AdtCheckList$ViewHolder holder = new ActySettingSetGender$AdtCheckList$ViewHolder(this);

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

            ActySettingSetGender$AdtCheckList$ViewHolder holder = (ActySettingSetGender$AdtCheckList$ViewHolder) convertView.getTag();

            CheckListObj obj = host.items.get(position);
            boolean isEnabled = obj.isEnabled();
            boolean isSelected = obj.isSelected();

            // Rows are recycled, so every bind sets each value again. That is why the else
            // branches clear the image resource and bitmap and hide the view: otherwise a reused
            // row would keep the previous row's images.
            ViewGroup.LayoutParams params = holder.rootLayout.getLayoutParams();
            params.height = (int) host.getResources().getDimension(R.dimen.item_simple_height);
            holder.titleText.setSingleLine(true);
            holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.NORMAL);
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            holder.titleText.setTextColor(host.getResources().getColorStateList(R.color.rad_text_color));
            // An image ID above 0 means the row has that image; 0 or a negative ID hides it.
            if (obj.getLeftImageID() > 0) {
                holder.leftImage.setImageResource(obj.getLeftImageID());
                ViewUtils.visibleGoneView(holder.leftImage, true);
            } else {
                holder.leftImage.setImageResource(0);
                holder.leftImage.setImageBitmap(null);
                ViewUtils.visibleGoneView(holder.leftImage, false);
            }

            // The changed height is applied by setting the params back on the root layout.
            holder.rootLayout.setLayoutParams(params);

            holder.leftImage.setSelected(isSelected);
            holder.leftImage.setEnabled(isEnabled);

            holder.titleText.setText(obj.getText());
            holder.titleText.setEnabled(isEnabled);

            if (!TextUtils.isEmpty(obj.getSubText())) {
                holder.subText.setText(obj.getSubText());
                ViewUtils.visibleGoneView(holder.subText, true);
            } else {
                holder.subText.setText("");
                ViewUtils.visibleGoneView(holder.subText, false);
            }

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

            // The selected and enabled state of the right image follows the row object each bind,
            // like the left image and the title.
            holder.rightImage.setSelected(isSelected);
            holder.rightImage.setEnabled(isEnabled);

            // A new listener is set on each bind so it captures this row's isEnabled. On a
            // disabled row it consumes ACTION_UP; every other event, and every event on an enabled
            // row, passes through.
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
    }
