/*
 * Requests a frame-style ad from the server and renders it into one long-lived container view.
 * load sends the request, and its callback parses the JSON "data" object and its "subData" array
 * into an AdDataFrameModel. updateUI then posts to the main thread, where setFrameUI picks one of
 * four layouts from the frame id, binds images, texts and click targets, and sends the impression
 * URL. The container, the stored model and the listener are shared across these steps: getAdView
 * can hand out the container at any time, and isLoaded turns true only once a frame is attached.
 * Every outcome reaches the listener set through setAdListner, if one is set.
 */
package com.lorrera.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.R;
import com.lorrera.sdk.api.MWRequestCustomURL;
import com.lorrera.sdk.api.MWRequestFrameAd;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.AdDataFrameModel;
import com.lorrera.sdk.models.AdDataFrameSubModel;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter over a single frame ad that can be loaded repeatedly into the same container. Calls on
 * one instance expect this order: set the listener, call load, then read getAdView or isLoaded. A
 * listener set after load still gets the callbacks that fire later, because it is read only when
 * each event happens.
 */
public class FrameAdapter extends AdapterObject {
    private final Context mContext;
    private final String mExid;
    private final String mUnitId;
    private final String mZoneId;
    /**
     * Created once in the constructor and never replaced, so a host can attach it before any ad
     * arrives. Each successful load swaps only its child view.
     */
    private final FrameLayout containerLayout;
    /**
     * Null until setFrameUI has produced a view and updateUI has attached it. A later failed load
     * leaves the earlier model in place, so isLoaded can stay true from a previous frame.
     */
    private AdDataFrameModel dataModel;
    /**
     * May be null at any point, so every callback site below checks it first. Events that fire
     * while it is null are dropped, not queued.
     */
    private MediationAdListener mediationAdListener;

    /**
     * The ex id, unit id and zone id are kept here for the request in load. Only zoneId is held by
     * this class alone, since it is not passed to the superclass constructor.
     */
    public FrameAdapter(Context context, String exId, String serviceId, String unitId, String zoneId, String appKey, MMAdData mmAdData, boolean isTest, boolean isBackgroundTest) {
        super(exId, serviceId, unitId, appKey, mmAdData, isTest, isBackgroundTest);
        this.mContext = context;
        this.mUnitId = unitId;
        this.mZoneId = zoneId;
        this.mExid = exId;

        LogPrint.d("mZoneId : "+zoneId);

        // The container exists from construction on, so getAdView never returns null, even before
        // load or after a failed load.
        containerLayout = new FrameLayout(context);
    }

    /**
     * Runs on the main thread, as updateUI calls it from a posted task. It inflates the layout for
     * the frame id, binds every view the layout contains, and sends the impression URL. It returns
     * null after reporting a failure to the listener, either for an unknown frame id or for any
     * exception raised while binding.
     */
    private View setFrameUI(AdDataFrameModel model) {
        try {
            // Stays -1 when the frame id matches none of the four known ids, and that sends the
            // second switch to its default branch.
            int frameType = -1;
            View view = null;

            // A string switch throws NullPointerException on a null id, which the outer catch
            // would report as a frame error. Ids parsed in load come from optString and are never
            // null, so a missing "frameId" arrives as an empty string. An empty string matches no
            // case and leaves frameType at -1.
            switch (model.getFrameId()) {
                case "FB_FRB_001":
                    frameType = 0;
                    break;
                case "FB_FRB_002":
                    frameType = 1;
                    break;
                case "FB_FRB_003":
                    frameType = 2;
                    break;
                case "FB_FRB_004":
                    frameType = 3;
                    break;
            }

            // Each index selects its own layout. The layouts differ in which child ids they
            // contain, and that is why every findViewById result below is checked for null before
            // it is used.
            switch (frameType) {
                case 0:
                    view = View.inflate(mContext, R.layout.whowho_type_1, null);
                    break;
                case 1:
                    view = View.inflate(mContext, R.layout.whowho_type_2, null);
                    break;
                case 2:
                    view = View.inflate(mContext, R.layout.whowho_type_3, null);
                    break;
                case 3:
                    view = View.inflate(mContext, R.layout.whowho_type_4, null);
                    break;
                // An unrecognised frame is reported here as "NO FRAME". The view stays null, so
                // the method returns at the next check without sending an impression.
                default:
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("NO FRAME");
                    }
                    break;
            }

            if (view == null) {
                return null;
            }

            // findViewById returns null for an id the inflated layout does not have. A field that
            // a given frame type leaves out is therefore skipped, not treated as an error.
            ImageView logoImgView = view.findViewById(R.id.logoImg);
            ImageView mainImgView = view.findViewById(R.id.mainImg);
            ImageView subImg1View = view.findViewById(R.id.subImg1);
            ImageView subImg2View = view.findViewById(R.id.subImg2);
            ImageView subImg3View = view.findViewById(R.id.subImg3);

            TextView mainTitleView = view.findViewById(R.id.mainTitle);
            TextView mainSubTitleView = view.findViewById(R.id.mainSubTitle);
            TextView mainDesc1View = view.findViewById(R.id.mainDesc1);
            TextView mainDesc2View = view.findViewById(R.id.mainDesc2);

            LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
            LinearLayout subLayout1 = view.findViewById(R.id.subLayout1);
            LinearLayout subLayout2 = view.findViewById(R.id.subLayout2);
            LinearLayout subLayout3 = view.findViewById(R.id.subLayout3);

            TextView subTitle1View = view.findViewById(R.id.subTitle1);
            TextView subTitle2View = view.findViewById(R.id.subTitle2);
            TextView subTitle3View = view.findViewById(R.id.subTitle3);

            TextView subMainTitle1View = view.findViewById(R.id.subMainTitle1);
            TextView subSubTitle1View = view.findViewById(R.id.subSubTitle1);
            TextView subDesc1View = view.findViewById(R.id.subDesc1);
            TextView subDesc2View = view.findViewById(R.id.subDesc2);

            TextView delibNoView = view.findViewById(R.id.delibNo);

            // The logo opens its own landing URL, while the main layout and the main image below
            // both open the main landing URL. Each click counts as one ad click for the listener.
            if (logoImgView != null) {
                Glide.with(mContext).load(model.getLogoImg()).fitCenter().into(logoImgView);
                logoImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogPrint.d("logoImg clicked");
                        // The mobile landing URL is passed to the shared browser helper with the
                        // flag false. The desktop landing URLs parsed into the model are not used
                        // anywhere in this class.
                        Utils.getBrowserPackageName(mContext, model.getLogoLandingMUrl(),false);

                        if(mediationAdListener != null) {
                            mediationAdListener.onAdClicked();
                        }
                    }
                });
            }

            // The whole main block is clickable as well as its image, so a tap anywhere in it
            // reaches the main landing page.
            if (mainLayout != null) {
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogPrint.d("mainLayout clicked");
                        Utils.getBrowserPackageName(mContext, model.getMainLandingMUrl(),false);

                        if(mediationAdListener != null) {
                            mediationAdListener.onAdClicked();
                        }
                    }
                });
            }

            if (mainImgView != null) {
                Glide.with(mContext).load(model.getMainImg()).centerInside().into(mainImgView);
                mainImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogPrint.d("mainImg clicked");
                        Utils.getBrowserPackageName(mContext, model.getMainLandingMUrl(),false);

                        if(mediationAdListener != null) {
                            mediationAdListener.onAdClicked();
                        }
                    }
                });
            }

            // An empty text makes the view INVISIBLE rather than GONE, so it keeps its space and
            // the layout keeps its shape. A null text would throw here and end up in the frame
            // error report. Texts parsed by load are never null.
            if (mainTitleView != null) {
                if (model.getMainTitle().isEmpty()) {
                    mainTitleView.setVisibility(View.INVISIBLE);
                } else {
                    mainTitleView.setText(model.getMainTitle());
                }
            }

            if (mainSubTitleView != null) {
                if (model.getMainSubTitle().isEmpty()) {
                    mainSubTitleView.setVisibility(View.INVISIBLE);
                } else {
                    mainSubTitleView.setText(model.getMainSubTitle());
                }
            }

            if (mainDesc1View != null) {
                if (model.getMainDesc1().isEmpty()) {
                    mainDesc1View.setVisibility(View.INVISIBLE);
                } else {
                    mainDesc1View.setText(model.getMainDesc1());
                }
            }

            if (mainDesc2View != null) {
                if (model.getMainDesc2().isEmpty()) {
                    mainDesc2View.setVisibility(View.INVISIBLE);
                } else {
                    mainDesc2View.setText(model.getMainDesc2());
                }
            }

            // The same empty-means-invisible rule as for the main texts applies to this field.
            if (delibNoView != null) {
                if (model.getDelibNo().isEmpty()) {
                    delibNoView.setVisibility(View.INVISIBLE);
                } else {
                    delibNoView.setText(model.getDelibNo());
                }
            }

            // The number of sub entries decides how many of the three sub slots get data. Slot N
            // always reads entry N-1. For example, a list of 2 fills slots 1 and 2 and hides slot
            // 3. A list longer than 3 matches no case, so the sub slots keep their inflated state,
            // with no images, texts or click handlers.
            switch (model.getSubData().size()) {
                // With no entries, all three slots are set to GONE, which removes them from the
                // layout so they take no space. This differs from the INVISIBLE used in the other
                // cases.
                case 0:
                    if (subLayout1 != null)
                        subLayout1.setVisibility(View.GONE);
                    if (subLayout2 != null)
                        subLayout2.setVisibility(View.GONE);
                    if (subLayout3 != null)
                        subLayout3.setVisibility(View.GONE);

                    break;
                // With one entry, slots 2 and 3 become INVISIBLE, so the row keeps its spacing.
                // Only slot 1 is bound, and this case is also the only one that fills the extra
                // per-entry texts (main title, descriptions).
                case 1:
                    if (subLayout2 != null)
                        subLayout2.setVisibility(View.INVISIBLE);
                    if (subLayout3 != null)
                        subLayout3.setVisibility(View.INVISIBLE);

                    // Every sub click handler checks its view's visibility again when tapped, so a
                    // slot that is no longer VISIBLE opens nothing and reports no click.
                    if (subLayout1 != null) {
                        subLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subLayout1 clicked");
                                // A click can still arrive on a view whose visibility changed
                                // after binding. Returning here keeps a hidden slot from opening a
                                // URL.
                                if (subLayout1.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(0).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subImg1View != null) {
                        Glide.with(mContext).load(model.getSubData().get(0).getSubImg()).centerCrop().into(subImg1View);
                        subImg1View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subImg1 clicked");
                                if (subImg1View.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(0).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    // Each text field follows the same rule: an empty value hides the view and any
                    // other value is shown as given.
                    if (subTitle1View != null) {
                        String subTitle = model.getSubData().get(0).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subTitle1View.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle1View.setText(subTitle);
                        }
                    }

                    if (subMainTitle1View != null) {
                        String subTitle = model.getSubData().get(0).getSubTitle();
                        if (subTitle.isEmpty()) {
                            subMainTitle1View.setVisibility(View.INVISIBLE);
                        } else {
                            subMainTitle1View.setText(subTitle);
                        }
                    }

                    if (subSubTitle1View != null) {
                        String subTitle = model.getSubData().get(0).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subSubTitle1View.setVisibility(View.INVISIBLE);
                        } else {
                            subSubTitle1View.setText(subTitle);
                        }
                    }

                    if (subDesc1View != null) {
                        String subTitle = model.getSubData().get(0).getSubDesc1();
                        if (subTitle.isEmpty()) {
                            subDesc1View.setVisibility(View.INVISIBLE);
                        } else {
                            subDesc1View.setText(subTitle);
                        }
                    }

                    if (subDesc2View != null) {
                        String subTitle = model.getSubData().get(0).getSubDesc2();
                        if (subTitle.isEmpty()) {
                            subDesc2View.setVisibility(View.INVISIBLE);
                        } else {
                            subDesc2View.setText(subTitle);
                        }
                    }

                    break;
                // With two entries, only slot 3 is hidden. Slots 1 and 2 get click handlers on
                // both the layout and the image, plus their short title. No other per-entry text
                // is filled in this case.
                case 2:
                    if (subLayout3 != null)
                        subLayout3.setVisibility(View.INVISIBLE);

                    if (subLayout1 != null) {
                        subLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subLayout1 clicked");
                                if (subLayout1.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(0).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    // Slot 2 reads index 1. The list size of 2 checked by this case keeps that
                    // index in range.
                    if (subLayout2 != null) {
                        subLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subLayout2 clicked");
                                if (subLayout2.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(1).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subImg1View != null) {
                        Glide.with(mContext).load(model.getSubData().get(0).getSubImg()).centerCrop().into(subImg1View);
                        subImg1View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subImg1 clicked");
                                if (subImg1View.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(0).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subImg2View != null) {
                        Glide.with(mContext).load(model.getSubData().get(1).getSubImg()).centerCrop().into(subImg2View);
                        subImg2View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subImg2 clicked");
                                if (subImg2View.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(1).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subTitle1View != null) {
                        String subTitle = model.getSubData().get(0).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subTitle1View.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle1View.setText(subTitle);
                        }
                    }
                    if (subTitle2View != null) {
                        String subTitle = model.getSubData().get(1).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subTitle2View.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle2View.setText(subTitle);
                        }
                    }

                    break;
                // With three entries, every slot is bound and nothing is hidden. Indexes 0 to 2
                // are all safe because this case matches only a size of exactly 3.
                case 3:
                    if (subLayout1 != null) {
                        subLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subLayout1 clicked");
                                if (subLayout1.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(0).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subLayout2 != null) {
                        subLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subLayout2 clicked");
                                if (subLayout2.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(1).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subLayout3 != null) {
                        subLayout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subLayout3 clicked");
                                if (subLayout3.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(2).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    // Sub images use centerCrop so each one fills its slot, while the logo uses
                    // fitCenter and the main image centerInside.
                    if (subImg1View != null) {
                        Glide.with(mContext).load(model.getSubData().get(0).getSubImg()).centerCrop().into(subImg1View);
                        subImg1View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subImg1 clicked");
                                if (subImg1View.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(0).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subImg2View != null) {
                        Glide.with(mContext).load(model.getSubData().get(1).getSubImg()).centerCrop().into(subImg2View);
                        subImg2View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subImg2 clicked");
                                if (subImg2View.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(1).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subImg3View != null) {
                        Glide.with(mContext).load(model.getSubData().get(2).getSubImg()).centerCrop().into(subImg3View);
                        subImg3View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogPrint.d("subImg3 clicked");
                                if (subImg3View.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                Utils.getBrowserPackageName(mContext, model.getSubData().get(2).getSubLandingMUrl(),false);

                                if(mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subTitle1View != null) {
                        String subTitle = model.getSubData().get(0).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subTitle1View.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle1View.setText(subTitle);
                        }
                    }

                    if (subTitle2View != null) {
                        String subTitle = model.getSubData().get(1).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subTitle2View.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle2View.setText(subTitle);
                        }
                    }

                    if (subTitle3View != null) {
                        String subTitle = model.getSubData().get(2).getSubSubTitle();
                        if (subTitle.isEmpty()) {
                            subTitle3View.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle3View.setText(subTitle);
                        }
                    }
                    break;
            }

            // impression URL
            if(model.getImpsUrl() != null && !model.getImpsUrl().isEmpty() && !model.getImpsUrl().equals("null")) {
                // The request is sent only after every bind above has succeeded, so an exception
                // during binding means no impression. A JSON null value arrives from optString as
                // the text "null", and the check above skips that as well as an empty value. This
                // happens before updateUI attaches the view.
                MWRequestCustomURL.requestWith(mContext, model.getImpsUrl(), "Frame Impression");
            }

            // A non-null return means the listener has not yet heard about this frame. updateUI
            // reports onAdLoaded once the view is attached.
            return view;
        } catch (Exception e) {
            // Any exception while binding, including a null text getter or an out-of-range sub
            // index, is reported here with its message. The method then returns null, so updateUI
            // leaves the container and dataModel unchanged.
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("Frame error - "+e.getMessage());
            }
        }

        return null;
    }

    /**
     * View work is posted to the main thread so it is valid whatever thread the response arrives
     * on. A null frame was already reported by setFrameUI. Otherwise the old frame is replaced,
     * the model is stored, and onAdLoaded fires only after the new view is attached.
     */
    private void updateUI(AdDataFrameModel model) {
        MainThreadHandler.post(() -> {
            View frameView = setFrameUI(model);
            if (frameView == null) {
                return;
            }

            // Clearing first keeps the container to one child, so repeated loads replace the frame
            // rather than stacking frames on top of each other.
            containerLayout.removeAllViews();
            containerLayout.addView(frameView);
            // Set only here, after the view is in the container. So isLoaded returning true means
            // a frame is actually on screen in the container.
            dataModel = model;

            if (mediationAdListener != null) {
                mediationAdListener.onAdLoaded();
            }
        });
    }

    @Override
    public Object getAdView() {
        return containerLayout;
    }

    @Override
    public boolean isLoaded() {
        return dataModel != null;
    }

    @Override
    public void load(String keyWords) {
        // The superclass receives the keywords. They are not sent in this class's frame request.
        super.load(keyWords);
        // The ex id, zone id and unit id saved by the constructor go out in this order. The
        // response comes back through one of the two callbacks, on whatever thread the request
        // code chooses, which is why updateUI posts to the main thread.
        MWRequestFrameAd.requestWith(mContext, mExid, mZoneId, mUnitId, new LorreRaApiResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The result is expected to be an AdDataResponseModel. The cast happens outside
                // parseResponse's try block.
                parseResponse((AdDataResponseModel) object);
            }

            // Turns the raw JSON into an AdDataFrameModel and hands it to updateUI. Every failure
            // path ends in exactly one onAdFailedToLoad call: "NO AD" for an unsuccessful
            // response, and "Frame Ad Load Fail" with the exception message for bad JSON.
            public void parseResponse(AdDataResponseModel jsonResponseModel) {
                try {
                    // An unsuccessful response goes straight to the "NO AD" report and does not
                    // touch the JSON text.
                    if (jsonResponseModel.isSuccess()) {
                        String jsonString = jsonResponseModel.getJsonString();
                        JSONObject retObj = new JSONObject(jsonString);

                        // optJSONObject returns null when "data" is missing or is not an object.
                        // The next line would then throw NullPointerException, and the outer catch
                        // reports that as a load failure.
                        final JSONObject dataObj = retObj.optJSONObject("data");

                        // A missing or non-array "subData" leaves the list empty. That leads to
                        // the size-0 case in setFrameUI, which removes all three sub slots.
                        final JSONArray subDataJa = dataObj.optJSONArray("subData");
                        ArrayList<AdDataFrameSubModel> adDataFrameSubModels = new ArrayList<>();

                        // The length check inside is redundant with the loop condition. Zero
                        // elements produce an empty list either way.
                        if (subDataJa != null) {
                            if (subDataJa.length() > 0) {
                                for (int i = 0; i < subDataJa.length(); i++) {
                                    // optJSONObject(i) is null for an element that is not an
                                    // object, so the first field read throws and the whole load
                                    // fails, not just that entry. Missing keys inside an object
                                    // become empty strings.
                                    String subImg = subDataJa.optJSONObject(i).optString("subImg");
                                    String subTitle = subDataJa.optJSONObject(i).optString("subTitle");
                                    String subSubTitle = subDataJa.optJSONObject(i).optString("subSubTitle");
                                    String subDesc1 = subDataJa.optJSONObject(i).optString("subDesc1");
                                    String subDesc2 = subDataJa.optJSONObject(i).optString("subDesc2");
                                    String subLandingUrl = subDataJa.optJSONObject(i).optString("subLandingUrl");
                                    String subLandingMUrl = subDataJa.optJSONObject(i).optString("subLandingMUrl");

                                    // List order is kept as the server sent it. For example, with
                                    // three objects, index 0 feeds slot 1, index 1 feeds slot 2
                                    // and index 2 feeds slot 3.
                                    adDataFrameSubModels.add(new AdDataFrameSubModel(subImg, subTitle, subSubTitle, subDesc1, subDesc2, subLandingUrl, subLandingMUrl));
                                }
                            }
                        }

                        // This inner catch covers building the model and posting the update.
                        // Binding errors raised later on the main thread are reported by
                        // setFrameUI instead.
                        try {
                            // The model is stored only once the UI is built, and isLoaded depends
                            // on it. Each missing key becomes "" through optString.
                            AdDataFrameModel model =
                                    new AdDataFrameModel(
                                            dataObj.optString("frameId"),
                                            dataObj.optString("frameDesc"),
                                            dataObj.optString("impsUrl"),
                                            dataObj.optString("logoImg"),
                                            dataObj.optString("logoLandingUrl"),
                                            dataObj.optString("logoLandingMUrl"),
                                            dataObj.optString("delibNo"),
                                            dataObj.optString("mainImg"),
                                            dataObj.optString("mainTitle"),
                                            dataObj.optString("mainSubTitle"),
                                            dataObj.optString("mainDesc1"),
                                            dataObj.optString("mainDesc2"),
                                            dataObj.optString("mainLandingUrl"),
                                            dataObj.optString("mainLandingMUrl"),
                                            adDataFrameSubModels);

                            // Returns once the task is posted. onAdLoaded or onAdFailedToLoad
                            // comes later, from the main thread.
                            updateUI(model);
                        } catch (Exception e) {
                            if (mediationAdListener != null)
                                mediationAdListener.onAdFailedToLoad("Frame Ad Load Fail - " + e.getMessage());
                        }
                    } else {
                        // Sent when the response reports no success. No model is built and the
                        // current frame stays as it was.
                        if (mediationAdListener != null)
                            mediationAdListener.onAdFailedToLoad("NO AD");
                    }
                } catch (Exception e) {
                    // Reached by JSON parse errors, a missing "data" object, or a non-object
                    // "subData" element. All of them use the same message prefix as the network
                    // failure below.
                    if (mediationAdListener != null)
                        mediationAdListener.onAdFailedToLoad("Frame Ad Load Fail - " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mediationAdListener != null)
                    mediationAdListener.onAdFailedToLoad("Frame Ad Load Fail - " + e.getMessage());
            }
        });
    }

    @Override
    public void setAdListner(MediationAdListener listener) {
        mediationAdListener = listener;
    }
}
