/*
 * Shows one article title in an inflated banner layout, loaded by loadArticle through
 * MWRequestArticle for the unit id set with setArticleUnitID. On success, the response's "data"
 * object becomes articleModel, and its title fills aritcleTitle. When a listener is set, the first
 * entry of the nested "data" array also becomes adDataModel and an impression event is sent. A
 * click notifies the listener, opens the article link and sends click trackers. The isInLoad flag
 * stops a new request from starting until the current one has reported back.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrera.LorreraSDK;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.api.MWRequestArticle;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.callback.iArticleBannerCallback;
import com.lorrera.sdk.models.AdDataModel;
import com.lorrera.sdk.models.LorreraArticleModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 한개의 기사를 보여주는뷰
 */
public class LorreraArticleBannerView extends RelativeLayout {
    /**
     * Kept for the inflation, the click handler and the request; when it is null, onInit returns
     * at once.
     */
    private final Context mContext;
    private AdDataModel adDataModel;
    private LorreraArticleModel articleModel;
    private TextView aritcleTitle;

    /**
     * Optional listener; when it is null, results are not reported and a successful load builds no
     * adDataModel.
     */
    private iArticleBannerCallback articleCallback = null;
    private boolean isInLoad;

    /**
     * Starts as an empty string and is passed unchanged to MWRequestArticle, so setArticleUnitID
     * must be called before loadArticle.
     */
    private String mArticleUnitID = "";

    public LorreraArticleBannerView(Context context) {
        super(context);

        mContext = context;
        isInLoad = false;

        onInit();
    }

    public LorreraArticleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        isInLoad = false;

        onInit();
    }

    public LorreraArticleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        isInLoad = false;

        onInit();
    }

    private void onInit() {

        // With a null context nothing is inflated, so aritcleTitle stays null and no click
        // listener is attached.
        if (mContext == null)
            return;

        setGravity(Gravity.CENTER_HORIZONTAL);

        LorreraSDK.initSDK(mContext);

        inflate(mContext, R.layout.banner_article_layout, this);

        aritcleTitle = findViewById(R.id.fennera_sdk_article_title);

        setOnClickListener(v -> {
            if (articleCallback != null) {
                articleCallback.onArticleClicked();
            }

            // articleModel is set only by a successful load, so a click before that opens no link.
            if (articleModel != null) {
                Utils.getBrowserPackageName(mContext, articleModel.linkUrl, false);
            }

            // A failure to send click trackers is only printed, and the click still counts as
            // handled.
            try {
                if (adDataModel != null) {
                    CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Every load failure reaches the listener as onLoadedArticles(false, message).
     */
    private void sendErrorCallbackForArticle(String msg) {
        if (articleCallback != null) {
            articleCallback.onLoadedArticles(false, msg);
        }
    }

    public void loadAd() {
        loadArticle();
    }

    /**
     * 단일기사 하나를 로드하는 함수
     */
    public void loadArticle() {
        // A call made while a request is pending returns without any callback, so the listener
        // hears only the first request's outcome.
        if (isInLoad) {
            return;
        }
        isInLoad = true;

        new MWRequestArticle(mContext, mArticleUnitID).execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                // The error is delivered through the posted task, but isInLoad is cleared right
                // away on the callback's thread.
                MainThreadHandler.post(() -> {
                    sendErrorCallbackForArticle(e.getLocalizedMessage());
                });

                isInLoad = false;
            }

            @Override
            public void onSuccess(String response) {
                MainThreadHandler.post(() -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONObject data = jObj.optJSONObject("data");

                        // 데이터가 없으면 사용가능한 기사가 없다.
                        if (data == null) {
                            sendErrorCallbackForArticle("기사 정보를 가져오는데 실패했습니다.");
                            isInLoad = false;
                            return;
                        }

                        articleModel = new LorreraArticleModel(data);

                        aritcleTitle.setText(articleModel.title);

                        // The listener is read once into a local variable, so the same instance
                        // gets both the success report and the impression step.
                        iArticleBannerCallback callback = articleCallback;
                        if (callback != null) {
                            try {
                                callback.onLoadedArticles(true, null);

                                // Expects {"data":{"data":[{...}]}} and takes element 0. If that
                                // array is missing, success has already been reported, so the
                                // exception is only logged.
                                JSONObject jsonObject = jObj.getJSONObject("data").getJSONArray("data").getJSONObject(0);
                                adDataModel = new AdDataModel(jsonObject);
                                CommonUtils.sendImpressTrackersEvent(mContext, adDataModel);

                            } catch (Exception e) {
                                LogPrint.d(e.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        // A malformed response or a null title view is reported as a failure with
                        // the exception message.
                        sendErrorCallbackForArticle(e.getLocalizedMessage());
                    }
                    // Runs after both the success path and the caught-exception path, so the next
                    // loadArticle can proceed.
                    isInLoad = false;
                });
            }
        });
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        LogPrint.d("onWindowVisibilityChanged(LorreraBannerWithArticleView) : " + visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    public void setAdListener(iArticleBannerCallback aBannerAdCallback) {
        articleCallback = aBannerAdCallback;
    }

    /**
     * Returns this, so a caller can chain it, as in view.setArticleUnitID(id).loadArticle().
     */
    public LorreraArticleBannerView setArticleUnitID(String unitID) {
        try {
            mArticleUnitID = unitID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
