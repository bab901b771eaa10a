package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.l;

import retrofit2.c0;

/**
 * sendPostback yields a parsed VideoPostBackResponse. sendPostbackByPBUrl targets a ready-made URL
 * string and reads no body.
 */
public interface VideoPostbackDataSource {
    @l
    k0<c0<VideoPostBackResponse>> sendPostback(@l VideoPostbackRequest videoPostbackRequest);

    @l
    k0<c0<Void>> sendPostbackByPBUrl(@l String pbUrl);
}
