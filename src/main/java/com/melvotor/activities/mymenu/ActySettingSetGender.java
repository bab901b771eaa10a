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

/**
 * Gender picker. The choice is written to the preference on every tap, not on leaving. Back
 * returns whether it differs from the starting choice.
 */
public class ActySettingSetGender extends MainActivity implements AdapterView.OnItemClickListener {
    private TitleView titleView = null;
    private ImageView closeButton = null;
    private ImageView backButton = null;
    private TextView titleText = null;
    private ListView listView = null;
    List<CheckListObj> items = null;
    private ActySettingSetGender$AdtCheckList adtCheckList = null;
    private SaverOne saver = null;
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
        // The adapter shows the saver's list, so marking the previous index here preselects that
        // row. A negative index means nothing is preselected.
        saver = (SaverOne) it.getParcelableExtra("saver");
        items = saver.getData();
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
                // 201 is set without data, so the caller sees no isChanged extra.
                setResult(201);
                finish();
            }
        });
        titleText.setText(title);

        listView = (ListView) findViewById(R.id.acty_setting_set_checklist);
        adtCheckList = new ActySettingSetGender$AdtCheckList(this);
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

        // Position 0 stores "M" and position 1 stores "F"; any other row stores an empty string.
        if(position == 0){
            genderFlag = "M";
        } else if(position == 1){
            genderFlag = "F";
        }
        PrefManager.getInstance().setString("keySocialMediaGender", genderFlag);

        int count = items.size();
        for (int i = 0; i < count; i++) {
            items.get(i).setSelected(i == position);
        }
        adtCheckList.notifyDataSetChanged();
        // The choice is compared with the starting index, so picking the original row again sets
        // changed back to false.
        changed = position != saver.getPrevSelectedIndex();
    }

    @Override
    public void onBackPressed() {
        // The launching intent is reused as result data, so its extras go back along with
        // isChanged.
        Intent data = getIntent();
        data.putExtra("isChanged", changed);
        setResult(202, data);
        super.onBackPressed();
    }

}
