/*
 * Holds a road event with times, counts, speeds, weather and lane values, coordinates kept as
 * strings, and two rtm numbers. Through the TitledItem overrides it shows the comment as its title
 * and a start–end time range as its subtitle. getCategoryText turns rtm_table_num into a short
 * label. writeToParcel and the Parcel constructor move all fields in one fixed order, which is not
 * the declaration order.
 */
package com.melvotor.adapter.trafficinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RoadEventObj extends TitledItem implements Parcelable, NaviObj {
    int available_time;
    int day_of_week;
    int repeat_time;
    int repeat_minute;
    int critical_rate;
    int create_time;
    /**
     * getSubTitle treats start_time and end_time as seconds, multiplying by 1000 to get the
     * milliseconds that Date expects.
     */
    int start_time;
    int end_time;
    int speed_average;
    int weather;
    int lane_info;
    int sight_distance;
    /**
     * The only long field; it is parcelled with writeLong/readLong, unlike the int fields around
     * it.
     */
    long tpeg_link_id;

    String accident_name;
    int accident_vehicle_count;
    int accident_count;
    int speed_limit;
    int delay_time;
    int type_code;

    int interval;
    String road_interval_name;
    String road_name;

    String comment;
    String latitude;
    String longitude;

    int rtm_table_num;
    int rtm_code_num;

    public int getAvailableTime() {
        return available_time;
    }

    public int getCriticalRate() {
        return critical_rate;
    }

    public int getCreateTime() {
        return create_time;
    }

    public int getStartTime() {
        return start_time;
    }

    public int getEndTime() {
        return end_time;
    }

    public int getRepeatTime() {
        return repeat_time;
    }

    public int getRepeatMinute() {
        return repeat_minute;
    }

    public int getDayOfWeek() {
        return day_of_week;
    }

    public int getAccidentCount() {
        return accident_count;
    }

    public int getAccidentVehicleCount() {
        return accident_vehicle_count;
    }

    public String getAccidentName() {
        return accident_name;
    }

    public int getSpeedAverage() {
        return speed_average;
    }

    public int getDelayTime() {
        return delay_time;
    }

    public int getSpeedLimit() {
        return speed_limit;
    }

    public int getTypeCode() {
        return type_code;
    }

    public String getRoadIntervalName() {
        return road_interval_name;
    }

    public int getInterval() {
        return interval;
    }

    public String getRoadName() {
        return road_name;
    }

    public int getWeather() {
        return weather;
    }

    public int getLaneInfo() {
        return lane_info;
    }

    public int getSightDistance() {
        return sight_distance;
    }

    public long getTpegLinkId() {
        return tpeg_link_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getRtmTableNum() {
        return rtm_table_num;
    }

    public int getRtmCodeNum() {
        return rtm_code_num;
    }

    /**
     * Sets only comment and accident_count. Other ints stay 0 and strings stay null, so the
     * subtitle of such an object formats time 0 at both ends.
     */
    public RoadEventObj(String comment, int accidentCount
    ) {
        this.comment = comment;
        this.accident_count = accidentCount;
    }

    @Override
    public String getSubTitle() {
        String subTitle = "";
        // The 1000L literal makes the product long before multiplying. With start_time
        // 1,700,000,000, an int multiply would overflow, while the long one gives
        // 1,700,000,000,000 ms.
        Date up_startTime = new Date(getStartTime() * 1000L);
        Date up_endTime = new Date(getEndTime() * 1000L);

        // A new formatter is built per call, and the pattern yields text like "yyyy.MM.dd HH:mm"
        // for each end, joined by " ~ ".
        SimpleDateFormat sdfReslt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // Fixing the zone at GMT+9 makes the text independent of the device zone. start_time 0 and
        // end_time 3600 give times 09:00 and 10:00.
        sdfReslt.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));

        subTitle = String.format("%s ~ %s", sdfReslt.format(up_startTime), sdfReslt.format(up_endTime));
        return subTitle;
    }

    @Override
    public String getTitle() {
        // Returns comment directly, so the title is null if the comment was never set or was
        // parcelled as null.
        return getComment();
    }

    public String getComment() {
        return comment;
    }

    /**
     * Only rtm_table_num is consulted; rtm_code_num plays no part. 3 gives "사고", 47 gives "통제",
     * and 12, 13, 15, 17, 18, 24, 36, 39 and 50 give "주의". Any other value, including the default
     * 0, keeps "기타", so 24 yields "주의" and 5 yields "기타".
     */
    public String getCategoryText() {
        String text = "기타";
        switch (rtm_table_num) {
            case 3:
                text = "사고";
                break;
            case 12:
            case 13:
            case 17:
            case 18:
            case 50:
                text = "주의";
                break;
            case 15:
            case 24:
                text = "주의";
                break;
            case 36:
                text = "주의";
                break;
            case 39:
                text = "주의";
                break;
            case 47:
                text = "통제";
                break;
        }
        return text;
    }

    public static final Creator<RoadEventObj> CREATOR = new Creator<RoadEventObj>() {

        @Override
        public RoadEventObj createFromParcel(Parcel source) {
            return new RoadEventObj(source);
        }

        @Override
        public RoadEventObj[] newArray(int size) {
            return new RoadEventObj[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order. Each write must line up by
        // position and type with the read in the Parcel constructor; tpeg_link_id is the one long.
        dest.writeInt(critical_rate);
        dest.writeInt(create_time);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        dest.writeInt(available_time);
        dest.writeInt(repeat_time);
        dest.writeInt(repeat_minute);
        dest.writeInt(day_of_week);
        dest.writeInt(accident_count);
        dest.writeInt(accident_vehicle_count);
        dest.writeInt(speed_average);
        dest.writeInt(delay_time);
        dest.writeInt(speed_limit);
        dest.writeInt(type_code);
        dest.writeString(accident_name);
        dest.writeInt(interval);
        dest.writeString(road_name);
        dest.writeString(road_interval_name);
        dest.writeInt(weather);
        dest.writeInt(lane_info);
        dest.writeInt(sight_distance);
        dest.writeString(comment);
        dest.writeLong(tpeg_link_id);

        dest.writeString(latitude);
        dest.writeString(longitude);

        dest.writeInt(rtm_table_num);
        dest.writeInt(rtm_code_num);

    }

    /**
     * Reads the 27 values in exactly the order written above, so adding a field means inserting a
     * write and a read at the same position.
     */
    public RoadEventObj(Parcel parcel) {
        this.critical_rate = parcel.readInt();
        this.create_time = parcel.readInt();

        this.start_time = parcel.readInt();
        this.end_time = parcel.readInt();
        this.available_time = parcel.readInt();

        this.repeat_time = parcel.readInt();
        this.repeat_minute = parcel.readInt();
        this.day_of_week = parcel.readInt();

        this.accident_count = parcel.readInt();
        this.accident_vehicle_count = parcel.readInt();
        this.speed_average = parcel.readInt();
        this.delay_time = parcel.readInt();
        this.speed_limit = parcel.readInt();
        this.type_code = parcel.readInt();
        this.accident_name = parcel.readString();

        this.interval = parcel.readInt();
        this.road_name = parcel.readString();
        this.road_interval_name = parcel.readString();

        this.weather = parcel.readInt();
        this.lane_info = parcel.readInt();
        this.sight_distance = parcel.readInt();
        this.comment = parcel.readString();
        this.tpeg_link_id = parcel.readLong();

        this.latitude = parcel.readString();
        this.longitude = parcel.readString();

        this.rtm_table_num = parcel.readInt();
        this.rtm_code_num = parcel.readInt();
    }

    /**
     * Non-static inner class, so an instance needs an enclosing RoadEventObj, as in event.new
     * Detail().
     */
    public class Detail {
        public String text;
    }

}
