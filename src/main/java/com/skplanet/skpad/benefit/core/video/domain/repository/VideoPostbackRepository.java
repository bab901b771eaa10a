package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.l;

import retrofit2.c0;

/**
 * Matches VideoPostbackDataSource method for method, so an implementation can delegate each call
 * unchanged.
 */
public interface VideoPostbackRepository {
    @l
    k0<c0<VideoPostBackResponse>> sendPostback(@l VideoPostbackRequest videoPostbackRequest);

    @l
    k0<c0<Void>> sendPostbackByPBUrl(@l String pbUrl);
}
