package com.skplanet.skpad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.presentation.feed.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 기본 피드 헤더 View Adapter 구현 클래스입니다.
 */
public class DefaultFeedHeaderViewAdapter implements FeedHeaderViewAdapter{
    private static final String TAG = "DefaultFeedHeaderViewAdapter";

    /**
     * 사용자 포인트 단위를 조회한 뒤 메인 스레드에서 리워드 문구를 설정합니다.
     */
    public final void setRewardText(TextView rewardText, String format, int pointRate) {
        // The main-thread scheduler is passed in because the subscriber writes to a TextView,
        // which may only be changed on the UI thread. A failure is only logged, and the text keeps
        // its previous value.
        SKPAdBenefitBase.getInstance().getCore()
                .getUserContextUsecase
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userContext -> {
                    // The format takes the amount as its first argument and the point unit as its
                    // second. Swapping them breaks the rendered text.
                    String text = String.format(format, pointRate, userContext.pointInfo.getUnit());
                    rewardText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }, t -> SKPAdLog.e(TAG, t));
    }

    /**
     * 헤더 뷰를 생성하고 반환합니다.
     *
     * @param context 생성을 요청하는 {@link Context} 인스턴스
     * @param parent  헤더 부모 {@link ViewGroup} 인스턴스
     * @return 생성된 헤더 뷰 객체
     */
    @Override
    @NonNull
    public View onCreateView(Context context, ViewGroup parent) {
        // The parent is passed with attachToRoot false, so the view gets the parent's LayoutParams
        // without being added. onBindView reads and changes those params.
        return ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
            .inflate(R.layout.skpad_view_feed_header, parent, false);
    }

    /**
     * 헤더 뷰를 바인딩하고 표시합니다.
     *
     * @param view 헤더 View 객체
     * @param rewardAmount 리워드 지급 값. 0이 아닐 경우 헤더 View를 노출합니다.
     */
    @Override
    public void onBindView(View view, int rewardAmount) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only exactly 0 collapses the header to 0x0 and hides it. Any other value, including a
        // negative one, shows it.
        if (rewardAmount == 0) {
            params.height = 0;
            params.width = 0;
            view.setVisibility(View.GONE);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);

            TextView rewardText = view.findViewById(R.id.rewardText);
            Context context = view.getContext();
            String format = context.getString(R.string.skpad_feed_header_view_reward_text_v2);
            setRewardText(rewardText, format, rewardAmount);
        }
        // The params are set again so the changed width and height take effect.
        view.setLayoutParams(params);
    }

    /**
     * 헤더 뷰가 파괴될 때 호출됩니다.
     */
    @Override
    public void onDestroyView() {}
}
