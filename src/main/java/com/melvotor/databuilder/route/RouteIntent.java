/*
 * Builds an Android Intent of route extras through chained setters, and build() hands that same
 * Intent to a RouteIntent. The builder creates the Intent in its constructor, and each writing
 * setter puts an extra into it. Repeating a setter with the same key replaces the earlier value.
 * RouteIntent keeps the builder's reference rather than a copy.
 */
package com.melvotor.databuilder.route;

import android.content.Intent;
import android.text.TextUtils;

import com.melvotor.utils.GeoCoordinateConverter;

import java.util.ArrayList;

public class RouteIntent {
    public Intent intent;

    public RouteIntent(RouteIntentBuilder builder) {
        this.intent = builder.intent;
    }

    public static final class RouteIntentBuilder {
        public Intent intent;

        public RouteIntentBuilder() {
            this.intent = new Intent();
        }

        public RouteIntentBuilder setViaNames(ArrayList<String> names){
            return this;
        }

        /**
         * Only type 1 writes the name under "destName"; type 0 and any other value leave the
         * Intent unchanged.
         */
        public RouteIntentBuilder setDestName(int type, String name){
            switch(type){
                case 0:
                    break;
                case 1:
                    intent.putExtra("destName", name);
                    break;
                default:
                    break;
            }
            return this;
        }

        public RouteIntentBuilder setRouteOption(String option){
            // Null or empty falls back to "real_traffic", so this setter always writes the option
            // extra.
            if(TextUtils.isEmpty(option)) option = "real_traffic";
            intent.putExtra(RP_OPTION_NAME_KEY, option);
            return this;
        }

        public RouteIntentBuilder setReserved(int reserved){
            return this;
        }

        public RouteIntentBuilder setPoiId(int type, int id){
            switch(type){
                case 0:
                    break;
                case 1:
                    intent.putExtra("POI_ID", id);
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * Converts x and y first, then type picks the effect: 1 stores the position as two
         * doubles, 2 and 3 store only a 1 or 0 hidden flag for the first or second via, and 0 or
         * any other value stores nothing. Example: with coord 0, x 100 becomes 120.0 before
         * conversion; with coord 2, 100 is kept unconverted.
         */
        public RouteIntentBuilder setDestPosition(int type, int coord, int x, int y, boolean isHidden){
            double out_x = x;
            double out_y = y;
            // Single-element arrays receive the converter's integer results as out-parameters.
            int[] ptX = new int[1];
            int[] ptY = new int[1];

            // coordinate type 0 is scaled before conversion; type 2 is used as is
            if(coord==0)out_x = x*1.2;
            if (coord != 2){
                GeoCoordinateConverter.lonLatToPixel(out_x, out_y, ptX, ptY);
                // Converted results are ints, so for any coord other than 2 the stored doubles are
                // whole numbers.
                out_x = ptX[0];
                out_y = ptY[0];
            }

            switch (type) {
                case 0:
                    break;
                case 1:
                    intent.putExtra("destPosX", out_x);
                    intent.putExtra("destPosY", out_y);
                    break;
                case 2:
                    if (isHidden) {
                        intent.putExtra(VIA1_HIDDEN_KEY, 1);
                    }else{
                        intent.putExtra(VIA1_HIDDEN_KEY, 0);
                    }
                    break;
                case 3:
                    if (isHidden) {
                        intent.putExtra(VIA2_HIDDEN_KEY, 1);
                    }else{
                        intent.putExtra(VIA2_HIDDEN_KEY, 0);
                    }
                    break;
                default:
                    break;
            }
            return this;
        }


        public RouteIntentBuilder setPassNames(ArrayList<String> passNames){
            return this;
        }

        public RouteIntentBuilder setAvoidNames(ArrayList<String> avoidNames){
            return this;
        }

        public RouteIntent build() {
            return new RouteIntent(this);
        }

    }


    public static final String RP_OPTION_NAME_KEY = "rp_option_name";

    public static final String VIA1_HIDDEN_KEY = "via_1_hidden";
    public static final String VIA2_HIDDEN_KEY = "via_2_hidden";
}
