package com.skplanet.adnadloader;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Has a single method, so it can be supplied as a lambda.
 */
public interface SdkAdLoader {

    /**
     * 해당 {@link SdkAdLoader}에게 SDK에서 제공하는 {@link SdkRenderer}를 요청
     *
     * @return  생성한 {@link SdkRenderer} 객체를 비동기로 전달하는 객체
     */
    @NotNull
    Single<SdkRenderer> createRenderer();
}
