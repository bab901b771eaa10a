#!/usr/bin/env python3
"""Stand-in for the app's own server (network/ServerInfo hosts, paths of network/ApiUrl under
/MelvoTor/ and /melvoTor/air/), for the SDK base URLs and the AI chat URL, on this machine.

It is not the real service: it answers the requests the app's request classes send (POST, JSON
body, headers from ReqBase) with JSON in the shapes the app's response classes read (result_code
and result_msg as strings, "0" = success), computing each answer from the request, from the small
data files in data/ (places, roads, a user's cash/stamps/coupons/products) and from what clients
stored during the run (saved places and labels, settings, reports, driving history, recent places,
terms agreement). Nothing is kept on disk. Route search is a plain stand-in: straight segments
through the requested points. The HUD serial check (authSerialNumber) always refuses. The AI chat
endpoint is a plain stand-in.

Run:  python3 stubs/server/server.py [--port 18080]   (listens on 127.0.0.1; prints
"melvotor-stub-server ready on http://127.0.0.1:PORT"; stops on SIGTERM or SIGINT).
"""

import argparse
import base64
import datetime
import hashlib
import io
import json
import zipfile
import math
import os
import re
import signal
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
UNIT = 360000.0  # the app's integer coordinates are WGS84 degrees x 360000


def load(name):
    with open(os.path.join(HERE, "data", name), encoding="utf-8") as f:
        return json.load(f)


PLACES = load("places.json")
ROADS = load("roads.json")
USER_SEED = load("user.json")
PLACE_BY_ID = {p["poiid"]: p for p in PLACES}

LOCK = threading.Lock()
STATE = {}  # user key -> per-user store
ROUTES = {}  # rid -> list of (lon, lat) vertices
ROUTE_SEQ = [0]
LOGS = {}  # file name -> bytes uploaded as driving logs (listed by /sdteam/loglist.php)
TOKEN = {"expired": False, "refused": 0}  # set only by a test through /stub/token-expiry: app requests refused since


def user_key(headers):
    for name in ("sns_key", "uk", "ad_id"):
        v = headers.get(name)
        if v:
            return v
    return "anonymous"


def store(headers):
    key = user_key(headers)
    with LOCK:
        s = STATE.get(key)
        if s is None:
            seed = json.loads(json.dumps(USER_SEED))
            s = {"cash": seed, "regpoints": {}, "labels": {}, "ts": 0, "config": {}, "reports": [],
                 "drives": [], "lately": [], "clause": None, "ad_status": "", "member": {},
                 "groups": {}, "logs": 0, "reg_seq": 0, "label_seq": 0}
            STATE[key] = s
        return s


# ---------------------------------------------------------------- helpers

def to_int_coord(deg):
    return int(round(deg * UNIT))


def from_int_coord(value, default):
    try:
        v = float(value)
    except (TypeError, ValueError):
        return default
    if abs(v) > 1000:  # integer form
        return v / UNIT
    return v


def to_reg(lon, lat):
    """The app's search coordinates (LocationManager2 type 0: x = (lon x 360000 - 45000000) / 4.5,
    y = (lat x 360000 - 11910000) / 3; type 1, NaviGeo.lonlat2Reg, is x times 1.2); search rows'
    rpx/rpy/dpx/dpy and the search pivot/position use them."""
    return int((lon * UNIT - 45000000) / 4.5), int((lat * UNIT - 11910000) / 3.0)


def from_pair(x, y):
    """lon, lat of a coordinate pair the app sent: region coordinates (|x| below 5,000,000) or
    WGS84 degrees (x 360000 or plain); None where either is missing."""
    try:
        fx, fy = float(x), float(y)
    except (TypeError, ValueError):
        return None, None
    if 0 < abs(fx) < 5000000 and abs(fy) < 5000000:
        return (fx * 4.5 + 45000000) / UNIT, (fy * 3.0 + 11910000) / UNIT
    return from_int_coord(fx, None), from_int_coord(fy, None)


def distance_m(lon1, lat1, lon2, lat2):
    r = 6371000.0
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * r * math.asin(math.sqrt(a))


def ok(**fields):
    out = {"result_code": "0", "result_msg": "success"}
    out.update(fields)
    return out


def fail(code, msg):
    return {"result_code": str(code), "result_msg": msg}


def as_int(value, default):
    try:
        return int(str(value).strip())
    except (TypeError, ValueError):
        return default


def cur_pos(req):
    lon, lat = from_pair(req.get("cur_x") or req.get("posx") or req.get("x") or req.get("xpos"),
                         req.get("cur_y") or req.get("posy") or req.get("y") or req.get("ypos"))
    if lon is None or lat is None or lon == 0 or lat == 0:
        return PLACES[0]["lon"], PLACES[0]["lat"]
    return lon, lat


def poi_json(p, lon=None, lat=None):
    """POIBaseObj (POIAObj/POIBObj/POIDetailObj share these names) of a place."""
    x, y = (str(v) for v in to_reg(p["lon"], p["lat"]))
    item = {"poiid": p["poiid"], "id": str(p["poiid"]), "name": p["name"], "name1": p["name"],
            "name2": "", "name3": "", "name4": "", "depth": "1", "dpx": x, "dpy": y, "rpx": x, "rpy": y,
            "routepoints": [{"rpx": x, "rpy": y}], "admcode": place_dong_code(p),
            "address": " ".join(p["address"].split(" ")[:-1]),
            "jibun": p["address"].split(" ")[-1], "roadname": p["roadname"], "roadjibun": p["roadjibun"],
            "detailaddress": "", "fulladdress": p["address"], "catecode": p["catecode"], "catename": p["catename"],
            "dp_catecode": p["catecode"], "tel": p["tel"], "tel1": p["tel"], "hasdetailinfo": True,
            "hassubpoi": bool(sub_places(p)), "hasoildata": "oil" in p, "islandmark": p["catecode"] == "0801",
            "badgeflag": False, "imagecount": 0, "adv_count": 0, "popularity": False}
    if lon is not None:
        item["distance"] = int(distance_m(lon, lat, p["lon"], p["lat"]))
    item["roadtype"] = 0
    if "oil" in p:
        o = p["oil"]
        least = oil_least(p)
        # OilObj (search results, detail): price per fuel and 1 where this station is the cheapest
        item["oildata"] = {"gasoline": o["gasoline"], "highgasoline": o["premium"], "diesel": o["diesel"],
                           "lpg": o["lpg"], "gleast": least["gasoline"], "hgleast": least["premium"],
                           "dleast": least["diesel"], "lleast": least["lpg"],
                           # the price/least pairs of ResOilData / OilPrice (route other info, around oil)
                           "g_price": o["gasoline"], "g_least": least["gasoline"], "d_price": o["diesel"],
                           "d_least": least["diesel"], "l_price": o["lpg"], "l_least": least["lpg"],
                           "hg_price": o["premium"], "hg_least": least["premium"],
                           "updatetime": datetime.date.today().strftime("%Y%m%d") + "0600"}
    if "evc" in p:
        item["evcstation"] = evc_station(p)
    return item


def sub_places(parent):
    """The stand-in's sub-places of a place: the other places within 1 km, nearest first."""
    found = [p for p in PLACES if p is not parent and distance_m(parent["lon"], parent["lat"], p["lon"], p["lat"]) < 1000]
    found.sort(key=lambda p: distance_m(parent["lon"], parent["lat"], p["lon"], p["lat"]))
    return found


EVC_TYPE_NAMES = {"차데모": "DC차데모", "DC콤보": "DC콤보", "AC완속": "AC완속", "AC3상": "AC3상"}


def evc_station(p):
    """EvcStationObj: the place's chargers (status 2 = free), grouped by type in the summary."""
    e = p["evc"]
    stamp = datetime.datetime.now().strftime("%Y%m%d%H%M%S")
    chargers = [{"chargerid": str(c["id"]), "agency_manageid": "%d-%d" % (p["poiid"], c["id"]),
                 "type_1": EVC_TYPE_NAMES.get(c["type"], c["type"]), "type_2": "%dkW" % c["kw"], "status": str(c["status"]),
                 "fee_type": "유료", "cable_type": "1", "display_type": "1", "update_timestamp": stamp, "manufacture": ""}
                for c in e["chargers"]]
    names = sorted({c["type_1"] for c in chargers})
    detail = [{"name": n, "charger_ok_count": sum(1 for c in chargers if c["type_1"] == n and c["status"] == "2"),
               "charger_total_count": sum(1 for c in chargers if c["type_1"] == n)} for n in names]
    return {"agency": p["name"], "station_id": str(p["poiid"]), "fee": str(e["price"]), "free_parking": "N",
            "operating_hour": "24시간", "opagency": p["name"], "opagency_contact": p["tel"], "reservation": "N",
            "membership": "N", "serviceable": "Y", "charger_count": str(len(chargers)), "update_timestamp": stamp,
            "evcharger": chargers,
            "type_1_info": [{"name": n, "charge": any(c["type_1"] == n and c["status"] == "2" for c in chargers)} for n in names],
            "type_2_info": [],
            "summary": {"charge": any(c["status"] == "2" for c in chargers), "detail": detail,
                        "feetext": "%d원/kWh" % e["price"],
                        "simple": [{"name": d["name"], "charge": d["charger_ok_count"] > 0} for d in detail]}}

def oil_least(p):
    """1 for each fuel this station sells cheapest among the stations within 5 km of it, else 0."""
    around = [q for q in PLACES if "oil" in q and distance_m(p["lon"], p["lat"], q["lon"], q["lat"]) < 5000]
    return {k: int(p["oil"][k] <= min(q["oil"][k] for q in around)) for k in ("gasoline", "diesel", "lpg", "premium")}


def page(items, req):
    # startposition is the number of rows the client already has (0 for the first page)
    start = max(as_int(req.get("startposition"), 0), 0)
    count = as_int(req.get("reqcount"), 20) or 20
    return items[start:start + count]


def in_area(p, req):
    lon, lat = cur_pos(req)
    radius = as_int(req.get("radius"), 0)
    if radius > 0 and distance_m(lon, lat, p["lon"], p["lat"]) > radius:
        return False
    x1, y1 = from_pair(req.get("x1"), req.get("y1"))
    x2, y2 = from_pair(req.get("x2"), req.get("y2"))
    if None not in (x1, y1, x2, y2) and 0 not in (x1, y1, x2, y2):
        if not (min(x1, x2) <= p["lon"] <= max(x1, x2) and min(y1, y2) <= p["lat"] <= max(y1, y2)):
            return False
    return True


def sort_places(found, req, lon, lat):
    sortopt = str(req.get("sortopt") or "")
    oil = str(req.get("sortoilprice") or "")
    if oil and oil != "0":
        kind = {"1": "gasoline", "2": "diesel", "3": "lpg", "4": "premium"}.get(oil, "gasoline")
        found.sort(key=lambda p: p.get("oil", {}).get(kind, 99999))
    elif sortopt in ("1", "D", "distance", "dist"):
        found.sort(key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    return found


def poi_list(found, req, lon, lat):
    items = [poi_json(p, lon, lat) for p in page(found, req)]
    return ok(totalcount=len(found), count=len(items), poi=items)


# ---------------------------------------------------------------- start-up

def service_gate(req, h):
    s = store(h)
    base = "http://%s" % h.get("Host", "127.0.0.1")
    clause_ver = "20261201"
    return ok(map_info_new=map_info(req, h), gp_info=gp_info(req, h), auth_key="stub-%08d" % (abs(hash(user_key(h))) % 100000000),
              app_url=base + "/stub/app", app_url_onestore=base + "/stub/app",
              noticeList_url=base + "/stub/web/notice", faq_url=base + "/stub/web/faq",
              faq_new_url=base + "/stub/web/faq", tipList_url=base + "/stub/web/tip",
              voc_main_url=base + "/stub/web/voc", report_notice_url=base + "/stub/web/report",
              smsshare_url=base + "/stub/share",
              trafficSummary_url=base + "/stub/web/traffic",  # the traffic map page (TrafficInfoMapActivity)
              total_ver=clause_ver, otherData_ver="1", searchHint=PLACES[0]["name"],
              loginInfo="Y" if s["member"] else "N", verify_flag="0", verify_msg="",
              sunrise="07:20", sunset="17:20", push_status=s["config"].get("push_status", "1"), event_flag="N", orda_flag=False,
              skp_ad_status=True, notice_size=0, notice_LastIdx="0", popup_size=0, popup_list=[], banner_list=[],
              thirdApp_list=[], thirdApp_size=0, ad_unit_list=[],
              appver_info={"idx": 1, "appver": req.get("app_ver") or "03.05.63", "subject": "",
                           "url": base + "/stub/app", "compulsion_patch_yn": "N",
                           "chk_option_yn": "N", "chk_option_type": "", "option_type": ""},
              lastDrivingHis=last_drive(s), cashMileage={"totalMileage": 0.0, "dailyGoalDistance": 50.0,
                                                         "dailyDistance": 0.0},
              first_login_cash=0, mileage_rate="1", cash_push_status=s["config"].get("cash_push_status", "1"), showLuckyBox=False,
              isLuckyIng=False, mmc_type="0", aa_flag="Y", ai_flag="Y", gen_ai_flag=True,
              gen_ai_max_token=512, gpt_model=0, nature=0, cartoon=0, aero="0",
              hud_open_type=False, bb_flag="N", on_air_mode=False,
              clause_agree="Y" if s["clause"] else "N")


def last_drive(s):
    if not s["drives"]:
        return {"lastElapsedTime": "0", "lastTotalDistance": 0.0, "startAddress": 0.0, "endAddress": 0.0}
    d = s["drives"][-1]
    return {"lastElapsedTime": str(d["time"]), "lastTotalDistance": float(d["distance"]),
            "startAddress": 0.0, "endAddress": 0.0}


# the six terms in the order of the app's terms list (SettingConstants.TERMS_AGREEMENT_A)
CLAUSES = [("service", "서비스 및 위치정보 이용약관"), ("collect", "개인정보 수집 · 이용 동의"),
           ("age14", "만 14세 이상 이용 동의"), ("third_party", "개인정보 제3자 제공 동의"),
           ("marketing", "정보 및 광고수신 동의"), ("privacy", "개인정보 처리방침")]


def clause_check(req, h):
    s = store(h)
    base = "http://%s" % h.get("Host", "127.0.0.1")
    urls = [{"url_name": n, "url_path": "%s/stub/web/clause?id=%s&lang=ko" % (base, k)} for k, n in CLAUSES]
    out = ok(total_ver="20261201", url_list=urls, url_list_v2=urls)
    out["agree"] = s["clause"] is not None
    if s["clause"]:
        out.update({"private_key": s["clause"]["private_key"], "company": s["clause"]["company"]})
    return out


def clause_agree(req, h):
    s = store(h)
    s["clause"] = {"device_id": req.get("device_id", ""), "mymenu_status": req.get("mymenu_status", ""),
                   "ad_status": req.get("ad_status", ""), "prov_status": req.get("prov_status", ""),
                   "private_key": "pk-%08d" % (abs(hash(user_key(h))) % 100000000),
                   "company": h.get("company", "")}
    s["ad_status"] = req.get("ad_status", "")
    return ok(private_key=s["clause"]["private_key"], company=s["clause"]["company"])


def save_agree_status(req, h):
    s = store(h)
    s["ad_status"] = req.get("ad_status", s["ad_status"])
    return ok(ad_status=s["ad_status"])


MAP_VERSION = "26.12a"  # version of the stand-in map data this server offers
GP_VERSION = "26.12(T01)"  # its guide points, in the form FileUtil.readGuidePointVersion gives


def map_info(req, h):
    """download/data/ResMapInfo (and MapInfo): status "N" (no forced switch); the version is the
    client's own when it sends one, else the stand-in's."""
    base = "http://%s/stub/file" % h.get("Host", "127.0.0.1")
    smr = req.get("smr_ver") or MAP_VERSION
    smdc = req.get("smdc_ver") or MAP_VERSION
    return {"map_status": "N", "smr_ver": smr, "smr_url": "%s/smr/%s/" % (base, smr), "smdc_ver": smdc,
            "smdc_url": "%s/smdc/%s" % (base, smdc), "smdc_date": datetime.date.today().strftime("%Y%m%d"),
            "init_dataSet": base + "/init/dataset.xml", "init_serverUrl": base + "/init/",
            "full_dataSet": base + "/full/dataset.xml", "full_serverUrl": base + "/full"}


MAP_FILES = ("mapdatainfo.bin", "mapver.txt", "roadnet.dat")  # the stand-in map data set (mapdata folder)


def map_file(name, version):
    """A file of the stand-in map data of a version: mapdatainfo.bin names the version (as
    FileUtil.getAirVersion reads it), mapver.txt gives the two version lines VersionInfo reads
    (EUC-KR), the others are plain bytes made from their name and version."""
    if name == "mapdatainfo.bin":
        return ("%s.AIR" % version).encode("ascii")
    if name == "mapver.txt":
        return ("지도 데이터 %s\n%s.AIR\n" % (version, version)).encode("euc-kr")
    seed = zlib.crc32(("%s/%s" % (version, name)).encode("utf-8"))
    return bytes((seed >> (i % 4 * 8)) & 0xFF ^ i & 0xFF for i in range(4096))


SMR_MESH = 9000  # side of an SMR mesh in the app's units (0.025 degrees)


def smr_checksum(data):
    """ControlSmr.CheckSum: 16-bit ones' complement sum of the bytes after the first four (words
    low byte first, an odd last byte alone), which ControlSmr.receive_file compares with the
    little-endian int the first four bytes hold."""
    body = data[4:]
    crc = sum(body[i] | body[i + 1] << 8 for i in range(0, len(body) - 1, 2)) + (body[-1] if len(body) % 2 else 0)
    total = (crc & 0xFFFF) + (crc >> 16)
    return ~(total + (total >> 16)) & 0xFFFF


def smr_signed(data):
    return struct.pack("<I", smr_checksum(b"\0\0\0\0" + data)) + data


def smr_meshes():
    """The SMR mesh grid over the stand-in map's roads (roads.json): (left, bottom) of the meshes
    from the south-west corner of the roads' bounding box, row by row, with the nodes (road ends)
    and links (roads, by their start) each mesh holds."""
    ends = [(round(r[k][0] * UNIT), round(r[k][1] * UNIT)) for r in ROADS for k in ("from", "to")]
    left = min(x for x, _ in ends) // SMR_MESH * SMR_MESH
    bottom = min(y for _, y in ends) // SMR_MESH * SMR_MESH
    cols = max(x for x, _ in ends) // SMR_MESH - left // SMR_MESH + 1
    rows = max(y for _, y in ends) // SMR_MESH - bottom // SMR_MESH + 1
    index = lambda p: (p[1] - bottom) // SMR_MESH * cols + (p[0] - left) // SMR_MESH
    nodes, links = [0] * (cols * rows), [0] * (cols * rows)
    for i, p in enumerate(ends):
        nodes[index(p)] += 1
        links[index(p)] += 1 - i % 2
    return left, bottom, cols, rows, nodes, links


def smr_file(name, version):
    """The SMR (map update) files ControlSmr.open_smr fetches from smr_url, made from the stand-in
    map's roads. smrmanage.bin, as SMRMapIndexer and ControlVersionReader read it: a 256-byte header
    (checksum, the map version's text at 4, its number as 8 digits at 52), the 32-byte rank block
    (left, right, top, bottom, mesh width, mesh height, mesh count as little-endian ints) and one
    36-byte record a mesh (node and link counts, X ratio = metres a longitude unit x 100000 at the
    mesh's latitude, left longitude, bottom latitude, and where its nodes, cross nodes, adjacent
    nodes, links and vertices start in the data set). smrmeshinfo.bin: the checksum, the mesh count
    and each mesh's index, left and bottom. None for another name."""
    left, bottom, cols, rows, nodes, links = smr_meshes()
    count = cols * rows
    if name == "smrmeshinfo.bin":
        return smr_signed(struct.pack("<i", count) + b"".join(
            struct.pack("<3i", i, left + i % cols * SMR_MESH, bottom + i // cols * SMR_MESH) for i in range(count)))
    if name != "smrmanage.bin":
        return None
    number = int("".join(re.findall(r"\d", version)) or "0") * 100 + sum(ord(c) - 96 for c in version.lower() if c.isalpha())
    header = bytearray(252)
    header[0:32] = version.encode("ascii")[:32].ljust(32, b"\0")
    header[48:56] = ("%08d" % (number % 100000000)).encode("ascii")
    rank = struct.pack("<8i", left, left + cols * SMR_MESH, bottom + rows * SMR_MESH, bottom, SMR_MESH, SMR_MESH, count, 0)
    records, node_at, link_at = [], 0, 0
    for i in range(count):
        lon, lat = left + i % cols * SMR_MESH, bottom + i // cols * SMR_MESH
        ratio = round(111319.49 / UNIT * math.cos(math.radians((lat + SMR_MESH / 2) / UNIT)) * 100000)
        records.append(struct.pack("<2H8i", nodes[i], links[i], ratio, lon, lat, node_at, node_at, node_at, link_at, 2 * link_at))
        node_at, link_at = node_at + nodes[i], link_at + links[i]
    return smr_signed(bytes(header) + rank + b"".join(records))


def map_dataset(kind):
    """download/DatasetXmlLoader's list: one <file> element a file, under VersionPath/FilePath on
    the data set's server URL, extracted to /mapdata."""
    rows = "".join('<file ID="%d" DisplayName="%s" Version="%s" VersionPath="/%s" FilePath="/%s" FileName="%s" '
                   'FileSize="%d" ExtractPath="/mapdata" InstallSize="%d" UserCheck="N" Default="Y" SingleSel="N"/>'
                   % (i + 1, n, MAP_VERSION, MAP_VERSION, kind, n, len(map_file(n, MAP_VERSION)), len(map_file(n, MAP_VERSION)))
                   for i, n in enumerate(MAP_FILES))
    return ('<?xml version="1.0" encoding="UTF-8"?><dataset version="%s">%s</dataset>' % (MAP_VERSION, rows)).encode("utf-8")


def gp_info(req, h):
    ver = req.get("gp_ver") or GP_VERSION
    return {"gp_ver": ver, "gp_url": "http://%s/stub/file/gp/%s" % (h.get("Host", "127.0.0.1"), ver),
            "gp_extractPath": "mapdata/point", "gp_fileSize": "0"}


INIT_MAP_FILE = "mapdata_init.zip"


def init_map_zip():
    """The first-start map data MapDownloader unpacks into mapdata/: the version files
    FileUtil.getAirVersion and VersionInfo read and the guide point folder (the map itself is drawn by the native
    stand-in)."""
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        # MapDownloader moves a "mapdata" folder's contents into the map folder
        for name in ("mapdatainfo.bin", "mapver.txt"):
            z.writestr(zipfile.ZipInfo("mapdata/" + name, (2026, 1, 1, 0, 0, 0)), map_file(name, MAP_VERSION))
        # the folder the guide point archive is unpacked into (gp_extractPath)
        z.writestr(zipfile.ZipInfo("mapdata/point/camera_exc.txt", (2026, 1, 1, 0, 0, 0)), "")
    return buf.getvalue()


def init_dataset_xml():
    """download/DatasetXmlLoader's file list for the first-start map data: one archive, with the
    size MapDownloader checks against the download's length."""
    size = len(init_map_zip())
    return ('<?xml version="1.0" encoding="utf-8"?>\n<dataset><file ID="1" DisplayName="init" Version="%s" '
            'VersionPath="%s" FileName="%s" FileSize="%d" ExtractPath="/mapdata" InstallSize="%d" Default="1"/>'
            '</dataset>\n' % (MAP_VERSION, MAP_VERSION, INIT_MAP_FILE, size, size))


def guide_point_zip(ver):
    """The guide point archive GuidePointDownloader unpacks: the guide point table (no points here)
    and the camera exception list (none), under the version asked for."""
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr("newguidepoint.mdc", b"")
        z.writestr("camera_exc.txt", "# guide point version %s\n" % ver)
    return buf.getvalue()


def map_download_info(req, h):
    base = "http://%s/stub/file" % h.get("Host", "127.0.0.1")
    return ok(map_info=map_info(req, h), gp_info=gp_info(req, h),
              aero_info={"aero_url": base + "/aero", "data_set": base + "/aero/dataset.xml",
                         "server_url": base + "/aero"})


# ---------------------------------------------------------------- search

def match(p, q):
    q = q.replace(" ", "").lower()
    hay = (p["name"] + p["catename"] + p["address"] + p["roadname"] + p["tel"]).replace(" ", "").lower()
    return all(part in hay for part in q.split(",") if part)


def adm_hits(q, req):
    """AdmObj rows: the addresses whose jibun address (type "1") or road address (type "3") holds the
    query; accuracy 0 where the query is the whole address, else 1."""
    q = q.replace(" ", "")
    hits, seen = [], set()
    for p in PLACES:
        if not in_area(p, req):
            continue
        jibun_addr, road_addr = p["address"], "%s %s" % (p["roadname"], p["roadjibun"])
        for kind, full in (("1", jibun_addr), ("3", road_addr)):
            flat = full.replace(" ", "")
            if not q or q not in flat or full in seen:
                continue
            seen.add(full)
            item = adm_obj(p)
            item.update({"type": kind, "accuracy": 0 if q in (flat, flat[len(PROVINCE[0]):]) else 1})
            hits.append(item)
    return hits


def adm_obj(p):
    """The address fields AdmObj, AdmOldObj and RoadObj share: address (without the lot number),
    jibun, roadname, roadjibun, posx/posy, admcode, accuracy."""
    x, y = (str(v) for v in to_reg(p["lon"], p["lat"]))
    parts = p["address"].split(" ")
    return {"address": " ".join(parts[:-1]), "jibun": parts[-1], "roadname": p["roadname"],
            "roadjibun": p["roadjibun"], "posx": x, "posy": y, "admcode": place_dong_code(p), "accuracy": 0}


def search_sqe(req, h):
    """UnifiedSearchResult: type 0 (names and addresses; no reference search here), the places whose
    name, category, address or phone hold the query (each with its sub-places as subpoi) and the
    addresses holding it, each list paged by startposition/reqcount."""
    q = str(req.get("query") or "").strip()
    if not q:
        return fail(903, "검색어가 없습니다")
    lon, lat = cur_pos(req)
    found = [p for p in PLACES if match(p, q) and in_area(p, req)]
    found.sort(key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    if str(req.get("sortopt") or "") != "2":
        # sortopt 4 (accuracy; 2 is distance): names equal to the query, then names starting with
        # it, names holding it, then places matched by another field; nearest first within each
        flat = q.replace(" ", "").lower()

        def rank(p):
            name = p["name"].replace(" ", "").lower()
            return 0 if name == flat else 1 if name.startswith(flat) else 2 if flat in name else 3
        found.sort(key=rank)
    found = sort_places(found, req, lon, lat)
    adms = adm_hits(q, req)
    if not found and not adms:
        return dict(fail(903, "검색 결과가 없습니다"), recommandQuery="")
    pois = []
    for p in page(found, req):
        item = poi_json(p, lon, lat)
        item["subpoi"] = [poi_json(sp, lon, lat) for sp in sub_places(p)]
        pois.append(item)
    adm_page = page(adms, req)
    srch = {"keyword": q, "catecode": next((p["catecode"] for p in PLACES if q.replace(" ", "") in p["catename"]), ""),
            "radius": as_int(req.get("radius"), 0)}
    return ok(type=0, totalcount=len(found) + len(adms), poicount=len(pois), poitotalcount=len(found),
              admcount=len(adm_page), admtotalcount=len(adms), reftotalcount=0, poi=pois, adm=adm_page,
              queryParse={"ref": [], "srch": srch}, recommandQuery="")


# the app's category codes (PoiCodes) and the data's: fuel (C01.., C020.. LPG), EV chargers, parking,
# restaurants, banks
APP_CATEGORIES = (("C0250", "0202"), ("C020", "0201"), ("C01", "0201"), ("C03", "0301"), ("C11", "0101"), ("C08", "0501"))
# searchPoiAround's fuel sorts (SearchEngineCategory.selectSortOption): the price of one fuel
FUEL_SORTS = {"3": "gasoline", "4": "diesel", "5": "lpg", "6": "lpg"}
# The app's category groups (search/def/PoiCodes, as the car app's nearby grid and fuel setting
# send them) and the data's categories they hold.
GROUP_CATEGORIES = {"C0100": ["0201"], "C0200": ["0201"], "C0250": ["0202"], "C0300": ["0301"],
                    "C0899": ["0501"], "C1100": ["0101", "0102"], "C1700": [], "C2800": ["0401", "0701"]}


def search_category(req, h):
    code = str(req.get("catecode") or "")
    code = next((cat for prefix, cat in APP_CATEGORIES if code.startswith(prefix)), code)
    lon, lat = cur_pos(req)
    codes = GROUP_CATEGORIES.get(code, [code])
    found = [p for p in PLACES if (not code or any(p["catecode"].startswith(c[:4]) or c.startswith(p["catecode"]) for c in codes))
             and in_area(p, req)]
    found.sort(key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    if str(req.get("evcstatus") or "") in ("1", "Y"):
        found = [p for p in found if any(c["status"] == 2 for c in p.get("evc", {}).get("chargers", []))]
    found = sort_places(found, req, lon, lat)
    fuel = FUEL_SORTS.get(str(req.get("sortopt") or ""))
    if fuel and code == "0201":
        found.sort(key=lambda p: p.get("oil", {}).get(fuel, 99999))
    if str(req.get("sortevcprice") or "") in ("1", "Y"):
        found.sort(key=lambda p: p.get("evc", {}).get("price", 9999))
    return poi_list(found, req, lon, lat)


def search_poi_detail(req, h):
    ids = [as_int(i, -1) for i in str(req.get("poiid") or "").split(",") if i.strip()]
    found = [PLACE_BY_ID[i] for i in ids if i in PLACE_BY_ID]
    if not found:
        return fail(903, "상세 정보가 없습니다")
    info = []
    for p in found:
        d = poi_json(p)
        d.update({"detailaddress": "", "zip": "4%04d" % (p["poiid"] % 10000), "homepage": "",
                  "email": "", "howtogo": "", "tel2": "", "fax1": "", "fax2": "", "icode": "",
                  "badgeflag": False, "imagecount": 0, "operation_value": "09:00~21:00",
                  "closing_flag": False, "parking_value": "가능" if p["catecode"] != "0601" else "불가",
                  "etc_count": 0, "etcinfo": [], "exist_parking_info": p["catecode"] == "0301"})
        d.update(parking_lots(p))
        info.append(d)
    # three-word name of the (first) place when asked for (w3wYn "Y"), in the form w3w/wordSearch reads
    words = "%s.%s.%s" % (found[0]["name"].split(" ")[0], found[0]["catename"], found[0]["poiid"])
    return ok(totalcount=len(info), count=len(info), w3wWords=words if str(req.get("w3wYn") or "") == "Y" else "",
              poiinfo=info)


def parking_lots(p):
    return {"parking_total": str(50 + p["poiid"] % 200), "parking_available": str(p["poiid"] % 50)}


def city_parking(req, h):
    """ResParking of the cities' parking servers (ReqParking, GET /parking.json?key=&parkingasn=):
    result "001" and the lots of the parking place whose id is parkingasn, the same numbers the
    place's detail gives; else result "002" without a list."""
    p = PLACE_BY_ID.get(as_int(first(req, "parkingasn"), -1))
    if p is None or p["catecode"] != "0301":
        return 200, {"result": "002"}
    lots = parking_lots(p)
    return 200, {"result": "001", "parkList": {"TOTALLOTS": lots["parking_total"], "AVAILABLELOTS": lots["parking_available"]}}


PROVINCE = ("대구광역시", "27")


def address_tree():
    """Province -> districts -> neighbourhoods, from the place addresses; codes: 2 digits province,
    5 digits district (from the place admcode), 10 digits neighbourhood (district + order)."""
    gus, dongs = {}, {}
    for p in PLACES:
        parts = p["address"].split(" ")
        gus.setdefault(parts[1], p["admcode"][:5])
    for gu, code in gus.items():
        names = sorted({p["address"].split(" ")[2] for p in PLACES if p["address"].split(" ")[1] == gu})
        for i, d in enumerate(names):
            dongs[(gu, d)] = "%s%03d00" % (code, i + 1)
    return gus, dongs


GUS, DONGS = address_tree()


def adm_item(code, name, full):
    """AddrAdmObj: the area's centre (mean of its places) and whether it has sub-areas (above
    neighbourhood level)."""
    inside = [p for p in PLACES if place_dong_code(p).startswith(code)] or PLACES
    return {"admcode": code, "admname": name, "name": name, "adminCode": code, "adminName": name,
            "address": full, "fulladdress": full, "hassub": len(code) < 10,
            "posx": str(to_int_coord(sum(p["lon"] for p in inside) / len(inside))),
            "posy": str(to_int_coord(sum(p["lat"] for p in inside) / len(inside)))}


def place_dong_code(p):
    parts = p["address"].split(" ")
    return DONGS[(parts[1], parts[2])]


def search_sub_addr(req, h):
    code = str(req.get("admcode") or "")
    if not code:
        items = [adm_item(PROVINCE[1], PROVINCE[0], PROVINCE[0])]
    elif len(code) <= 2:
        items = [adm_item(c, g, "%s %s" % (PROVINCE[0], g)) for g, c in sorted(GUS.items()) if c.startswith(code)]
    else:
        items = [adm_item(c, d, "%s %s %s" % (PROVINCE[0], g, d)) for (g, d), c in sorted(DONGS.items())
                 if c.startswith(code[:5])]
    return ok(totalcount=len(items), count=len(items), adm=items)


def road_item(p):
    x, y = str(to_int_coord(p["lon"])), str(to_int_coord(p["lat"]))
    return {"roadname": p["roadname"], "roadjibun": p["roadjibun"], "address": p["address"],
            "jibun": p["address"].split(" ")[-1], "admcode": place_dong_code(p), "cid": p["roadname"].split(" ")[-1],
            "name": p["roadname"].split(" ")[-1], "dpx": x, "dpy": y, "rpx": x, "rpy": y, "poiid": p["poiid"]}


def search_sub_addr_road(req, h):
    code = str(req.get("admcode") or "")[:5]
    seen, items = set(), []
    for p in PLACES:
        if p["admcode"].startswith(code) and p["roadname"] not in seen:
            seen.add(p["roadname"])
            items.append(road_item(p))
    items.sort(key=lambda r: r["roadname"])
    return ok(totalcount=len(items), count=len(items), road=items)


def address_hits(found, req, key):
    """AdmOldSearchResponse (key "adm", AdmOldObj with the lot's jposx/jposy) or RoadSearchResponse
    (key "road", RoadObj): the addresses of the places found."""
    items = []
    for p in page(found, req):
        item = adm_obj(p)
        if key == "adm":
            item.update({"jposx": item["posx"], "jposy": item["posy"]})
        items.append(item)
    return ok(totalcount=len(found), count=len(items), **{key: items})


def search_old_addr(req, h):
    code = str(req.get("admcode") or "")
    jibun = str(req.get("jibun") or "")
    addr = str(req.get("addr") or "").replace(" ", "")
    found = [p for p in PLACES if place_dong_code(p).startswith(code[:10]) and
             p["address"].split(" ")[-1].startswith(jibun) and addr in p["address"].replace(" ", "")]
    return address_hits(found, req, "adm")


def search_road_jibun(req, h):
    code = str(req.get("admcode") or "")[:5]
    cid = str(req.get("cid") or "")
    jibun = str(req.get("jibun") or "")
    found = [p for p in PLACES if p["admcode"].startswith(code) and p["roadname"].endswith(cid)
             and p["roadjibun"].startswith(jibun)]
    return address_hits(found, req, "road")


def search_icode(req, h):
    """UnifiedSearchResponse: searchtype "poi" with the places the code names (place id or category),
    else "addr" with the neighbourhoods whose code starts with it (AddrObj)."""
    icode = str(req.get("icode") or "")
    found = [p for p in PLACES if str(p["poiid"]) == icode or p["catecode"] == icode]
    if found:
        out = poi_list(found, req, *cur_pos(req))
        out["searchtype"] = "poi"
        return out
    addrs = []
    for (gu, dong), code in sorted(DONGS.items()):
        inside = [p for p in PLACES if place_dong_code(p) == code]
        if icode and code.startswith(icode) and inside:
            addrs.append({"address": "%s %s %s" % (PROVINCE[0], gu, dong), "admcode": code,
                          "x": str(to_int_coord(sum(p["lon"] for p in inside) / len(inside))),
                          "y": str(to_int_coord(sum(p["lat"] for p in inside) / len(inside)))})
    items = page(addrs, req)
    return ok(totalcount=len(addrs), count=len(items), searchtype="addr", addr=items)


def search_sub_poi(req, h):
    """PoiResult: places near the parent place (within 1 km): the stand-in's sub-places."""
    parent = PLACE_BY_ID.get(as_int(req.get("poiid") or req.get("id"), -1))
    if parent is None:
        return ok(totalcount=0, count=0, poi=[])
    return poi_list(sub_places(parent), req, parent["lon"], parent["lat"])


def search_proposer(req, h):
    q = str(req.get("query") or "").replace(" ", "")
    words = []
    for p in PLACES:
        if q and q in p["name"].replace(" ", "") and p["name"] not in words:
            words.append(p["name"])
    words = words[:10]
    # RecommWordObj: the word and how many places bear it
    return ok(count=len(words), keyword=[{"keyword": w, "frequency": sum(1 for p in PLACES if p["name"] == w)}
                                         for w in words])


def revgeocoding(req, h):
    lon, lat = from_pair(req.get("posx"), req.get("posy"))
    if lon is None or lat is None:
        return fail(903, "좌표가 없습니다")
    near = min(PLACES, key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    parts = near["address"].split(" ")
    road = "%s %s" % (near["roadname"], near["roadjibun"])
    x, y = to_reg(lon, lat)
    return ok(x=str(x), y=str(y), admcode=place_dong_code(near),
              address=near["address"], cut_address=" ".join(parts[1:-1]), road_address=road,
              cut_road_address=" ".join(near["roadname"].split(" ")[1:]), jibun=parts[-1], address_type="0",
              bldnum=near["roadjibun"], w3wWords="")


def optimal_position(req, h):
    """ResOptimalPosition: entry points (x, y, type) of the places nearest to posx/posy."""
    lon, lat = cur_pos(req)
    near = sorted(PLACES, key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))[:max(as_int(req.get("count"), 1), 1)]
    pts = [{"x": str(to_reg(p["lon"], p["lat"])[0]), "y": str(to_reg(p["lon"], p["lat"])[1]), "type": as_int(req.get("type"), 0)}
           for p in near]
    return ok(entrypoints=pts)


def route_around(req, h):
    cats = req.get("category") or []
    codes = [c.get("val") if isinstance(c, dict) else str(c) for c in (cats if isinstance(cats, list) else [cats])]
    lon, lat = cur_pos(req)
    dist = as_int(req.get("distance"), 5000) or 5000
    found = [p for p in PLACES if (not codes or any(p["catecode"].startswith(str(c)[:4]) for c in codes if c))
             and distance_m(lon, lat, p["lon"], p["lat"]) <= dist]
    found.sort(key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    items = []
    for p in found[:20]:
        # POIMultiCateObj: the requested category it was found for; no CCTV/VMS data
        item = poi_json(p, lon, lat)
        item.update({"category": next((str(c) for c in codes if c and p["catecode"].startswith(str(c)[:4])), p["catecode"]),
                     "direction": str(req.get("direction") or "1"), "mapid": "0", "linkid": "0",
                     "hascctvdata": False, "hasvmsdata": False})
        items.append(item)
    return ok(totalcount=len(found), count=len(items), type=as_int(req.get("sort"), 0), poi=items)


def search_oil_station(req, h):
    """EvOilSearchResponse: for each rest area name (salist[].saname) the fuel station whose name or address
    shares its first two letters, else the nearest-priced one; EV list by name likewise."""
    names = [s.get("saname") if isinstance(s, dict) else str(s) for s in (req.get("salist") or [])]
    count = as_int(req.get("count"), 0) or len(names)
    oils, evs = [], []
    for n in names:
        for cat, out in (("oil", oils), ("evc", evs)):
            found = [p for p in PLACES if cat in p and n and (n[:2] in p["name"] or n[:2] in p["address"])][:1]
            for p in found:
                if cat == "oil":
                    o = p["oil"]
                    out.append({"id": str(p["poiid"]), "pole": 1, "x": to_int_coord(p["lon"]), "y": to_int_coord(p["lat"]),
                                "update_date": int(datetime.date.today().strftime("%Y%m%d")), "update_time": 600,
                                "g_price": o["gasoline"], "k_price": 0, "hg_price": o["premium"], "d_price": o["diesel"],
                                "l_price": o["lpg"], "saname": n, "name": p["name"]})
                else:
                    out.append({"saname": n})
    oils, evs = oils[:count], evs[:count]
    return ok(search_num=len(oils) + len(evs), total_num=len(oils) + len(evs), oslist=oils, evlist=evs)


# ---------------------------------------------------------------- route (plain stand-in)

def loc_of(loc):
    if not isinstance(loc, dict):
        return None
    lon = from_int_coord(loc.get("lonx"), None)
    lat = from_int_coord(loc.get("laty") or loc.get("latY"), None)
    if lon is None or lat is None:
        return None
    return lon, lat, loc.get("name") or ""


def checksum(body):
    """calcChecksumAlt of adapter/route/RouteCoreEngine over the bytes after the first two
    (unsigned little-endian shorts, carries folded twice, inverted)."""
    total = 0
    for i in range(0, len(body) - 1, 2):
        total += struct.unpack_from("<H", body, i)[0]
    if len(body) % 2:
        total += body[-1]
    folded = (total & 0xffff) + (total >> 16)
    return (~(folded + (folded >> 16))) & 0xffff


def name40(text):
    raw = (text or "").encode("euc-kr", "replace")[:40]
    return raw + bytes(40 - len(raw))


def route_bytes(points, names, dist, secs):
    """rdata as RouteCoreEngine.decodeRouteBuffer unpacks it into the RouteResult/RouteHeader
    layout: the packed form keeps shorts and ints high byte first (the decoder swaps them to the
    little-endian layout RouteHeader reads), bytes 0-1 hold the checksum. Content: no index pairs,
    a start and an end section (vertex 0 .. last, names 0 and 1), two names, the 30-int count
    block with distance (slot 0, which the app reads as the route's distance), time and the counts,
    then one link per straight segment (RouteLink: start node = its secondary node, distance and
    time to the goal), one secondary node per point (MapIndex: id, 0, point index; ids from 1, as
    map matching reports a link by its start and end node and the app takes ids <= 0 as no match),
    the points; no
    nodes, guides, signs or extra entries."""
    n = len(points)
    head = bytearray(64)
    head[5] = 0                                   # pairCount
    struct.pack_into(">hhh", head, 6, 2, 2, 0)    # linkCount (sections), nameCount, gateCount
    struct.pack_into(">iii", head, 12, 0, 0, 0)   # startNode, endNode, routeKind
    head[24:64] = name40("%s - %s" % (names[0], names[-1]))
    sections = struct.pack(">iihBB", 0, 0, 0, 0, 0) + struct.pack(">iihBB", n - 1, n - 1, 1, 0, 0)
    lengths = [distance_m(points[i][0], points[i][1], points[i + 1][0], points[i + 1][1]) for i in range(n - 1)]
    total = sum(lengths) or 1
    links = b""
    for i in range(n - 1):
        to_goal = sum(lengths[i:])
        links += struct.pack(">hhhhiihBB", i + 1, i + 2, 0, 0, int(to_goal), int(secs * to_goal / total), 0, 0, 1)
    nodes = b"".join(struct.pack(">hhi", i + 1, 0, i) for i in range(n))
    block = [0] * 30
    block[0] = int(dist)       # startTime: read as the route's distance (RouteCoreUtil2.getRouteDistance)
    block[1] = int(secs)       # endTime: read as the route's time
    block[2] = int(dist)       # distance
    block[15] = n - 1          # segmentOffset: link count
    block[17] = n              # linkStart: secondary node count
    block[19] = n              # linkLength: point count
    counts = struct.pack(">30I", *block)
    pts = b"".join(struct.pack(">ii", to_int_coord(x), to_int_coord(y)) for x, y in points)
    body = bytes(head[2:]) + sections + name40(names[0]) + name40(names[-1]) + counts + links + nodes + pts
    return struct.pack(">H", checksum(body)) + body


def traffic_bytes(points):
    """tdata as RouteCoreEngine.parseTrafficList reads it: one 20-byte little-endian record per
    straight segment (mapid, linkid, nodeid, vertex index as u16; distance and time to goal as
    i32; info u16, info2 u8, speed u8 in km/h)."""
    lengths = [distance_m(points[i][0], points[i][1], points[i + 1][0], points[i + 1][1])
               for i in range(len(points) - 1)]
    out = b""
    for i in range(len(lengths)):
        to_goal = int(sum(lengths[i:]))
        out += struct.pack("<HHHHiiHBB", 0, i + 1, i, i, to_goal, int(to_goal / 13.9), 0, 0, 50)
    return out


def guide_bytes(points, names):
    """gdata: per point a little-endian record: x, y, index, turn code (0 start, 1 via, 2 goal)."""
    out = b""
    for i, (x, y) in enumerate(points):
        code = 0 if i == 0 else (2 if i == len(points) - 1 else 1)
        out += struct.pack("<iiii", to_int_coord(x), to_int_coord(y), i, code)
    return out


def make_route(req, h, option):
    start = loc_of(req.get("startloc"))
    end = loc_of(req.get("endloc"))
    if start is None or end is None:
        return None
    vias = [v for v in (loc_of(v) for v in (req.get("vialocList") or [])) if v]
    pts = [(start[0], start[1])] + [(v[0], v[1]) for v in vias] + [(end[0], end[1])]
    names = [start[2]] + [v[2] for v in vias] + [end[2]]
    dist = sum(distance_m(pts[i][0], pts[i][1], pts[i + 1][0], pts[i + 1][1]) for i in range(len(pts) - 1))
    # m/s per option name the app sends (RouteCodeDef's options; "real_traffic" its default)
    speed = {"recommendation": 13.9, "real_traffic": 13.9, "real_traffic2": 13.3, "time_priority": 16.7,
             "highway_priority": 18.1, "real_traffic_freeroad": 12.5, "real_traffic2_freeroad": 12.2,
             "real_traffic_comfortable": 11.7, "beginner": 11.1, "short_distance_priority": 10.6,
             "motorcycle": 9.7}.get(str(option), 13.9)
    secs = int(dist / speed) + 60 * len(vias)
    with LOCK:
        ROUTE_SEQ[0] += 1
        rid = "%d_%d" % (int(time.time()) % 100000, ROUTE_SEQ[0])
        ROUTES[rid] = {"points": pts, "names": names, "dist": dist, "secs": secs}
    base = "http://%s/stub/route/%s" % (h.get("Host", "127.0.0.1"), rid)
    # events and CCTVs along the straight segments (within 1 km of a vertex)
    events = []
    for road in ROADS:
        for e in road["events"]:
            if any(distance_m(x, y, e["lon"], e["lat"]) < 1000 for x, y in pts):
                events.append({"id": e["id"], "type_code": e["type_code"], "comment": e["comment"],
                               "x": str(to_int_coord(e["lon"])), "y": str(to_int_coord(e["lat"]))})
    return {"rid": rid, "option_type": str(option), "rdata": base + "/r", "gdata": base + "/g",
            "tdata": base + "/t", "vvms_cnt": 0, "vvms_list": [], "eventlist_cnt": len(events),
            "event_list": events, "smart_vvms_cnt": 0, "smart_vvms_list": [],
            "distance": int(dist), "time": secs, "toll": 0}


def options_of(req):
    opts = req.get("searchOption2") or req.get("searchOptions") or req.get("searchOption") or "0"
    if isinstance(opts, list):
        return [str(o) for o in opts] or ["0"]
    return [o for o in str(opts).split(",") if o] or ["0"]


def find_multi_route(req, h):
    routes = [r for r in (make_route(req, h, o) for o in options_of(req)) if r]
    if not routes:
        return {"result_code": "-1", "result_msg": "출발지 또는 목적지가 없습니다"}
    first = routes[0]
    return ok(result_msg="Generating route successful", rid=first["rid"], rdata=first["rdata"],
              option_type=first["option_type"], distance=first["distance"], time=first["time"],
              route_cnt=len(routes), routeList=routes, route_list=routes)


def find_route_again(req, h):
    """RouteDetail: the new route's own fields (rid, option_type, rdata/gdata/tdata, events, vvms)
    at the top level of the reply, as RouteCoreEngine.requestReRoute reads them."""
    out = find_multi_route(req, h)
    if out["result_code"] == "0":
        out.update(out["route_list"][0])
    return out


def summary_route(req, h):
    out = find_multi_route(req, h)
    if out["result_code"] != "0":
        return out
    out["summary_list"] = [{"rid": r["rid"], "option_type": r["option_type"], "distance": r["distance"],
                            "time": r["time"], "toll": 0} for r in out["route_list"]]
    return out


def route_file(rid, kind):
    r = ROUTES.get(rid)
    if r is None:
        return None
    if kind == "r":
        return route_bytes(r["points"], r["names"], r["dist"], r["secs"])
    if kind == "t":
        return traffic_bytes(r["points"])
    return guide_bytes(r["points"], r["names"])


def route_other_info(req, h):
    r = ROUTES.get(str(req.get("rid") or ""))
    pts = r["points"] if r else [cur_pos(req)]
    near = lambda lon, lat: any(distance_m(x, y, lon, lat) < 2000 for x, y in pts)
    cctv, events, oil, evc = [], [], [], []
    for road in ROADS:
        # ResCctvInfo / ResOtherDefault: dpx/dpy (ResOtherBase), id, mapid, linkid, direction
        cctv += [{"cctvdata": {"cctv_id": str(c["cctv_id"]), "cctv_name": c["cctv_name"]}, "linkid": str(road["road_id"]),
                  "direction": 0, "mapid": "0", "dpx": str(to_int_coord(c["lon"])), "dpy": str(to_int_coord(c["lat"]))}
                 for c in road["cctvs"] if near(c["lon"], c["lat"])]
        events += [{"id": str(e["id"]), "comment": e["comment"], "type_code": e["type_code"], "mapid": "0",
                    "linkid": str(road["road_id"]), "direction": 0,
                    "x": str(to_int_coord(e["lon"])), "y": str(to_int_coord(e["lat"])),
                    "dpx": str(to_int_coord(e["lon"])), "dpy": str(to_int_coord(e["lat"]))}
                   for e in road["events"] if near(e["lon"], e["lat"])]
    for p in PLACES:
        if near(p["lon"], p["lat"]):
            # OilItem / EvcItem are FacilityItems: mapid and linkid as the cctv rows give them
            if "oil" in p:
                oil.append(dict(poi_json(p), mapid="0", linkid="0"))
            if "evc" in p:
                evc.append(dict(poi_json(p), mapid="0", linkid="0"))
    # a kind switched off in the request (cctvOn, oilOn, evcOn, eventOn false) comes back empty
    on = lambda name: req.get(name) not in (False, "false", "N", "0")
    cctv, events = (cctv if on("cctvOn") else []), (events if on("eventOn") else [])
    oil, evc = (oil if on("oilOn") else []), (evc if on("evcOn") else [])
    return ok(cctv_list=cctv, cctv_cnt=len(cctv), event_list=events, event_cnt=len(events),
              oil_list=oil[:10], oil_cnt=min(len(oil), 10), evc_list=evc[:10], evc_cnt=min(len(evc), 10),
              vvms_list=[], vvms_cnt=0, disaster_list=[], disaster_cnt=0, disasterCar_list=[], disasterCar_cnt=0)


# ---------------------------------------------------------------- saved places (kept for the run)

def reg_point_sync(req, h):
    s = store(h)
    regs = list(s["regpoints"].values())
    labels = list(s["labels"].values())
    # sync true: the client's currentTs is the server's, nothing to do; false: the client takes
    # the lists below in place of its own
    in_sync = as_int(req.get("currentTs"), -1) == s["ts"]
    just_ts = str(req.get("justTsFlag") or "").upper() in ("Y", "1", "TRUE")
    return ok(agentTs=str(s["ts"]), sync=in_sync,
              regPointInfo=[] if in_sync or just_ts else regs,
              labelInfo=[] if in_sync or just_ts else labels)


def touch(s):
    # seconds, and rising on each change: the app sends its timestamp back as an int (currentTs)
    s["ts"] = max(s["ts"] + 1, int(time.time()))


def new_reg(s, data):
    s["reg_seq"] += 1
    reg = dict(data or {})
    reg["regId"] = reg.get("regId") or str(100000 + s["reg_seq"])  # the app reads ids as numbers
    reg.setdefault("labelIdList", [])
    s["regpoints"][reg["regId"]] = reg
    return reg


def reg_point_insert(req, h):
    s = store(h)
    reg = new_reg(s, req.get("regPointData"))
    # regPointLabelList names labels made before (makeLabel) by id; unknown ids are left out
    labels = [str(lab.get("labelId")) for lab in req.get("regPointLabelList") or []
              if str(lab.get("labelId")) in s["labels"]]
    reg["labelIdList"] = sorted(set(reg["labelIdList"]) & set(s["labels"]) | set(labels))
    for lid in reg["labelIdList"]:
        s["labels"][lid].setdefault("regIdList", []).append(reg["regId"])
    touch(s)
    return ok(agentTs=str(s["ts"]), insertRegId=reg["regId"], insertLabelList=labels)


def reg_point_list_insert(req, h):
    s = store(h)
    ids = [new_reg(s, d)["regId"] for d in (req.get("regPointDataList") or req.get("regPointList") or [])]
    touch(s)
    return ok(agentTs=str(s["ts"]), insertRegIdList=ids)


def reg_point_update(req, h):
    s = store(h)
    new = req.get("newRegPointData") or req.get("regPointData") or {}
    rid = (req.get("regPointData") or {}).get("regId") or new.get("regId")
    if rid not in s["regpoints"]:
        return fail(903, "등록지가 없습니다")
    reg = s["regpoints"][rid]
    reg.update({k: v for k, v in new.items() if k not in ("regId", "labelIdList")})
    for lab in req.get("regPointLabelList") or []:  # option 1 = add to the label, 0 = take out
        lid = str(lab.get("labelId"))
        if lid not in s["labels"]:
            continue
        members = s["labels"][lid].setdefault("regIdList", [])
        if as_int(lab.get("option"), 1) == 0:
            reg["labelIdList"] = [x for x in reg["labelIdList"] if x != lid]
            members[:] = [x for x in members if x != rid]
        else:
            reg["labelIdList"] = sorted(set(reg["labelIdList"]) | {lid})
            members[:] = sorted(set(members) | {rid})
    touch(s)
    return ok(agentTs=str(s["ts"]))


def reg_point_delete(req, h):
    s = store(h)
    for rid in req.get("regIdList") or []:
        s["regpoints"].pop(rid, None)
        for lab in s["labels"].values():
            if rid in lab.get("regIdList", []):
                lab["regIdList"].remove(rid)
    touch(s)
    return ok(agentTs=str(s["ts"]))


def new_label(s, data):
    s["label_seq"] += 1
    lab = dict(data or {})
    lab["labelId"] = lab.get("labelId") or str(s["label_seq"])  # the app reads label ids with Integer.parseInt
    lab.setdefault("regIdList", [])
    lab["option"] = 1
    s["labels"][lab["labelId"]] = lab
    return lab


def label_insert(req, h):
    s = store(h)
    lab = new_label(s, req.get("regPointLabel"))
    touch(s)
    return ok(agentTs=str(s["ts"]), labelId=lab["labelId"], insertLabelList=[lab["labelId"]])


def label_update(req, h):
    s = store(h)
    old = req.get("regPointLabel") or req.get("label") or {}
    new = req.get("newRegPointLabel") or old
    lid = old.get("labelId") or new.get("labelId")
    if lid not in s["labels"]:
        return fail(903, "라벨이 없습니다")
    s["labels"][lid].update({k: v for k, v in new.items() if k != "labelId"})
    touch(s)
    return ok(agentTs=str(s["ts"]))


def label_delete(req, h):
    s = store(h)
    ids = list(req.get("labelIdList") or [])
    if isinstance(req.get("regPointLabel"), dict):
        ids.append(req["regPointLabel"].get("labelId"))
    for lid in ids:
        s["labels"].pop(lid, None)
        for reg in s["regpoints"].values():
            if lid in reg.get("labelIdList", []):
                reg["labelIdList"].remove(lid)
    touch(s)
    return ok(agentTs=str(s["ts"]))


def reg_to_label(req, h, add):
    s = store(h)
    for pair in req.get("regPointLabelList") or req.get("reqRegLabelList") or []:
        lid, rids = pair.get("labelId"), pair.get("regIdList") or []
        if lid not in s["labels"]:
            continue
        for rid in rids:
            reg = s["regpoints"].get(rid)
            if reg is None:
                continue
            if add:
                reg["labelIdList"] = sorted(set(reg["labelIdList"]) | {lid})
                s["labels"][lid]["regIdList"] = sorted(set(s["labels"][lid]["regIdList"]) | {rid})
            else:
                reg["labelIdList"] = [x for x in reg["labelIdList"] if x != lid]
                s["labels"][lid]["regIdList"] = [x for x in s["labels"][lid]["regIdList"] if x != rid]
    touch(s)
    return ok(agentTs=str(s["ts"]))


def move_reg_point(req, h):
    s = store(h)
    touch(s)
    return ok(agentTs=str(s["ts"]), moveOption=req.get("moveOption"), count=len(s["regpoints"]))


# ---------------------------------------------------------------- settings, reports, history, recent

def save_config(req, h):
    s = store(h)
    s["config"].update(req)
    return ok(**{k: v for k, v in s["config"].items() if not isinstance(v, (dict, list))})


def config_log(req, h):
    s = store(h)
    s["logs"] += 1
    s.setdefault("setting_log", {}).update(req)
    return ok()


def report_insert(req, h):
    s = store(h)
    today = datetime.date.today().isoformat()
    s["reports"].append({"date": today, "progressType": "접수", "cashInfo": "0",
                         "mainCategory": req.get("mainCategory", ""), "subCategory": req.get("subCategory", ""),
                         "posName": req.get("posName", ""), "reportingPoint": req.get("reportingPoint", ""),
                         "detailsInfo": req.get("detailsInfo", ""), "posx": req.get("posx"), "posy": req.get("posy")})
    return ok(reportCount=len(s["reports"]))


def report_read(req, h):
    s = store(h)
    return ok(reportHistory_list=list(reversed(s["reports"])), notification="")


def simple_report(req, h):
    s = store(h)
    s["reports"].append({"date": datetime.date.today().isoformat(), "progressType": "접수", "cashInfo": "0",
                         "mainCategory": str(req.get("category", "")), "posName": "", "reportingPoint": ""})
    return ok()


def accident_sos(req, h):
    s = store(h)
    s["reports"].append({"date": datetime.date.today().isoformat(), "progressType": "SOS", "cashInfo": "0",
                         "mainCategory": "SOS", "posName": "", "reportingPoint": json.dumps(req.get("sosInfo"))})
    return ok()


def multipart_parts(raw, content_type):
    """{name: (filename, bytes)} of a multipart/form-data body (ReqOneSecondLog.makeParamToByte)."""
    mb = re.search(r'boundary=("?)([^";]+)\1', content_type or "")
    parts = {}
    if not mb or not raw:
        return parts
    for chunk in raw.split(b"--" + mb.group(2).encode()):
        head, sep, body = chunk.partition(b"\r\n\r\n")
        if not sep:
            continue
        disp = head.decode("utf-8", "replace")
        name = re.search(r'name="([^"]*)"', disp)
        if name:
            filename = re.search(r'filename="([^"]*)"', disp)
            parts[name.group(1)] = (filename.group(1) if filename else None, body[:-2] if body.endswith(b"\r\n") else body)
    return parts


def driving_log(req, h):
    """uploadDrivingLog / uploadOffroadDrivingLog / endingReport: keeps the uploaded log file (listed by
    /sdteam/loglist.php) and records one drive (dist, sec) for the history screens."""
    s = store(h)
    parts = multipart_parts(req.get("_raw"), h.get("Content-Type"))
    fields = {k: v[1].decode("utf-8", "replace") for k, v in parts.items() if v[0] is None}
    if "data" in parts:
        with LOCK:
            LOGS[parts["data"][0] or "drive_%03d.log" % (len(LOGS) + 1)] = parts["data"][1]
    elif "_raw" in req:
        with LOCK:
            LOGS["drive_%03d.log" % (len(LOGS) + 1)] = req["_raw"]
    try:
        dist = int(float(fields.get("dist") or req.get("distance") or req.get("totalDistance") or 0))
    except ValueError:
        dist = 0
    secs = as_int(fields.get("sec") or req.get("time"), 0)
    # the drive's own time: the log file is named "<epoch seconds>_onesecondGPS.adl" (MMCAdapter)
    end = datetime.datetime.fromtimestamp(as_int(((parts.get("data") or [None])[0] or "").split("_")[0], int(time.time())))
    start = end - datetime.timedelta(seconds=secs)
    s["drive_seq"] = s.get("drive_seq", 0) + 1
    s["drives"].append({"date": datetime.datetime.fromtimestamp(end.timestamp(), KST).strftime("%Y%m%d"), "distance": dist, "time": secs, "point": dist // 1000,
                        "reg_id": str(s["drive_seq"]), "start_dt": start.strftime("%Y%m%d%H%M%S"),
                        "end_dt": end.strftime("%Y%m%d%H%M%S"), "start_addr": "", "end_addr": ""})
    return ok()


KST = datetime.timezone(datetime.timedelta(hours=9))  # DriveHistoryListObj reads dates in GMT+9


def epoch_of(day):
    """A drive's day "YYYYMMDD" (or month "YYYYMM") as the epoch seconds of its start in GMT+9, the
    form DriveHistoryListObj reads and sends back."""
    return str(int(datetime.datetime.strptime((day + "01")[:8], "%Y%m%d").replace(tzinfo=KST).timestamp()))


def day_of(epoch, form):
    return datetime.datetime.fromtimestamp(as_int(epoch, 0), KST).strftime(form)


def drive_group(req, h):
    s = store(h)
    months, days = {}, {}
    for d in s["drives"]:
        months.setdefault(d["date"][:6], [0, 0])
        days.setdefault(d["date"], [0, 0])
        for bucket in (months[d["date"][:6]], days[d["date"]]):
            bucket[0] += d["distance"]
            bucket[1] += d["point"]
    # DriveHistoryListObj.type: 1 a day's row, 2 a month's row
    mk = lambda src, kind: [{"date": epoch_of(k), "distance": v[0], "point": v[1], "type": kind} for k, v in sorted(src.items(), reverse=True)]
    return ok(total_distance=sum(d["distance"] for d in s["drives"]), total_point=sum(d["point"] for d in s["drives"]),
              months=mk(months, 2), days=mk(days, 1))


def drive_day(req, h):
    s = store(h)
    date = day_of(req.get("date"), "%Y%m")
    days = [d for d in s["drives"] if d["date"].startswith(date)]
    return ok(total_distance=sum(d["distance"] for d in days), total_point=sum(d["point"] for d in days),
              days=[{"date": epoch_of(d["date"]), "distance": d["distance"], "point": d["point"], "type": 1} for d in days],
              months=[])


def drive_day_detail(req, h):
    s = store(h)
    date = day_of(req.get("date"), "%Y%m%d")
    # start_dt and end_dt as the epoch seconds DriveHistoryDetailObj reads
    dt = lambda v: str(int(time.mktime(time.strptime(v, "%Y%m%d%H%M%S"))))
    return ok(details=[dict(d, start_dt=dt(d["start_dt"]), end_dt=dt(d["end_dt"])) for d in s["drives"] if d["date"] == date])


def drive_delete(req, h):
    s = store(h)
    ids = set(req.get("reg_ids") or [])
    months = set(day_of(m, "%Y%m") for m in req.get("date_months") or [])
    days = set(day_of(d, "%Y%m%d") for d in req.get("date_days") or [])
    s["drives"] = [d for d in s["drives"] if d["reg_id"] not in ids and d["date"][:6] not in months and d["date"] not in days]
    return ok(count=len(s["drives"]))


def lately_insert(req, h):
    s = store(h)
    for item in req.get("lately_poi_list") or []:
        key = (item.get("name"), item.get("dpx"), item.get("dpy"))
        old = [x for x in s["lately"] if (x.get("name"), x.get("dpx"), x.get("dpy")) == key]
        cnt = old[0].get("cnt", 0) + 1 if old else item.get("cnt", 1) or 1
        s["lately"] = [x for x in s["lately"] if x not in old]
        rec = dict(item)
        rec["cnt"] = cnt
        rec["ts"] = rec.get("ts") or str(int(time.time() * 1000))
        s["lately"].insert(0, rec)
    del s["lately"][100:]
    return ok(count=len(s["lately"]))


def lately_select(req, h):
    return ok(lately_poi_list=store(h)["lately"])


def fortune_birth(req, h):
    """ResFortuneBirthCheck / BirthTypeResponse: the birthday kept for the user; lunar when sent as lunar."""
    s = store(h)
    if req.get("birthday"):
        s["member"]["birthday"] = str(req["birthday"])
        s["member"]["lunar"] = str(req.get("lunar", req.get("isLunar", ""))).lower() in ("1", "true", "y")
    if not s["member"].get("birthday"):
        return fail(903, "no birthday")
    lunar = s["member"].get("lunar", False)
    return ok(lunar=lunar, sLunar=lunar, birthday=s["member"]["birthday"])


# ---------------------------------------------------------------- login (no real sign-in)

def sns_login(req, h):
    """UserProfile2 / ResSnsLogin: the account's snsKey (sent back afterwards as the sns_key header,
    so the account keeps one store), the settings saved with saveConfig and the member fields."""
    s = store(h)
    sns_type = str(req.get("snsType") or "")
    token = str(req.get("token") or req.get("snsId") or req.get("memberCd") or "")
    key = "sns-%08x" % zlib.crc32(("%s|%s" % (sns_type, token)).encode())
    with LOCK:
        account = STATE.get(key)
        is_new = account is None
        if is_new:
            STATE[key] = account = s
    account["member"]["snsType"] = sns_type
    profile = {k: v for k, v in account["config"].items() if isinstance(v, (str, bool, int))}
    profile.update({k: v for k, v in account["member"].items() if isinstance(v, (str, bool, int))})
    profile.update(snsKey=key, snsType=sns_type, snsRegPopUpFlag=is_new, total_point=account["cash"]["totalAirCash"],
                   total_distance=sum(d["distance"] for d in account["drives"]))
    return ok(**profile)


def sns_member_info(req, h):
    s = store(h)
    s["member"].update({k: str(req[k]) for k in ("birthday", "gender") if req.get(k) is not None})
    return ok()


def sns_logout(req, h):
    store(h)["member"] = {}
    return ok()


def sns_check(req, h):
    return ok(exist="Y" if store(h)["member"] else "N")


# ---------------------------------------------------------------- Air Cash / rewards

def my_cash(s):
    c = s["cash"]
    return {"totalAirCash": c["totalAirCash"], "todaySavedCash": c["todaySavedCash"], "todayOnAirSavedCash": 0,
            "todayDrivingDistance": sum(d["distance"] for d in s["drives"]), "maxDrivingDistance": c["maxDrivingDistance"],
            "maxCash": c["maxCash"], "saveableAirCash": max(c["maxCash"] - c["todaySavedCash"], 0), "offerWall": False}


def cash_info(req, h):
    s = store(h)
    return ok(randomCashYn="N", noneSavedCashYn="N", noneSavedCashValidDt="", myAirCashInfo=my_cash(s),
              rouletteInfo={"totalAirMile": sum(d["distance"] for d in s["drives"]) // 1000, "convertedCash": 0,
                            "roulettePeriod": ""})


def month_stamps(s):
    month = datetime.date.today().strftime("%Y-%m")
    return [d for d in s["cash"]["stamps"] if d.startswith(month)] or s["cash"]["stamps"]


STAMPS_PER_ROUND = 9  # one roulette every 9 stamps; the app draws rounds 0-3 of a month


def stamp_round(stamps):
    """ResAirCashStampInfo's round fields: the round the month's stamps are in and its stamps."""
    rnd = min(max(len(stamps) - 1, 0) // STAMPS_PER_ROUND, 3)
    return rnd, stamps[rnd * STAMPS_PER_ROUND:(rnd + 1) * STAMPS_PER_ROUND]


def stamp_info(req, h):
    s = store(h)
    rnd, stamps = stamp_round(month_stamps(s))
    return ok(noneSavedCashValidDt="", myAirCashInfo=my_cash(s), currentMonth=datetime.date.today().month,
              stampCount=STAMPS_PER_ROUND, stampNotiMsg="", stampStartNumber=1 + rnd * STAMPS_PER_ROUND, storyMsg="",
              stampList=[{"date": d, "status": "A"} for d in stamps],
              rouletteButtonActive="Y" if len(stamps) == STAMPS_PER_ROUND else "N", rouletteButtonMsg="", skpEventInfo=None)


def stamp_save(req, h):
    s = store(h)
    date = str(req.get("date") or datetime.date.today().isoformat())
    if date in s["cash"]["stamps"]:
        return fail(1, "이미 적립되었습니다")
    s["cash"]["stamps"].append(date)
    add_cash(s, 10, "스탬프 적립")
    return ok(cash=10)


def add_cash(s, amount, detail):
    s["cash"]["totalAirCash"] += amount
    if amount > 0:
        s["cash"]["todaySavedCash"] += amount
    s["cash"]["history"].append({"date": datetime.date.today().isoformat(), "type": "save" if amount > 0 else "use",
                                 "detail": detail, "cash": amount})


def stamp_history(req, h):
    s = store(h)
    stamps = month_stamps(s)
    return ok(currentMonth=stamps[0][:7] if stamps else "", stampCount=len(stamps), baseDay=1, randomCashYn="N",
              stampNotiMsg="", stampStartNumber=1, stampList=[{"date": d, "status": "Y"} for d in stamps])


def stamp_complete(req, h):
    s = store(h)
    bonus = 10 * (len(month_stamps(s)) // 7)
    if bonus:
        add_cash(s, bonus, "스탬프 미션 완료")
    return ok(randomCash=bonus)


def roulette(req, h):
    s = store(h)
    miles = sum(d["distance"] for d in s["drives"]) // 1000
    win = 5 + (miles + len(s["cash"]["history"])) % 6 * 5
    add_cash(s, win, "룰렛")
    return ok(winningCash=win, totalAirMile=miles, convertedCash=win)


ROULETTE_PRIZES = (10, 30, 50, 10, 30, 500)  # amounts on the stamp roulette's wheel, drawn in turn


def roulette_tickets(s):
    """One ticket for each full round of stamps this month, less the games played on them."""
    games = sum(1 for e in s["cash"]["history"] if e["detail"] == "스탬프 룰렛"
                and e["date"][:7] == datetime.date.today().strftime("%Y-%m"))
    return len(month_stamps(s)) // STAMPS_PER_ROUND - games


def stamp_roulette_game(req, h):
    s = store(h)
    if roulette_tickets(s) <= 0:
        return fail(972, "룰렛 이용권이 없습니다")
    win = ROULETTE_PRIZES[len(s["cash"]["history"]) % len(ROULETTE_PRIZES)]
    add_cash(s, win, "스탬프 룰렛")
    return ok(cash=win)


def stamp_roulette_ticket(req, h):
    return ok(count=roulette_tickets(store(h)))


def cash_save(req, h):
    s = store(h)
    amount = min(s["cash"]["maxCash"] - s["cash"]["todaySavedCash"], sum(d["distance"] for d in s["drives"]) // 1000)
    if amount > 0:
        add_cash(s, amount, "주행 적립")
    return ok(myAirCashInfo=my_cash(s))


def product_list(req, h):
    s = store(h)
    return ok(totalAirCash=s["cash"]["totalAirCash"],
              productList=[{k: p[k] for k in ("productName", "productCode", "company", "sellPrice", "discountPrice")}
                           | {"discountFlag": p["discountFlag"] == "Y", "imageUrl": ""} for p in s["cash"]["products"]])


def product_of(s, code):
    return next((p for p in s["cash"]["products"] if p["productCode"] == code), None)


def product_detail(req, h):
    s = store(h)
    p = product_of(s, req.get("productCode"))
    if p is None:
        return fail(903, "상품이 없습니다")
    return ok(productDetail=dict(p, imageUrl="", discountFlag=p["discountFlag"] == "Y"), totalAirCash=s["cash"]["totalAirCash"], mdn=req.get("mdn", ""))


def buy_coupon(req, h):
    s = store(h)
    p = product_of(s, req.get("productCode"))
    if p is None:
        return fail(903, "상품이 없습니다")
    if s["cash"]["totalAirCash"] < p["discountPrice"]:
        return fail(2, "에어캐시가 부족합니다")
    add_cash(s, -p["discountPrice"], p["productName"] + " 구매")
    today = datetime.date.today()
    s["cash"]["coupons"].append({"trId": "T%06d" % (len(s["cash"]["coupons"]) + 1), "productCode": p["productCode"],
                                 "drawingDate": today.isoformat(),
                                 "expireDate": (today + datetime.timedelta(days=30)).isoformat()})
    return ok(totalAirCash=s["cash"]["totalAirCash"])


def coupon_item(s, c):
    p = product_of(s, c["productCode"]) or {}
    expired = c["expireDate"] < datetime.date.today().isoformat()
    return {"giftImageUrl": "", "company": p.get("company", ""), "productName": p.get("productName", ""),
            "trId": c["trId"], "drawingDate": c["drawingDate"], "expireDate": c["expireDate"], "isExpired": expired,
            "isResend": not expired, "useNote": p.get("useNote", ""), "mdn": ""}


def coupon_list(req, h):
    s = store(h)
    items = [coupon_item(s, c) for c in s["cash"]["coupons"]]
    return ok(list=items, giftList=items)


def coupon_detail(req, h):
    s = store(h)
    c = next((c for c in s["cash"]["coupons"] if c["trId"] == req.get("trId")), None)
    if c is None:
        return fail(903, "쿠폰이 없습니다")
    return ok(gift=coupon_item(s, c))


def coupon_resend(req, h):
    s = store(h)
    if not any(c["trId"] == req.get("trId") for c in s["cash"]["coupons"]):
        return fail(903, "쿠폰이 없습니다")
    return ok()


def cash_history(req, h):
    s = store(h)
    return ok(currentMonth=datetime.date.today().month, useableAirCash=s["cash"]["totalAirCash"],
              exipiredAirCash=0, expiredAirCashPopMsg=None, airCashHistoryList=list(reversed(s["cash"]["history"])))


LUCKY_BOX_PRICE = 100  # points one lucky box costs
LUCKY_BOX_PER_DAY = 3


def lucky_opened_today(s):
    today = datetime.date.today().isoformat()
    return sum(1 for e in s["cash"]["history"] if e["detail"] == "럭키박스" and e["date"] == today and e["cash"] < 0)


def lucky_status(req, h):
    """LuckyBoxStatusRes: boxes opened today, the daily number, the price and the user's points."""
    s = store(h)
    opened = lucky_opened_today(s)
    remain = s["cash"]["totalAirCash"]
    reason = "" if opened < LUCKY_BOX_PER_DAY else "오늘 열 수 있는 럭키박스를 모두 열었습니다"
    if not reason and remain < LUCKY_BOX_PRICE:
        reason = "포인트가 부족합니다"
    return ok(luckyTimes=opened, numberOfTimes=LUCKY_BOX_PER_DAY, isPossible=not reason, usePoint=LUCKY_BOX_PRICE,
              remainMileage=remain, impossibleReason=reason)


def lucky_open(req, h):
    s = store(h)
    status = lucky_status(req, h)
    if not status["isPossible"]:
        return fail(1, status["impossibleReason"])
    add_cash(s, -LUCKY_BOX_PRICE, "럭키박스")
    products = s["cash"]["products"]
    win = len(s["cash"]["history"]) % 3 == 0 and bool(products)
    gift = products[len(s["cash"]["history"]) % len(products)] if win else None
    if gift:
        s["cash"]["coupons"].append({"trId": "T%06d" % (len(s["cash"]["coupons"]) + 1), "productCode": gift["productCode"],
                                     "drawingDate": datetime.date.today().isoformat(),
                                     "expireDate": (datetime.date.today() + datetime.timedelta(days=60)).isoformat()})
    after = lucky_status(req, h)  # ResLuckyBoxOpen also carries the counters for the next try
    return ok(isWin=win, giftImageUrl="/stub/product/%s.png" % gift["productCode"] if gift else "",
              giftName=gift["productName"] if gift else "", luckyTimes=after["luckyTimes"],
              numberOfTimes=after["numberOfTimes"], isPossible=after["isPossible"], usePoint=after["usePoint"],
              remainMileage=s["cash"]["totalAirCash"], cash=-LUCKY_BOX_PRICE, totalAirCash=s["cash"]["totalAirCash"])


WTI = [("1", "맑음"), ("2", "구름 조금"), ("3", "구름 많음"), ("4", "흐림"), ("5", "약한 비"), ("6", "비")]


def weather_item(x, y):
    """One observation for the point (x, y): a plain stand-in that varies with the place, the day and
    the hour (no weather service here)."""
    lon = from_int_coord(x, PLACES[0]["lon"])
    lat = from_int_coord(y, PLACES[0]["lat"])
    now = datetime.datetime.now()
    seed = zlib.crc32(("%.2f,%.2f,%s" % (lon, lat, now.strftime("%Y%m%d%H"))).encode())
    code, wx = WTI[seed % len(WTI)]
    rain = "%.1f" % (((seed >> 8) % 40 + 1) / 10.0) if code in ("5", "6") else "0.0"
    return {"x": str(x), "y": str(y), "obs_time": now.strftime("%H00"), "wind_dir": str((seed >> 4) % 360),
            "wind_speed": "%.1f" % ((seed >> 12) % 80 / 10.0), "temperature": "%.1f" % ((seed >> 16) % 300 / 10.0 - 5),
            "rel_humidity": str(30 + (seed >> 20) % 60), "wti_code": code, "wx": wx, "precipitation": rain,
            "precip_a_day": rain, "snow_height": "0", "obs_timestamp": now.strftime("%Y%m%d%H00")}


def main_page(req, h):
    """ResMainCard: each card section the request names (requestType: MainPageItem names and
    "lbsLuckyBox") with its own result_code; the others answer NOT_SUPPORT (300)."""
    s = store(h)
    body = req.get("body") if isinstance(req.get("body"), dict) else req
    lon = from_int_coord(body.get("currentLocX"), PLACES[0]["lon"])
    lat = from_int_coord(body.get("currentLocY"), PLACES[0]["lat"])
    wanted = set(body.get("requestType") or [])
    near = sorted(PLACES, key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    hot = [p for p in near[:40] if p["catecode"] in ("0801", "0102", "0101")][:5]
    oil_key = {0: "gasoline", 1: "diesel", 2: "lpg", 3: "premium"}.get(as_int(body.get("requestOilType"), 0), "gasoline")
    oils = sorted([p for p in near[:60] if "oil" in p], key=lambda p: p["oil"][oil_key])[:3]
    drives = s["drives"]
    today = datetime.date.today().strftime("%Y%m%d")
    today_km = sum(d["distance"] for d in drives if d["date"] == today) // 1000
    mile = sum(d["point"] for d in drives)
    week = sum(d["point"] for d in drives if d["date"] >= (datetime.date.today() - datetime.timedelta(days=7)).strftime("%Y%m%d"))

    def section(name, fields, found=True):
        if name not in wanted:
            return {"result_code": "300", "result_msg": "not requested"}
        if not found:
            return {"result_code": "903", "result_msg": "no data"}
        return dict({"result_code": "0", "result_msg": "success"}, **fields)

    last = drives[-1] if drives else None
    loc = lambda dt: {"lonx": str(to_int_coord(lon)), "laty": str(to_int_coord(lat)), "addr": "",
                      "timestamp": int(time.mktime(time.strptime(dt, "%Y%m%d%H%M%S")) * 1000)}
    score = max(0, 100 - len(s["reports"]) * 2) if drives else 0
    birthday = s["member"].get("birthday", "")
    luck = zlib.crc32((birthday + today).encode()) % 100
    out = ok(
        weatherInfoList=[dict({"result_code": "0", "result_msg": "success", "x": as_int(c.get("x"), 0),
                               "y": as_int(c.get("y"), 0)},
                              **{k: v for k, v in weather_item(c.get("x"), c.get("y")).items() if k not in ("x", "y")})
                         for c in (body.get("weatherCoordinations") or []) if isinstance(c, dict)]
        if "InterestingPlaceWeather" in wanted else None,
        nearHotPlaceInfo=section("NearHotPlace", {"poi": poi_json(hot[0], lon, lat) if hot else None}, bool(hot)),
        nearHotPlacesInfo=section("NearHotPlaces", {"poi": [poi_json(p, lon, lat) for p in hot]}, bool(hot)),
        nearLowestOilInfo=section("NearLowestOil", {"poi": poi_json(oils[0], lon, lat) if oils else None}, bool(oils)),
        nearLowestOilsInfo=section("NearLowestOils", {"poi": [poi_json(p, lon, lat) for p in oils]}, bool(oils)),
        todayAccumulateMileInfo=section("TodayAccumulateMileage", {
            "todayMile": today_km, "todayPlusMile": today_km // 10, "bonusAllocate": "",
            "goalDistance": "%dkm" % (s["cash"]["maxDrivingDistance"] // 1000), "bonusDistanceRate": "1"}),
        myDirivingScoreInfo=section("MyDrivingScore", {
            "score": str(score), "option1": {"subject": "과속", "grade": 1 + score // 34},
            "option2": {"subject": "급가속", "grade": 1 + score // 34}, "option3": {"subject": "급감속", "grade": 1 + score // 34}},
            bool(drives)),
        lastDrivingInfo=section("LastDrivingRecord", {
            "distance": str(last["distance"]) if last else "0",
            "startLoc": loc(last["start_dt"]) if last else None, "endLoc": loc(last["end_dt"]) if last else None},
            last is not None),
        myAirMileInfoU=section("AirMileU", {
            "totalMileInfo": {"mile": str(mile), "rankVariance": 0, "mileRank": "1", "totalMemberCount": len(STATE),
                              "validity": 365, "unit": 1},
            "weekMileInfo": {"mile": str(week), "rankVariance": 0, "mileRank": "1", "totalMemberCount": len(STATE),
                             "validity": 7, "unit": 1}}),
        myAirCashInfo=section("AirCash", my_cash(s)),
        todaysFortune=section("todaysFortune", {
            "fortuneType": str(luck % 5), "score": str(luck), "totTxt": "오늘의 탑승운 %d점" % luck,
            "url": "/stub/web/fortune?score=%d" % luck}, bool(birthday)),
        lbsLuckyBox=section("lbsLuckyBox", {"showBox": lucky_status(req, h)["isPossible"]}),
        newCashExists=False, cashPrsnMsg="")
    return {k: v for k, v in out.items() if v is not None}


def weather(req, h):
    """ResWeatherInfo: one ResWeatherItem per requested coordinate (plain stand-in, see weather_item)."""
    coords = req.get("coordinations") or []
    return ok(weatherList=[weather_item(c.get("x"), c.get("y")) for c in coords if isinstance(c, dict)])


def nearby_stamp(req, h):
    lon, lat = cur_pos(req)
    spots = [p for p in PLACES if p["catecode"] == "0801"]
    spots.sort(key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))
    st = [{"id": p["poiid"], "tourId": p["poiid"], "tourName": p["name"], "name": p["name"], "address": p["address"],
           "imageUrl": "", "x": str(to_int_coord(p["lon"])), "y": str(to_int_coord(p["lat"])),
           "distance": int(distance_m(lon, lat, p["lon"], p["lat"]))} for p in spots[:5]]
    return ok(nearby=bool(st) and st[0]["distance"] < 500, linkUrl="", stamp=st)


# ---------------------------------------------------------------- traffic

def cctv_obj(road, c):
    return {"id": str(c["cctv_id"]), "cctv_id": c["cctv_id"], "cctv_name": c["cctv_name"], "cctv_seq": c["cctv_id"] % 10,
            "road_id": road["road_id"], "road_name": road["road_name"],
            "x": str(to_int_coord(c["lon"])), "y": str(to_int_coord(c["lat"]))}


def search_road(req, h):
    items = [{"id": str(r["road_id"]), "road_id": r["road_id"], "road_name": r["road_name"], "cctv_id": 0,
              "cctv_name": "", "cctv_seq": 0, "event_cnt": len(r["events"]), "cctv_cnt": len(r["cctvs"])} for r in ROADS]
    return ok(total_count=len(items), road_list=items)


def search_cctv(req, h):
    rid = as_int(req.get("road_id"), 0)
    items = [cctv_obj(r, c) for r in ROADS if not rid or r["road_id"] == rid for c in r["cctvs"]]
    return ok(total_count=len(items), cctv_list=items)


CCTV_OFFER = "국가교통정보센터"  # the source a CCTV row names (제공처)


def cctv_info(req, h):
    """CctvDetailResponse: each CCTV with its still image (served under /stub/cctv/<id>) as
    thumbnail_url, taken now (time, "yyyyMMddHHmmss" as CctvListAdapter reads it), and its source
    (offer). There is no video, so no stream_url: the rows show the image."""
    want = set()
    for c in req.get("cctvList") or []:
        want.add(as_int(c.get("cctv_id") if isinstance(c, dict) else c, -1))
    host = h.get("Host", "127.0.0.1")
    now = datetime.datetime.now().strftime("%Y%m%d%H%M%S")
    items = []
    for r in ROADS:
        for c in r["cctvs"]:
            if not want or c["cctv_id"] in want:
                d = cctv_obj(r, c)
                d.update(thumbnail_url="http://%s/stub/cctv/%d" % (host, c["cctv_id"]), time=now, offer=CCTV_OFFER)
                items.append(d)
    return ok(cctv_cnt=len(items), cctv_list=items)


def cctv_image(cid):
    """A CCTV's still image: a plain 160x90 grey PNG, its shade by the CCTV id."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    shade = 64 + as_int(cid, 0) * 37 % 128
    rows = (b"\0" + bytes([shade]) * 160) * 90
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 160, 90, 8, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def event_obj(road, e):
    now = int(time.time())
    return {"id": str(e["id"]), "type_code": e["type_code"], "accident_name": e["accident_name"], "comment": e["comment"],
            "road_name": road["road_name"], "road_interval_name": road["road_name"], "speed_average": e["speed_average"],
            "delay_time": e["delay_time"], "latitude": str(int(round(e["lat"] * 100000))),
            "longitude": str(int(round(e["lon"] * 100000))),  # hundred-thousandths of a degree (RoadEventMapActivity)
            "start_time": now - 3600, "end_time": now + 7200, "create_time": now - 3600, "critical_rate": 1,
            "lane_info": 1, "speed_limit": 60, "available_time": 0, "day_of_week": 0, "repeat_time": 0,
            "repeat_minute": 0, "weather": 0, "sight_distance": 0, "tpeg_link_id": road["road_id"] * 1000 + e["id"] % 1000,
            "accident_vehicle_count": 0, "accident_count": 0, "interval": 0, "rtm_table_num": 0, "rtm_code_num": 0}


def full_road_event(req, h):
    items = [event_obj(r, e) for r in ROADS for e in r["events"]]
    return ok(eventlist_cnt=len(items), event_list=items, version=str(len(items)))


def road_event_detail(req, h):
    eid = as_int(req.get("id"), -1)
    for r in ROADS:
        for e in r["events"]:
            if e["id"] == eid:
                return ok(id=str(eid), comment=e["comment"])
    return fail(903, "이벤트가 없습니다")


def search_tism(req, h):
    """MapListResponse for the traffic list's region levels, from the places' admcode and road names:
    code "" gives the provinces (2-digit codes), a province code its districts (4-digit codes), a
    district code the roads that pass through it (code district + road_id; image_id the road id and
    x1/y1, x3/y3 the corners of the road's box, which the map page sends to the summary page)."""
    code = str(req.get("code") or "")
    items, seen = [], set()
    for p in PLACES:
        province, district, road_name = p["roadname"].split(" ")[:3]
        if not code:
            key, name = p["admcode"][:2], province
        elif len(code) == 2 and p["admcode"].startswith(code):
            key, name = p["admcode"][:4], district
        elif len(code) == 4 and p["admcode"].startswith(code):
            road = next((r for r in ROADS if r["road_name"] == road_name), None)
            if road is None:
                continue
            key, name = code + str(road["road_id"]), road_name
        else:
            continue
        if key in seen:
            continue
        seen.add(key)
        item = {"code": key, "name": name}
        if len(code) == 4:
            (x1, x3), (y1, y3) = sorted((road["from"][0], road["to"][0])), sorted((road["from"][1], road["to"][1]))
            item.update(image_id=str(road["road_id"]), x1=str(to_int_coord(x1)), y1=str(to_int_coord(y1)),
                        x3=str(to_int_coord(x3)), y3=str(to_int_coord(y3)))
        items.append(item)
    items.sort(key=lambda m: m["code"])
    return ok(total_count=len(items), map_list=items)


def traffic_in_route(req, h):
    r = ROUTES.get(str(req.get("rid") or ""))
    cong = []
    if r:
        for i in range(len(r["points"]) - 1):
            cong.append({"index": i, "speed": 50, "state": 1})
    return ok(count=len(cong), list=cong)


def traffic_lights():
    """A signal at each end of each road in roads.json (node id road_id*10 + 0/1)."""
    out = []
    for r in ROADS:
        angle = int(math.degrees(math.atan2(r["to"][0] - r["from"][0], r["to"][1] - r["from"][1]))) % 360
        for i, (lon, lat) in enumerate((r["from"], r["to"])):
            out.append({"nodeID": r["road_id"] * 10 + i, "nodeType": 1, "nodeName": "%s %s" % (r["road_name"], "시점" if i == 0 else "종점"),
                        "compassCode": (angle // 45) % 8, "longitude": to_int_coord(lon), "latitude": to_int_coord(lat),
                        "angle": angle if i == 0 else (angle + 180) % 360, "mapID": r["road_id"]})
    return out


def traffic_light_list(req, h):
    """ResTrafficLightList: version and the signals (ResTrafficLightListInfo)."""
    return ok(ver="1", info_list=traffic_lights())


def traffic_light_status(req, h):
    """ResTrafficLightStatus: the requested signal's phases (straight, left), by the clock on a 90 s cycle."""
    node = as_int(req.get("nodeID"), -1)
    if node not in {t["nodeID"] for t in traffic_lights()}:
        return fail(903, "no such signal")
    now = int(time.time())
    second = (now + node) % 90
    infos = []
    for op, (road_type, start, length) in enumerate((("S", 0, 45), ("L", 45, 20))):
        on = start <= second < start + length
        remain = (start + length - second) if on else ((start - second) % 90)
        infos.append({"operationInfo": "1", "wrongInfo": "0", "opIdx": op, "roadType": road_type, "seeTime": length,
                      "remainTime": remain, "color": "G" if on else "R", "varTime": "0", "timeStmp": now})
    return ok(info_list=infos)


# ---------------------------------------------------------------- HUD, AI chat, misc

def hud_serial(req, h):
    """The HUD serial check always refuses."""
    return {"result_code": "1", "result_msg": "등록되지 않은 시리얼 번호입니다", "auth": False,
            "serialNumber": req.get("serialNumber", "")}


def ai_chat(req, h):
    msgs = req.get("messages") or []
    last = ""
    for m in msgs:
        if isinstance(m, dict) and m.get("role") == "user":
            last = str(m.get("content", ""))
    found = [p for p in PLACES if any(w and w in p["name"] + p["catename"] for w in last.split())][:3]
    if found:
        text = "찾은 곳: " + ", ".join("%s (%s)" % (p["name"], p["address"]) for p in found)
    else:
        text = "'%s'에 대한 답을 준비하지 못했습니다. (대체 서버)" % last[:60]
    return {"id": "stub-chat-%d" % int(time.time()), "object": "chat.completion", "model": req.get("model", "stub"),
            "choices": [{"index": 0, "message": {"role": "assistant", "content": text}, "finish_reason": "stop"}]}


def clip_length_ms(data):
    """Length of an Ogg Vorbis clip: the last page's granule position (samples) over the rate of
    the identification header."""
    rate = struct.unpack_from("<I", data, data.index(b"\x01vorbis") + 12)[0]
    granule = struct.unpack_from("<q", data, data.rindex(b"OggS") + 6)[0]
    return granule * 1000 // rate


CLIP = open(os.path.join(HERE, "data", "clip.ogg"), "rb").read()


def clip_url(h, name):
    return "http://%s/stub/clip/%s" % (h.get("Host", "127.0.0.1"), quote(name))


def direction_voice(req, h):
    """ResDirectionVoice: the spoken clip of a voice id (vid), served under /stub/clip/ (a plain
    stand-in: every text is spoken as the one clip in data/clip.ogg)."""
    vid = str(req.get("vid") or "")
    if not vid:
        return fail(904, "no voice id")
    return ok(vid=vid, data_url=clip_url(h, vid + ".ogg"), playtime=str(clip_length_ms(CLIP)))


def extended_map(req, h):
    return fail(903, "확대도가 없습니다")


def event_info(req, h):
    return ok(event_list=[], count=0)


GROUPS = {}  # group id -> {"status", "leader", "members": {user key: member}, "states": {user key: RouteType}}: shared by every user


def group_make(req, h):
    s = store(h)
    with LOCK:
        gid = "G%05d" % (len(GROUPS) + 1)
        GROUPS[gid] = dict(req, status="open", leader=h.get("private_key") or user_key(h), members={})
    s["groups"][gid] = GROUPS[gid]
    # ResGroupDriveInfo: the group's share link, which the app keeps as the group's password
    return ok(groupId=gid, shortenURL="http://%s/stub/group/%s" % (h.get("Host", "127.0.0.1"), gid))


def group_update(req, h):
    """ReqLeaveGroupDrive: the caller's own state in the group (RouteType: D driving/joined,
    E left, G arrived), which every member then reads as that member's status."""
    g = GROUPS.get(req.get("groupId"))
    if g is None:
        return fail(903, "그룹이 없습니다")
    me = h.get("private_key") or user_key(h)
    with LOCK:
        g.setdefault("states", {})[me] = req.get("status", "D")
    return ok(groupId=req.get("groupId"), status=g["states"][me])


def current_loc(req, h):
    """ResGroupMembers: the caller's position (and, in a group, its remaining distance/time and the
    members it shares its location with, myInfo.allowList) joins the group named in myInfo; the
    answer lists every member with its last position, whether it shares with the caller
    (allowFlag) and the caller with it (iAllowFlag)."""
    s = store(h)
    me = h.get("private_key") or user_key(h)  # members are named by their private key (RouteFriendInfo.memberId)
    s["last_loc"] = {"x": req.get("x"), "y": req.get("y")}
    info = req.get("myInfo") or {}
    g = GROUPS.get(info.get("groupId"))
    if g is None:
        return ok(groupId="", groupMembers=[])
    with LOCK:
        g["members"][me] = {"x": str(req.get("x", "")), "y": str(req.get("y", "")), "mdn": h.get("mdn", ""),
                            "snsId": str(info.get("snsId", "")), "snsName": (s.get("member") or {}).get("snsName", ""),
                            "remainDistance": str(info.get("remainDistance", "")), "remainTime": str(info.get("remainTime", "")),
                            "allow": list(info.get("allowList") or []), "updateTime": time.strftime("%Y%m%d%H%M%S")}
        mine = g["members"][me]["allow"]
        members = [dict(privateKey=k, mdn=m["mdn"], snsId=m["snsId"], snsName=m["snsName"], snsImageUrl="",
                        remainDistance=m["remainDistance"], remainTime=m["remainTime"], updateTime=m["updateTime"],
                        status=(g.get("states") or {}).get(k, "D"), x=m["x"], y=m["y"], allowFlag=me in m["allow"], iAllowFlag=k in mine,
                        isMe=k == me, isLeader=k == g["leader"]) for k, m in g["members"].items()]
    return ok(groupId=info.get("groupId"), groupMembers=members)


def w3w_address(p, words):
    x, y = (str(v) for v in to_reg(p["lon"], p["lat"]))
    return {"words": words, "admcode": place_dong_code(p), "x": x, "y": y, "address": p["address"],
            "cut_address": " ".join(p["address"].split(" ")[1:-1]), "road_address": "%s %s" % (p["roadname"], p["roadjibun"]),
            "cut_road_address": " ".join(p["roadname"].split(" ")[1:]),
            "jibun": p["address"].split(" ")[-1], "bldnum": p["roadjibun"], "address_type": "1"}


def w3w_suggest(req, h):
    """ResW3wAutoSuggest: three-word names (first word as typed, category, place id) of the places
    nearest to posx/posy, with their addresses and distance; the "///" the app puts first is not a word."""
    words = str(req.get("words") or "").lstrip("/")
    lon, lat = cur_pos(req)
    near = sorted(PLACES, key=lambda p: distance_m(lon, lat, p["lon"], p["lat"]))[:3]
    out = []
    for p in near:
        item = w3w_address(p, "%s.%s.%s" % (words.split(".")[0] or "stub", p["catename"], p["poiid"]))
        item["distanceToFocusKm"] = int(distance_m(lon, lat, p["lon"], p["lat"]) / 1000)
        out.append(item)
    return ok(autoSuggestList=out)


def w3w_search(req, h):
    """ResW3wWordSearch: the address of the place a three-word name (ending in .<place id>) names."""
    words = str(req.get("words") or "")
    p = PLACE_BY_ID.get(as_int(words.split(".")[-1], -1))
    if p is None:
        return fail(903, "no such three-word address")
    return ok(**w3w_address(p, words))


def onair_daily(req, h):
    """ResOnAirDailyCount: how many on-air clips are still to play today (three a day, less the
    listens started); GuideController spreads the remaining drive time over them."""
    return ok(count=max(0, 3 - store(h).get("onair", 0)))


def onair_voice_file(req, h):
    """ResOnAirVoiceFileInfo: the on-air clip for the requested hashTag (its id names the tag and
    today's listen count; the audio is data/clip.ogg); today's ad stays playable until three listens."""
    count = store(h).get("onair", 0)
    if count >= 3:
        return ok(todayAdPlayable=False, onAirFile=None)
    tag = unquote(str(req.get("hashTag") or "all"))
    onair_id = "onair-%d-%s" % (count + 1, hashlib.md5(tag.encode("utf-8")).hexdigest()[:8])
    return ok(todayAdPlayable=True, onAirFile={"url": clip_url(h, onair_id + ".ogg"), "playTime": -(-clip_length_ms(CLIP) // 1000),
                                               "size": len(CLIP), "onAirId": onair_id, "onAirHashId": tag})


def onair_start(req, h):
    s = store(h)
    s["onair"] = s.get("onair", 0) + 1
    return ok(onAirTrid="OA%05d" % s["onair"])


def log_sink(req, h):
    s = store(h)
    s["logs"] += 1
    return ok()


def sign_out(req, h):
    with LOCK:
        STATE.pop(user_key(h), None)
    return ok()


# ---------------------------------------------------------------- bundled SDK servers
# The SDK base URLs follow the same melvotor.server setting. These stand in for the servers the
# bundled SDKs talk to: the ad-benefit SDK (unit settings, session, base reward, auth), the
# offerwall init, the point-home dashboard (folders /pointhome/<host>/) and the banner/reward ad
# SDK. Ads themselves are a plain stand-in: ad requests get "no ad".

AD_UNITS = {str(u["id"]): u for u in load("ad_units.json")}
SDK_STATE = {"sessions": {}, "rewards": {}, "mw_rewards": {}, "offerwall_agreed": set(), "ph_accounts": {}}


def first(req, *names):
    for n in names:
        if req.get(n) not in (None, ""):
            return str(req[n])
    return ""


def sdk_unit(unit_id, req, h):
    unit = AD_UNITS.get(unit_id)
    if unit is None:
        return 404, {"message": "unit %s not found" % unit_id, "code": 404}
    return 200, unit


def sdk_session(req, h):
    ifa = first(req, "ifa", "ad_id")
    app = first(req, "app_id", "unit_id")
    key = "%s|%s" % (ifa, app)
    with LOCK:
        sess = SDK_STATE["sessions"].get(key)
        if sess is None:
            n = len(SDK_STATE["sessions"]) + 1
            sess = {"session_key": "sk-%06d-%08x" % (n, abs(hash(key)) & 0xffffffff),
                    "device_id": str(1000 + n), "vd_id": first(req, "vd_id") or "vd-%06d" % n,
                    "ifa": ifa, "app_id": app}
            SDK_STATE["sessions"][key] = sess
    return 200, {"message": "ok", "code": 0,
                 "result": {k: sess[k] for k in ("session_key", "device_id", "vd_id")}}


def session_of(token):
    for sess in SDK_STATE["sessions"].values():
        if sess["session_key"] == token:
            return sess
    return None


def sdk_auth_get(req, h):
    sess = session_of(first(req, "token"))
    if sess is None:
        return 401, {"message": "unknown token", "code": 401}
    return 200, {"identifier": {"ifa": sess["ifa"], "app_id": sess["app_id"], "vd_id": sess["vd_id"], "ifv": None},
                 "account_id": sess["device_id"]}


def sdk_auth_create(req, h):
    code, body = sdk_session({"ifa": req.get("ifa"), "app_id": req.get("app_id"), "vd_id": req.get("vd_id")}, h)
    return 200, {"token": body["result"]["session_key"], "account_id": body["result"]["device_id"]}


def sdk_base_reward(req, h, issue):
    unit = AD_UNITS.get(first(req, "unit_id", "unitId"))
    if unit is None:
        return 404, {"message": "unit not found", "code": 404}
    who = "%s|%s" % (first(req, "session_key", "device_id", "ifa"), unit["id"])
    now = time.time()
    st = unit["settings"]
    with LOCK:
        got = [t for t in SDK_STATE["rewards"].get(who, []) if now - t < 3600]
        amount = st["base_reward"] if len(got) < st["base_hour_limit"] else 0
        if amount:
            got.append(now)
        SDK_STATE["rewards"][who] = got
    if not issue:
        return 200, {"reward_received": amount, "pb_url": "/stub/skpad/pb?unit=%s&amount=%d" % (unit["id"], amount)}
    return 200, {"amount": amount, "event_type": "2", "event_type_deprecated": 2, "extra": {},
                 "resource": {"id": str(unit["id"]), "type": "2"},
                 "transaction_id": "tx-%d-%d" % (unit["id"], int(now * 1000)) if amount else None,
                 "reward_period": st["base_init_period"]}


def offerwall_init(req, h):
    app = first(req, "app_id", "appId", "appid")
    user = first(req, "user_key", "userKey", "user_id", "usn")
    if not app:
        return 200, {"code": 2001, "msg": "app_id is missing"}
    if first(req, "agree_id", "agreeId") or first(req, "agree_yn") == "Y":
        SDK_STATE["offerwall_agreed"].add((app, user))
    agreed = (app, user) in SDK_STATE["offerwall_agreed"]
    return 200, {"code": 0, "color_flag": "%06x" % (zlib.crc32((app).encode()) & 0xffffff), "top_title": "충전소",
                 "point_unit": "캐시", "agree_page_view_flag": "N" if agreed else "Y",
                 "agree_context": "개인정보 수집 및 이용에 동의해 주세요"}


# The offerwall's offers: (id, ad_type, cps_flag, category, title, point). Category numbers follow
# the offerwall type's category tabs; CPC offers are those of ad type 3.
OFFERWALL_OFFERS = [(1, 1, "N", 1, "앱 설치하기", 50), (2, 2, "N", 2, "회원 가입하기", 30), (3, 1, "Y", 1, "쇼핑하기", 100),
                    (4, 3, "N", 2, "광고 보기", 5), (5, 2, "Y", 3, "구매하기", 200)]
OFFERWALL_TYPE_NAMES = {1: "CPI", 2: "CPA", 3: "CPC"}


def offerwall_offers(req, cpc):
    if not first(req, "app_id"):
        return 200, {"code": 2001, "msg": "app_id is missing"}
    categories = {"2": 2, "3": 3, "4": 6, "5": 2}.get(first(req, "offerwall_type"), 3)
    items = [{"id": o[0], "app_key": "ow%d" % o[0], "ad_type": o[1], "type_name": OFFERWALL_TYPE_NAMES[o[1]],
              "cps_flag": o[2], "category": o[3], "title": o[4], "point": o[5], "complete_flag": "N", "kind": 1}
             for o in OFFERWALL_OFFERS if (o[1] == 3) == cpc and o[3] <= categories]
    return 200, {"code": 0, "list": items, "simple_list": []}


def offerwall_track(req, h):
    app = first(req, "app_id")
    if not app:
        return 200, {"code": 2001, "msg": "app_id is missing"}
    key = (app, first(req, "user_key"))
    with LOCK:
        visits = SDK_STATE.setdefault("offerwall_visits", {})
        visits[key] = visits.get(key, 0) + 1
    return 200, {"code": 0, "visit": visits[key]}


def offerwall_contact_info(req, h):
    app, user = first(req, "app_id"), first(req, "user_key")
    if not app:
        return 200, {"code": 2001, "msg": "app_id is missing"}
    # The ads the user can name are the offers of the user's visited offerwall (none before a visit).
    visited = SDK_STATE.get("offerwall_visits", {}).get((app, user), 0)
    ads = [{"id": str(o[0]), "name": o[4]} for o in OFFERWALL_OFFERS] if visited else []
    return 200, {"code": 0, "ad_list": ads, "agree_url": "", "agree_text": "",
                 "privacy_agree_flag": "Y" if (app, user) in SDK_STATE["offerwall_agreed"] else "N"}


def offerwall_contact(req, h):
    for field in ("app_id", "contact_type", "name", "phone", "email", "content"):
        if not first(req, field):
            return 200, {"code": 2002, "msg": "%s is missing" % field}
    with LOCK:
        inquiries = SDK_STATE.setdefault("offerwall_inquiries", [])
        inquiries.append({k: first(req, k) for k in ("app_id", "user_key", "contact_type", "ad_id", "name",
                                                     "phone", "email", "content", "image_name")})
    return 200, {"code": 0, "contact_id": len(inquiries)}


def offerwall_offer(req):
    """The offer named by app_key (ow<id>), or None."""
    return next((o for o in OFFERWALL_OFFERS if "ow%d" % o[0] == first(req, "app_key")), None)


def offerwall_attp(req, h):
    app, user = first(req, "app_id"), first(req, "user_key")
    offer = offerwall_offer(req)
    if not app or offer is None:
        return 200, {"code": 2002, "msg": "app_id or app_key is missing"}
    with LOCK:
        if ("ow%d" % offer[0]) in SDK_STATE.setdefault("offerwall_done", {}).get((app, user), set()):
            return 200, {"code": 11, "msg": "이미 참여한 광고입니다"}
        SDK_STATE.setdefault("offerwall_attp", {}).setdefault((app, user), set()).add("ow%d" % offer[0])
    return 200, {"code": 0, "url": "https://offer.example/ow%d" % offer[0], "msg": ""}


def offerwall_complete(req, h, need_attp):
    # Completing credits the offer's points once; the success check completes only an offer the
    # user took part in.
    app, user = first(req, "app_id"), first(req, "user_key")
    offer = offerwall_offer(req)
    if not app or offer is None:
        return 200, {"code": 2002, "msg": "app_id or app_key is missing"}
    key = "ow%d" % offer[0]
    with LOCK:
        done = SDK_STATE.setdefault("offerwall_done", {}).setdefault((app, user), set())
        if key in done:
            return 200, {"code": 11, "msg": "이미 참여한 광고입니다"}
        if need_attp and key not in SDK_STATE.setdefault("offerwall_attp", {}).get((app, user), set()):
            return 200, {"code": 3, "msg": "참여 기록이 없습니다"}
        done.add(key)
    return 200, {"code": 0, "url": "", "msg": "%d캐시가 적립되었습니다" % offer[5]}


def offerwall_checkin(req, h):
    app, user = first(req, "app_id"), first(req, "user_key")
    if not app:
        return 200, {"code": 2001, "msg": "app_id is missing"}
    today = datetime.date.today().isoformat()
    with LOCK:
        days = SDK_STATE.setdefault("offerwall_checkins", {}).setdefault((app, user), set())
        if today in days:
            return 200, {"code": 0, "status": 1, "dialog_message": "", "popup_text": "오늘은 이미 출석했습니다",
                         "reward_text": "", "fail_text": ""}
        days.add(today)
    return 200, {"code": 0, "status": 3, "dialog_message": "출석 %d일째입니다" % len(days), "popup_text": "",
                 "reward_text": "출석 보상이 적립되었습니다", "fail_text": ""}


def mw_reload_interval(req, h):
    zones = [z for z in first(req, "zoneIds").split(",") if z]
    return 200, {"result": "Y", "list": [{"zoneId": z, "reloadInterval": 30 + (sum(map(ord, z)) % 4) * 15} for z in zones]}


def mw_current_time(req, h):
    return 200, {"result": "Y", "currentTime": datetime.datetime.now().strftime("%Y%m%d%H%M%S")}


def mw_no_ad(req, h):
    return 200, {"result": "N", "resultMsg": "no ad", "zone": first(req, "zone", "sspNo"), "ads": []}


def mw_reward(req, h):
    user = first(req, "userDi", "advertId")
    seq = first(req, "rewardSeq")
    with LOCK:
        done = SDK_STATE["mw_rewards"].setdefault(user, [])
        if seq and any(r["rewardSeq"] == seq for r in done):
            return 200, {"result": "N", "resultMsg": "already rewarded", "rewardSeq": seq}
        entry = {"rewardSeq": seq, "zone": first(req, "zone"), "zoneName": first(req, "zoneName"),
                 "mediaId": first(req, "mediaId"), "rewardPoint": as_int(req.get("rewardPoint"), 0),
                 "clickDttm": first(req, "clickDttm")}
        done.append(entry)
    return 200, {"result": "Y", "rewardSeq": seq, "rewardPoint": entry["rewardPoint"],
                 "totalPoint": sum(r["rewardPoint"] for r in done)}


def mw_reward_history(media, req, h):
    rows = [r for r in SDK_STATE["mw_rewards"].get(first(req, "userDi", "advertId"), []) if r["mediaId"] in ("", media)]
    slot = first(req, "slot")
    if slot:
        rows = [r for r in rows if r["zone"] == slot] or rows
    return 200, {"result": "Y", "list": rows, "totalPoint": sum(r["rewardPoint"] for r in rows)}


def ph_account(req, h):
    auth = h.get("Authorization") or ""
    token = auth.split(" ", 1)[1] if auth.lower().startswith("bearer ") else ""
    for uid, acc in SDK_STATE["ph_accounts"].items():
        if token and acc["token"] == token:
            return acc
    uid = first(req, "uniqueID")
    if not uid:
        return None
    with LOCK:
        return SDK_STATE["ph_accounts"].setdefault(uid, {
            "uniqueID": uid, "accountID": "PH%06d" % (len(SDK_STATE["ph_accounts"]) + 1),
            "token": "pt-%08x" % (zlib.crc32((uid).encode()) & 0xffffffff), "agreed": False, "service": first(req, "serviceID", "appID")})


def ph_app_credentials(h):
    """The app's own credentials (HTTP basic appID:appSecret), which the application calls carry."""
    auth = h.get("Authorization") or ""
    if not auth.lower().startswith("basic "):
        return None
    try:
        app, _, secret = base64.b64decode(auth.split(" ", 1)[1]).decode().partition(":")
    except (ValueError, UnicodeDecodeError):
        return None
    return app if app and secret else None


def pointhome(host, path, req, h):
    acc = ph_account(req, h)
    cash = store({"uk": acc["uniqueID"]} if acc else h)["cash"]
    if host == "application" and ph_app_credentials(h) is None:
        return 401, {"message": "unauthenticated"}
    if host == "account" and path == "/account/token/encrypt":
        return 200, {"token": "enc-%08x" % (zlib.crc32((first(req, "uniqueID") + first(req, "accessToken")).encode()) & 0xffffffff)}
    if acc is None and host != "application":
        return 401, {"message": "unauthenticated"}
    if host == "account" and path == "/agreement":
        acc["agreed"] = True
        return 200, {"success": True}
    if host == "account" and path in ("/signin", "/signup"):
        if path == "/signup":
            acc["agreed"] = True
        return 200, {"accountID": acc["accountID"], "token": acc["token"], "isGuest": not acc["agreed"],
                     "success": acc["agreed"]}
    if host == "account" and path == "/withdraw":
        SDK_STATE["ph_accounts"].pop(acc["uniqueID"], None)
        return 200, {"success": True}
    if host == "account" and path == "/info":
        return 200, {"resource": first(req, "resource"), "accountID": acc["accountID"],
                     "cash": str(cash["totalAirCash"]), "signinResult": json.dumps(
                         {"accountID": acc["accountID"], "isGuest": not acc["agreed"]})}
    if host == "application" and path == "/settings":
        return 200, {"keys": first(req, "keys"), "serviceID": first(req, "serviceID"),
                     "pointhome": {"title": "포인트홈", "unit": "캐시", "maxCash": cash["maxCash"]},
                     "app": {"name": ph_app_credentials(h), "vendor": "", "storeUrl": ""}, "isChanneling": False,
                     "openPage": {"pointhome": "http://%s/stub/pointhome/dashboard" % h.get("Host", "")}}
    if host == "application" and path == "/initialize":
        return 200, {}
    if host == "content" and path in ("/button", "/button/basic"):
        return 200, {"cash": str(cash["totalAirCash"]) if path == "/button" else "0",
                     "iconUrl": "/stub/pointhome/icon.png", "color": "#ff6a00", "needAgeVerification": False}
    return 404, {"message": "no such endpoint"}


SDK_ROUTES = [
    (r"/v4/units/([^/]+)", lambda m, r, h: sdk_unit(m.group(1), r, h)),
    (r"/v4/session", lambda m, r, h: sdk_session(r, h)),
    (r"/v4/auth", lambda m, r, h: sdk_auth_create(r, h) if r.get("_method") == "POST" else sdk_auth_get(r, h)),
    (r"/common/ping", lambda m, r, h: (200, {"msg": first(r, "msg"), "status": "ok"})),
    (r"/v4/base-reward", lambda m, r, h: sdk_base_reward(r, h, False)),
    (r"/v4/base-reward/issue", lambda m, r, h: sdk_base_reward(r, h, True)),
    (r"/v4/block-ads", lambda m, r, h: (200, {"blocked": first(r, "ad_id", "campaign_id")})),
    (r"/v4/ads", lambda m, r, h: (200, {"message": "ok", "code": 0, "result": {"ads": [], "cursor": None, "settings": None}})),
    (r"/v4/articles", lambda m, r, h: (200, {"message": "ok", "code": 0, "result": {"articles": [], "query_key": None}})),
    (r"/v4/cps-categories", lambda m, r, h: (200, [])),
    (r"/v1/configs", lambda m, r, h: (200, {"configs": []})),
    (r"/new/init\.pin", lambda m, r, h: offerwall_init(r, h)),
    (r"/new/list\.pin", lambda m, r, h: offerwall_offers(r, False)),
    (r"/new/cpc_list\.pin", lambda m, r, h: offerwall_offers(r, True)),
    (r"/new/track\.pin", lambda m, r, h: offerwall_track(r, h)),
    (r"/new/contact_info\.pin", lambda m, r, h: offerwall_contact_info(r, h)),
    (r"/new/contact\.pin", lambda m, r, h: offerwall_contact(r, h)),
    (r"/new/attp\.pin", lambda m, r, h: offerwall_attp(r, h)),
    (r"/new/complete\.pin", lambda m, r, h: offerwall_complete(r, h, False)),
    (r"/new/success\.pin", lambda m, r, h: offerwall_complete(r, h, True)),
    (r"/new/checkin\.pin", lambda m, r, h: offerwall_checkin(r, h)),
    (r"/v1/sdk/configInfo", lambda m, r, h: mw_reload_interval(r, h)),
    (r"/sdk/v1/configInfo/whowho", lambda m, r, h: mw_current_time(r, h)),
    (r"/v2/dsp/advert|/v1/dsp/frame-banner|/inBannerVideo|/api/v2/banner/sdk/frame"
     r"|/api/banner/app/vp/v1/[^/]+/simpleRewardFrame", lambda m, r, h: mw_no_ad(r, h)),
    (r"/v1/reward", lambda m, r, h: mw_reward(r, h)),
    (r"/v1/reward/history/([^/]+)", lambda m, r, h: mw_reward_history(m.group(1), r, h)),
    (r"/pointhome/(application|content|advertise|account)(/.*)", lambda m, r, h: pointhome(m.group(1), m.group(2), r, h)),
    (r"/parking\.json", lambda m, r, h: city_parking(r, h)),
]
SDK_ROUTES = [(re.compile(p + r"/?$"), f) for p, f in SDK_ROUTES]


ENDPOINTS = {
    # start-up
    "serviceGate": service_gate, "clauseCheck": clause_check, "clauseAgree": clause_agree,
    "saveAgreeStatus": save_agree_status, "mapDownloadInfo": map_download_info, "event": event_info,
    # search
    "sire/searchSQE": search_sqe, "sire/searchPoiDetail": search_poi_detail, "sire/searchPoiAround": search_category,
    "sire/revgeocoding": revgeocoding, "sire/searchProposer": search_proposer, "sire/optimalPosition": optimal_position,
    "sire/searchRouteAroundMulti": route_around, "searchOilStation": search_oil_station,
    "sire/searchPoiNumber": search_sqe,
    "sire/searchSubAddr": search_sub_addr, "sire/searchSubAddrRoadName": search_sub_addr_road,
    "sire/searchOldAddr": search_old_addr, "sire/searchRoadNameJibun": search_road_jibun,
    "sire/searchICode": search_icode, "sire/searchSubpoi": search_sub_poi, "sire/searchReference": search_sub_poi, "w3w/autoSuggest": w3w_suggest, "w3w/wordSearch": w3w_search,
    # route
    "findMultiRoute": find_multi_route, "agentRoute": find_multi_route, "agentRouteList": find_multi_route,
    "findRouteAgain": find_route_again, "findSummaryRoute": summary_route, "findStatRoute": summary_route,
    "routeOtherInfo": route_other_info, "trafficInRoute": traffic_in_route, "directionVoice": direction_voice,
    "extendedNewMap": extended_map,
    # saved places
    "regPointsync": reg_point_sync, "regPointInsert": reg_point_insert, "regPointListInsert": reg_point_list_insert,
    "regPointUpdate": reg_point_update, "regPointDelete": reg_point_delete, "makeLabel": label_insert,
    "updateLabel": label_update, "deleteLabel": label_delete,
    "insertRegToLabel": lambda r, h: reg_to_label(r, h, True), "deleteLabelData": lambda r, h: reg_to_label(r, h, False),
    "moveRegPoint": move_reg_point,
    # settings, reports, history, recent
    "saveConfig": save_config, "receiveConfigLog": config_log, "report/insert": report_insert,
    "report/read": report_read, "simpleReport": simple_report, "roadAcdntNotiSos": accident_sos,
    "uploadDrivingLog": driving_log, "endingReport": driving_log, "drivingHisGroupList": drive_group,
    "drivingHisDayList": drive_day, "drivingHisDayListDetail": drive_day_detail, "drivingHisDelete": drive_delete,
    "latelyPoiListInsert": lately_insert, "latelyPoiListSelect": lately_select, "fortuneBirthCheck": fortune_birth,
    "snsLogin": sns_login, "snsMemberInfoInsert": sns_member_info, "snsTransLogin": sns_login, "snsLogout": sns_logout,
    "snsCheck": sns_check, "signout": sign_out, "integratedSignout": sign_out,
    # rewards
    "cashInfo": cash_info, "cashStampInfo": stamp_info, "cashStampSave": stamp_save, "stampHistory": stamp_history,
    "stampComplete": stamp_complete, "roulette": roulette, "cashStampRouletteGame": stamp_roulette_game,
    "cashStampRouletteTicket": stamp_roulette_ticket, "cashSave": cash_save, "productList": product_list,
    "productDetail": product_detail, "couponPurchase": buy_coupon, "couponBox": coupon_list,
    "couponBoxDetail": coupon_detail, "couponResend": coupon_resend, "airCashHistory": cash_history,
    "getLuckyBoxStatus": lucky_status, "luckyBoxOpen": lucky_open, "luckyBoxList": coupon_list,
    "mainPageData": main_page, "weather": weather, "orda/stamp": nearby_stamp,
    # traffic
    "sire/searchRoad": search_road, "sire/searchCctv": search_cctv, "cctvInfo": cctv_info,
    "fullRoadEvent": full_road_event, "roadEventDetail": road_event_detail, "sire/searchTism": search_tism,
    "trafficLightList": traffic_light_list, "trafficLightStatus": traffic_light_status,
    "trafficLightWalker": traffic_light_status,
    # group drive, on-air, HUD, AI, logs
    "makeGroup": group_make, "groupUpdate": group_update, "rris/data/currentLoc": current_loc,
    "onAirDailyCount": onair_daily, "onAirListenStart": onair_start, "onAirListenFinish": log_sink,
    "onAirVoiceFileInfo": onair_voice_file, "authSerialNumber": hud_serial,
    "userEvent": log_sink, "uploadAiLog": log_sink, "uploadAirlabLog": log_sink, "uploadOffroadDrivingLog": driving_log,
    "chat/completions": ai_chat, "v1/chat/completions": ai_chat,
}
PREFIXES = ("/MelvoTor/", "/melvoTor/air/", "/melvoTor/", "/")


def endpoint_of(path):
    for prefix in PREFIXES:
        if path.startswith(prefix):
            name = path[len(prefix):].strip().strip("/")
            if name in ENDPOINTS:
                return name
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "MelvoTorStub/1.0"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

    def read_request(self):
        url = urlparse(self.path)
        req = {k: v[0] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if raw:
            try:
                body = json.loads(raw.decode("utf-8"))
                if isinstance(body, dict):
                    req.update(body)
            except (ValueError, UnicodeDecodeError):
                req["_raw"] = raw  # multipart or byte bodies (driving logs)
                if b"=" in raw[:200] and b"--" not in raw[:4]:
                    req.update({k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
        return unquote(url.path) if url.path.startswith("/sdteam/") else url.path.replace("%20", " "), req

    def send(self, status, payload, ctype):
        if isinstance(payload, (dict, list)):
            payload = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def handle_any(self):
        path, req = self.read_request()
        if path.startswith("/stub/route/"):
            parts = path.split("/")
            data = route_file(parts[3], parts[4]) if len(parts) > 4 else None
            if data is None:
                return self.send(404, b"", "application/octet-stream")
            return self.send(200, data, "application/octet-stream")
        if path == "/sdteam/loglist.php":
            return self.send(200, sorted(LOGS), "application/json; charset=utf-8")
        if path.startswith("/sdteam/log/"):
            data = LOGS.get(path[len("/sdteam/log/"):])
            if data is None:
                return self.send(404, b"", "application/octet-stream")
            return self.send(200, data, "application/octet-stream")
        if path == "/stub/file/init/dataset.xml":
            return self.send(200, init_dataset_xml().encode(), "text/xml; charset=utf-8")
        if path == "/stub/file/init/%s/%s" % (MAP_VERSION, INIT_MAP_FILE):
            return self.send(200, init_map_zip(), "application/zip")
        if path.startswith("/stub/file/smr/"):
            # smr_url + file name (ControlSmr.receive_file): /stub/file/smr/<version>/<file>
            parts = path.split("/")[4:]
            data = smr_file(parts[1], parts[0]) if len(parts) == 2 else None
            if data is None:
                return self.send(404, b"", "application/octet-stream")
            return self.send(200, data, "application/octet-stream")
        if path.startswith("/stub/file/gp/"):
            return self.send(200, guide_point_zip(path.rsplit("/", 1)[-1]), "application/zip")
        if path.startswith("/stub/file/"):
            # /stub/file/<init|full>/dataset.xml, /stub/file/<init|full>/<version>/<init|full>/<file>
            parts = path.split("/")[3:]
            if len(parts) == 2 and parts[1] == "dataset.xml":
                return self.send(200, map_dataset(parts[0]), "text/xml; charset=utf-8")
            if len(parts) == 4 and parts[3] in MAP_FILES:
                data = map_file(parts[3], parts[1])
                start = int((re.match(r"bytes=(\d+)-", self.headers.get("Range") or "") or [0, 0])[1])
                return self.send(206 if start else 200, data[start:], "application/octet-stream")
            return self.send(404, b"", "application/octet-stream")
        if path.startswith("/stub/clip/"):
            return self.send(200, CLIP, "audio/ogg")
        if path.startswith("/stub/cctv/"):
            return self.send(200, cctv_image(path.rsplit("/", 1)[-1]), "image/png")
        if path == "/stub/token-expiry":  # test-only: {"expire": true|false} expires or renews the agent token; answers TOKEN
            with LOCK:
                if "expire" in req:
                    TOKEN["expired"] = req["expire"] is True
                return self.send(200, dict(TOKEN), "application/json; charset=utf-8")
        if path.startswith("/stub/"):
            return self.send(200, ("<html><body>%s</body></html>" % path).encode(), "text/html; charset=utf-8")
        for pattern, handler in SDK_ROUTES:
            m = pattern.match(path)
            if m:
                req.pop("_raw", None)
                req["_method"] = self.command
                try:
                    status, out = handler(m, req, self.headers)
                except Exception as e:  # a malformed request gives a failure reply
                    status, out = 400, {"message": "%s: %s" % (type(e).__name__, e), "code": 400}
                return self.send(status, out, "application/json; charset=utf-8")
        name = endpoint_of(path)
        if name is None:
            return self.send(404, fail(404, "no such endpoint: " + path), "application/json; charset=utf-8")
        if TOKEN["expired"]:  # ResBase.isTokenExpired: result code 900
            with LOCK:
                TOKEN["refused"] += 1
            return self.send(200, fail(900, "사용자 인증이 만료되었습니다.\n앱을 다시 실행해 주세요."), "application/json; charset=utf-8")
        if name not in ("uploadDrivingLog", "uploadOffroadDrivingLog", "endingReport"):
            req.pop("_raw", None)
        try:
            out = ENDPOINTS[name](req, self.headers)
        except Exception as e:  # a malformed request gives a failure reply, not a dropped connection
            out = fail(1004, "%s: %s" % (type(e).__name__, e))
        self.send(200, out, "application/json; charset=utf-8")

    do_POST = handle_any
    do_GET = handle_any
    do_PUT = handle_any
    do_DELETE = handle_any


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=18080)
    ap.add_argument("--verbose", action="store_true")
    args = ap.parse_args()
    httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    httpd.daemon_threads = True
    httpd.verbose = args.verbose

    def stop(signum, frame):
        threading.Thread(target=httpd.shutdown, daemon=True).start()

    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    print("melvotor-stub-server ready on http://127.0.0.1:%d" % httpd.server_address[1], flush=True)
    httpd.serve_forever()
    httpd.server_close()


if __name__ == "__main__":
    main()
