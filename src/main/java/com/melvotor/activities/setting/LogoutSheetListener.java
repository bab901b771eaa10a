/*
 * When a dialog is confirmed, opens a bottom sheet with two logout choices on the given activity.
 * The download-then-logout choice is enabled only when "keySocialMediaRegFlag" equals "s" (default
 * "m"). Picking an item closes the sheet, shows the activity's progress and calls
 * SocialMediaManager.loginWithType with the stored type and whether the second item was picked.
 */
package com.melvotor.activities.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvotor.common.component.popup.bottom.BottomDialog;
import com.melvotor.common.component.popup.bottom.CancelListener;
import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.common.component.popup.bottom.items.TitledBottomItem;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import air.component.DialogButtonListener;

public class LogoutSheetListener implements DialogButtonListener {
	public final ActySettingClause clause;

	public LogoutSheetListener(ActySettingClause clause) {
		this.clause = clause;
	}
	
	@Override
	public void onPositiveClick(@NotNull View button){
		// Read once per confirmation; the same value both enables the second item and guards its
		// clicks.
		boolean haveToDelete = TextUtils.equals(
				PreferenceManager2.getInstance().getString("keySocialMediaRegFlag","m"),
				"s"
				);

		ArrayList<BottomItem> Items = new ArrayList<>();
		TitledBottomItem.Builder masterItem = new TitledBottomItem.Builder();
		masterItem.height = UnitUtils.dpToPx(73,clause.getResources());
		masterItem.title = "로그아웃";
		masterItem.subtitle = "내 장소 리스트 동기화, 주행이력 서비스 이용불가";
		Items.add(new TitledBottomItem(masterItem));
		TitledBottomItem.Builder slaveItem = new TitledBottomItem.Builder();
		slaveItem.height = UnitUtils.dpToPx(73,clause.getResources());
		slaveItem.title = "내 장소 다운로드 후 로그아웃";
		slaveItem.subtitle = "동기화된 내 장소를 단말기로 다운로드 후 로그아웃";
		slaveItem.enabled = haveToDelete;
		Items.add(new TitledBottomItem(slaveItem));

		BottomDialog dialog = new BottomDialog(clause);
		dialog.layoutType = 0;
		dialog.items = Items;
		dialog.headerText = "로그아웃";
		dialog.itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Taps on the disabled second item are ignored and leave the sheet open.
				if (pos == 1 && !haveToDelete)
					return;

				dialog.dismiss();
				// Position 0 is plain logout; position 1 asks for a download first.
				boolean isDownload = pos == 1;
				String socialMediaType = PreferenceManager2.getInstance().getString("keySocialMediaType", "");
				clause.showProgress();
				SocialMediaManager.getInstance().loginWithType(socialMediaType, isDownload);
			}
		};
		dialog.setCancelListener(new CancelListener() {
			@Override
			public void onCancel() {
			}
		});
		dialog.show();
	}
	
	@Override
	public void onNegativeClick(@NotNull View button){
	}
}
