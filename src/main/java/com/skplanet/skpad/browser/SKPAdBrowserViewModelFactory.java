package com.skplanet.skpad.browser;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 광고 브라우저 ViewModel 생성을 담당하는 Factory 클래스
 *
 * <ul>
 *     <li>광고 브라우저 화면과 연결되는 ViewModel을 생성합니다.</li>
 * </ul>
 *
 * @see SKPAdBrowserViewModel
 */
public class SKPAdBrowserViewModelFactory implements ViewModelProvider.Factory {

    /**
     * 광고 브라우저에서 사용할 SKPAdBrowserViewModel을 생성합니다.
     *
     * <ul>
     *     <li>Android 시스템이 ViewModel 생성을 필요로 할 때 호출합니다.</li>
     *     <li>SKPAdBrowserViewModel 타입만 허용하며, 다른 타입 요청 시 예외가 발생합니다.</li>
     * </ul>
     *
     * @param modelClass 생성 요청된 ViewModel 타입
     * @param <T> ViewModel 타입
     * @return 광고 브라우저용 {@link SKPAdBrowserViewModel} 인스턴스
     * @throws IllegalArgumentException 지원되지 않는 ViewModel 타입 요청 시 발생
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check runs from modelClass, so it accepts SKPAdBrowserViewModel or any supertype
        // such as ViewModel itself; a request for a subclass is rejected.
        if (modelClass.isAssignableFrom(SKPAdBrowserViewModel.class)) {
            return (T) new SKPAdBrowserViewModel();
        }

        // Every other class throws, so this factory serves only this one ViewModel.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
