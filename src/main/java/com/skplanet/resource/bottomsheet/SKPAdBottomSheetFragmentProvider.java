/*
 * Declares one hook that supplies the bottom sheet's Fragment, built from a Context and an
 * optional argument Bundle.
 */
package com.skplanet.resource.bottomsheet;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SKPAdBottomSheetFragmentProvider {

    @NotNull Fragment getFragment(@NotNull Context context, @Nullable Bundle args);
}
