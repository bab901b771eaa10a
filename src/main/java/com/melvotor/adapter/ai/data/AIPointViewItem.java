package com.melvotor.adapter.ai.data;

import com.melvotor.adapter.routepoint.RPointInfo;

public class AIPointViewItem {
    //스트링 리소스 정의
    private int rid;
    private int drawableId;
    private RPointInfo pointInfo;
    private boolean show;

    /**
     * build() uses this package-private entry; the byte argument is ignored and the call goes
     * straight on to the private constructor.
     */
    AIPointViewItem(AIPointViewItem$Builder builder, byte unused) {
        this(builder);
    }

    private AIPointViewItem(AIPointViewItem$Builder builder) {
        rid = builder.rid;
        drawableId = builder.drawableId;
        pointInfo = new RPointInfo();
        // The item keeps the builder's own RPointInfo object, so reusing the builder after build()
        // shares that object with items built earlier.
        pointInfo = builder.pointInfo;
        show = builder.show;
    }

    public int getRid() {
        return rid;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public RPointInfo getPointInfo() {
        return pointInfo;
    }

    public boolean isShow() {
        return show;
    }
}
