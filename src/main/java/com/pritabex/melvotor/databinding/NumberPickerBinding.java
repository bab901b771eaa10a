/*
 * Binds a number picker whose layout is inflated straight into a caller-supplied parent. It then
 * finds the single required input field, a NumberPicker.CustomEditText, beneath that parent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.route.view.NumberPicker;
import com.pritabex.melvotor.R;

public final class NumberPickerBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final NumberPicker.CustomEditText numberPickerInput;

    public NumberPickerBinding(@NonNull View root, @NonNull NumberPicker.CustomEditText numberPickerInput) {
        this.root = root;
        this.numberPickerInput = numberPickerInput;
    }

    @NonNull
    public static NumberPickerBinding bind(@NonNull View view) {
        NumberPicker.CustomEditText numberPickerInput = (NumberPicker.CustomEditText) ViewBindings.findChildViewById(view, R.id.np__numberpicker_input);
        if (numberPickerInput == null) {
            String missingId = view.getResources().getResourceName(R.id.np__numberpicker_input);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // root is the view passed to bind. When bind is called from inflate, that view is the
        // parent itself, not a separate inflated root.
        return new NumberPickerBinding(view, numberPickerInput);
    }

    @NonNull
    public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException with the message
        // parent before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so bind searches
        // parent for the input field.
        inflater.inflate(R.layout.number_picker_with_selector_wheel, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
