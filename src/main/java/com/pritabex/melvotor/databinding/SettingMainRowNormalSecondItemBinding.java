/*
 * Binds a settings row made of an icon, a name and a second name inside a ConstraintLayout root.
 * The row is either inflated on its own through inflate or bound from a view already inside a
 * larger layout; SettingMemberInfoBinding calls bind this way for its account info row. bind
 * checks the three children in order and throws at the first missing one, naming that inner id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingMainRowNormalSecondItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final NaviTextView itemName;

    @NonNull
    public final NaviTextView itemSecondName;

    public SettingMainRowNormalSecondItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull NaviTextView itemName,
            @NonNull NaviTextView itemSecondName) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.itemName = itemName;
        this.itemSecondName = itemSecondName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingMainRowNormalSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingMainRowNormalSecondItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_main_row_normal_second_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingMainRowNormalSecondItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // When this row is an include inside a larger layout, these ids are searched only
            // below the included view, so the same ids in other rows of that layout do not clash.
            id = R.id.iv_item_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            NaviTextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.tv_item_second_name;
            NaviTextView itemSecondName = ViewBindings.findChildViewById(rootView, id);
            if (itemSecondName == null) {
                break missingId;
            }

            return new SettingMainRowNormalSecondItemBinding((ConstraintLayout) rootView, iconView,
                    itemName, itemSecondName);
        }
        // A missing row child reports this row's id, such as tv_item_second_name, not the id of
        // the include that holds the row.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
