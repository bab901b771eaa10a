"""One-off generator for the stand-in server's data files (run once; its output is committed).

Writes places.json, roads.json and user.json under data/. Seeded, so a rerun gives the same files.
Coordinates are around one city centre (128.6014 E, 35.8714 N); the server converts them to the
app's integer form (degrees x 360000).
"""
import json, os, random

random.seed(7)
HERE = os.path.dirname(os.path.abspath(__file__))
CLON, CLAT = 128.6014, 35.8714
GU = [("중구", "27110"), ("동구", "27140"), ("서구", "27170"), ("남구", "27200"), ("북구", "27230"),
      ("수성구", "27260"), ("달서구", "27290")]
DONG = ["동인동", "삼덕동", "대봉동", "신천동", "범어동", "만촌동", "황금동", "두류동", "침산동", "산격동",
        "대명동", "봉덕동", "내당동", "비산동", "월성동", "상인동"]
ROADS = ["중앙대로", "동대구로", "달구벌대로", "신천대로", "국채보상로", "공평로", "명덕로", "태평로",
         "달서대로", "수성로"]
CATS = [  # catecode, catename, name stems
    ("0101", "한식", ["한우마을", "국밥집", "비빔밥", "막창골목", "칼국수"]),
    ("0102", "카페", ["커피하우스", "브루카페", "티하우스", "베이커리카페"]),
    ("0201", "주유소", ["셀프주유소", "주유소", "에너지주유소"]),
    ("0202", "전기차충전소", ["EV충전소", "급속충전소"]),
    ("0301", "주차장", ["공영주차장", "주차타워", "노상주차장"]),
    ("0401", "병원", ["내과의원", "정형외과", "종합병원", "치과의원"]),
    ("0501", "은행", ["은행 지점", "신협", "새마을금고"]),
    ("0601", "편의점", ["편의점"]),
    ("0701", "약국", ["온누리약국", "메디약국"]),
    ("0801", "관광명소", ["공원", "박물관", "전통시장", "전망대"]),
]
BRANDS = ["한빛", "푸른", "새날", "동산", "금호", "대성", "성서", "미래", "하늘", "달빛", "청라", "수성"]

places = []
for i in range(320):
    code, cname, stems = CATS[i % len(CATS)]
    gu, admcode = random.choice(GU)
    dong = random.choice(DONG)
    road = random.choice(ROADS)
    lon = round(CLON + random.uniform(-0.09, 0.09), 6)
    lat = round(CLAT + random.uniform(-0.07, 0.07), 6)
    num = random.randint(1, 399)
    p = {"poiid": 100000 + i, "name": "%s %s" % (random.choice(BRANDS), random.choice(stems)),
         "catecode": code, "catename": cname, "admcode": admcode + "%05d" % random.randint(10000, 99999),
         "address": "대구광역시 %s %s %d-%d" % (gu, dong, random.randint(1, 999), random.randint(1, 30)),
         "roadname": "대구광역시 %s %s" % (gu, road), "roadjibun": str(num),
         "tel": "053-%03d-%04d" % (random.randint(200, 999), random.randint(0, 9999)),
         "lon": lon, "lat": lat}
    if code == "0201":
        p["oil"] = {"gasoline": random.randint(1580, 1780), "diesel": random.randint(1450, 1650),
                    "lpg": random.randint(950, 1100), "premium": random.randint(1800, 2000)}
    if code == "0202":
        p["evc"] = {"chargers": [{"id": j + 1, "type": random.choice(["DC콤보", "AC완속", "차데모"]),
                                  "kw": random.choice([7, 50, 100, 200]),
                                  "status": random.choice([1, 2, 2, 3])} for j in range(random.randint(1, 4))],
                    "price": random.randint(280, 390)}
    places.append(p)

roads = []
for i, name in enumerate(ROADS):
    a = (round(CLON + random.uniform(-0.08, 0.08), 6), round(CLAT + random.uniform(-0.06, 0.06), 6))
    b = (round(a[0] + random.uniform(-0.05, 0.05), 6), round(a[1] + random.uniform(-0.05, 0.05), 6))
    cctvs = [{"cctv_id": 5000 + i * 10 + j, "cctv_name": "%s %s" % (name, random.choice(DONG)),
              "lon": round(a[0] + (b[0] - a[0]) * (j + 1) / 4, 6),
              "lat": round(a[1] + (b[1] - a[1]) * (j + 1) / 4, 6)} for j in range(3)]
    events = [{"id": 9000 + i * 10 + j, "type_code": random.choice([1, 2, 3, 4]),
               "accident_name": random.choice(["공사", "사고", "행사", "낙하물"]),
               "comment": "%s %s 구간 %s" % (name, random.choice(DONG), random.choice(["차로 통제", "서행", "부분 통제"])),
               "speed_average": random.randint(8, 45), "delay_time": random.randint(2, 25),
               "lon": round(a[0] + (b[0] - a[0]) * random.random(), 6),
               "lat": round(a[1] + (b[1] - a[1]) * random.random(), 6)} for j in range(random.randint(1, 3))]
    roads.append({"road_id": 100 + i, "road_name": name, "from": a, "to": b, "cctvs": cctvs, "events": events})

products = [{"productCode": "P%04d" % (i + 1), "productName": n, "company": c, "sellPrice": sp,
             "discountPrice": sp - d, "discountFlag": "Y" if d else "N",
             "useNote": "교환 후 30일 이내 사용"}
            for i, (n, c, sp, d) in enumerate([("아메리카노", "커피하우스", 4500, 0), ("카페라떼", "커피하우스", 5000, 500),
                                               ("편의점 상품권 5천원", "편의점", 5000, 0), ("세차 이용권", "세차장", 12000, 2000),
                                               ("주유 상품권 1만원", "주유소", 10000, 0), ("도넛 세트", "베이커리", 8900, 900)])]
user = {"totalAirCash": 15250, "todaySavedCash": 40, "maxCash": 300, "maxDrivingDistance": 50000,
        "stamps": ["2026-12-%02d" % d for d in (1, 2, 4, 7, 8, 11, 14, 15, 16)],
        "coupons": [{"trId": "T%06d" % (i + 1), "productCode": products[i]["productCode"],
                     "drawingDate": "2026-11-%02d" % (10 + i), "expireDate": "2027-01-%02d" % (10 + i)}
                    for i in range(3)],
        "history": [{"date": "2026-12-%02d" % d, "type": t, "detail": dt, "cash": c}
                    for d, t, dt, c in [(1, "save", "주행 적립", 30), (2, "save", "스탬프 적립", 10),
                                        (5, "use", "아메리카노 구매", -4500), (8, "save", "룰렛", 50)]],
        "products": products}

os.makedirs(os.path.join(HERE, "data"), exist_ok=True)
for name, obj in (("places.json", places), ("roads.json", roads), ("user.json", user)):
    with open(os.path.join(HERE, "data", name), "w", encoding="utf-8") as f:
        json.dump(obj, f, ensure_ascii=False, indent=0)
