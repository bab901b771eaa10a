/*
 * Holds one link record of a route table: map, link and node ids, the offset of the link's first
 * vertex within its map, the remaining length and time to the target, and a 16-bit attribute word
 * followed by two single-byte values. setData reads the record from a stream and unpacks the
 * attribute word into separate fields, which the getters and setters then expose. The
 * constructor's Init call must come before setData, because the unpacking adds onto the fields.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.TypeCast;

import java.io.DataInputStream;

public class RouteLinkTable implements Cloneable {
	private int mapid;
	private int linkid;
	private int nodeid;
	private int start_vertex_index;
	private int length_to_target;
	private int time_to_target;

	/**
	 * Raw attribute word as read. setData splits it into the bit fields below, while getRoadSpec,
	 * getTrafficSource and getTrafficForTurn read bits from it directly.
	 */
	private int roadAttributes;
	private int extraByte;
    private int speed;

    private int traffic_type;
    private int roadAttrFlag;
    private int turn_traffic;
    private int road_type;
    private int extraBits;
    private int turn_point;
    private int link_direction;
    private int link_position;

    @Override
    public RouteLinkTable clone() {
        RouteLinkTable obj = null;
        try {
            obj = (RouteLinkTable) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }


	public RouteLinkTable() {
        Init();
	}

    /**
     * Ids and start_vertex_index go back to -1 and everything else to 0. The zeros matter because
     * setData builds the bit fields with +=.
     */
    public void Init() {
        mapid = -1;
        linkid = -1;
        nodeid = -1;
        start_vertex_index = -1;
        length_to_target = 0;
        time_to_target = 0;

        roadAttributes = 0;
        extraByte = 0;
        speed = 0;

        traffic_type = 0;
        roadAttrFlag = 0;
        turn_traffic = 0;
        road_type = 0;
        extraBits = 0;
        turn_point = 0;
        link_direction = 0;
        link_position = 0;
    }

	public int getMapid() {
		return mapid;
	}

	public void setMapid(int mapid) {
		this.mapid = mapid;
	}

	public int getLinkid() {
		return linkid;
	}

	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}

	public int getNodeid() {
		return nodeid;
	}

	public void setNodeid(int nodeid) {
		this.nodeid = nodeid;
	}

	public int getStart_vertex_index() {
		return start_vertex_index;
	}

	public void setStart_vertex_index(int start_vertex_index) {
		this.start_vertex_index = start_vertex_index;
	}

	public int getLength_to_target() {
		return length_to_target;
	}

	public void setLength_to_target(int length_to_target) {
		this.length_to_target = length_to_target;
	}

	public int getTime_to_target() {
		return time_to_target;
	}

	public void setTime_to_target(int time_to_target) {
		this.time_to_target = time_to_target;
	}

	/**
	 * Low three bits of roadAttributes, so the result is 0 to 7; for example, 0x1C35 gives 5.
	 */
	public int getRoadSpec() {
		return roadAttributes & ((1 << 3) - 1);
	}

	/**
	 * Bit 3 of roadAttributes as 0 or 1; getTrafficForTurn below reads bit 4 the same way.
	 */
	public int getTrafficSource() {
		return (roadAttributes >> 3) & 1;
	}

	public int getTrafficForTurn() {
		return (roadAttributes >> 4) & 1;
	}

	public int getLink_position() {
        return link_position;
    }

    public void setLink_position(int link_position) {
        this.link_position = link_position;
    }

	public int getLink_direction() {
		return link_direction;
	}
    public void setLink_direction(int link_direction) {
        this.link_direction = link_direction;
    }
    public int getTurn_traffic() {
        return turn_traffic;
    }
    public int getTurn_point() {
        return turn_point;
    }
	public void setTurn_point(int turn_point) {
		this.turn_point = turn_point;
	}
    public void setTurn_traffic(int turn_traffic) {
        this.turn_traffic = turn_traffic;
    }
    public int getRoad_type() {
        return road_type;
    }
    public void setRoad_type(int road_type) {
        this.road_type = road_type;
    }
    public int getTraffic_type() {
        return traffic_type;
    }
    public void setTraffic_type(int traffic_type) {
        this.traffic_type = traffic_type;
    }
    public int getSpeed() {
        return speed;
    }
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Reads in a fixed order: four unsigned shorts (mapid, linkid, nodeid, start_vertex_index),
     * two ints (length and time), the unsigned-short attribute word, then two unsigned chars.
     * Changing this order shifts every later field, and also every later section that
     * RouteTable.setData reads from the same stream.
     */
    public void setData(DataInputStream is) {
		mapid = TypeCast.byte2UnsignedShort(is);

		linkid = TypeCast.byte2UnsignedShort(is);

		nodeid = TypeCast.byte2UnsignedShort(is);

		start_vertex_index = TypeCast.byte2UnsignedShort(is);

		length_to_target = TypeCast.byte2Int(is);

		time_to_target = TypeCast.byte2Int(is);

        roadAttributes = TypeCast.byte2UnsignedShort(is);
        extraByte = TypeCast.byte2UnsignedChar(is);

        speed = TypeCast.byte2UnsignedChar(is);

        // unpack the bit fields of roadAttributes
        traffic_type += (roadAttributes >> 0) & 0x1;
        // Layout, low bit first: bits 0-1 traffic_type, 2 roadAttrFlag, 3 turn_traffic, 4-6
        // road_type, 7-9 extraBits, 10-11 turn_point, 12 link_direction, 13-15 link_position;
        // multi-bit values weight their bits 1, 2, 4. Example: 0x1C35 gives traffic_type 1,
        // roadAttrFlag 1, turn_traffic 0, road_type 3, extraBits 0, turn_point 3, link_direction
        // 1, link_position 0. Because values are added, each field must be zero first, as it is on
        // a fresh instance.
        traffic_type += ((roadAttributes >> 1) & 0x1) * 2;

        roadAttrFlag = (roadAttributes >> 2) & 0x1;

        turn_traffic = (roadAttributes >> 3) & 0x1;

        road_type += (roadAttributes >> 4) & 0x1;
        road_type += ((roadAttributes >> 5) & 0x1) * 2;
        road_type += ((roadAttributes >> 6) & 0x1) * 4;

        extraBits += (roadAttributes >> 7) & 0x1;
        extraBits += ((roadAttributes >> 8) & 0x1) * 2;
        extraBits += ((roadAttributes >> 9) & 0x1) * 4;

        turn_point += (roadAttributes >> 10) & 0x1;
        turn_point += ((roadAttributes >> 11) & 0x1) * 2;

        link_direction += (roadAttributes >> 12) & 0x1;

        link_position += (roadAttributes >> 13) & 0x1;
        link_position += ((roadAttributes >> 14) & 0x1) * 2;
        link_position += ((roadAttributes >> 15) & 0x1) * 4;
    }
}
