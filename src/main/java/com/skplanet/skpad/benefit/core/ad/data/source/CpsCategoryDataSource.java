package com.skplanet.skpad.benefit.core.ad.data.source;

import io.reactivex.k0;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Takes no arguments; the categories come back as a list of Strings.
 */
public interface CpsCategoryDataSource {

    @NotNull
    k0<List<String>> fetchCpsCategories();
}
