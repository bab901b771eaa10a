package com.melvotor.common.component.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The main layer's card list (tw_main_layer_layout). Layouts inflate it by this name; it lists
 * like a plain {@link RecyclerView}.
 */
public class OrientationAwareRecyclerView extends RecyclerView {

    public OrientationAwareRecyclerView(@NonNull Context context) {
        super(context);
    }

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
