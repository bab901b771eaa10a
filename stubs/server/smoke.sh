#!/bin/sh
# Hand smoke check for the app-server stand-in: starts it on a spare port, sends one request per
# area with curl, prints the replies, stops it with SIGTERM. Usage: sh stubs/server/smoke.sh [port]
PORT=${1:-18089}
DIR=$(dirname "$0")
python3 "$DIR/server.py" --port "$PORT" &
PID=$!
sleep 1
B=http://127.0.0.1:$PORT/MelvoTor
post() { echo "== $1"; curl -s -H 'Content-Type: application/json;charset=UTF-8' -H 'uk: smoke' -d "$2" "$B/$1" | cut -c1-300; echo; }
post serviceGate '{"app_ver":"03.05.63","channel":"NOR"}'
post clauseCheck '{}'
post clauseAgree '{"device_id":"d1","ad_status":"Y"}'
post sire/searchSQE '{"query":"주유소","cur_x":"46296504","cur_y":"12913704","startposition":"0","reqcount":"3","sortoilprice":"1"}'
post sire/searchPoiDetail '{"poiid":"100002"}'
post sire/searchPoiAround '{"catecode":"0202","radius":"5000","cur_x":"46296504","cur_y":"12913704"}'
post sire/revgeocoding '{"posx":"46296504","posy":"12913704"}'
post sire/searchProposer '{"query":"카페"}'
post findMultiRoute '{"searchOption2":"0","startloc":{"lonx":"46296504","laty":"12913704","name":"A"},"endloc":{"lonx":"46316504","laty":"12933704","name":"B"}}'
RD=$(curl -s -H 'uk: smoke' -d '{"startloc":{"lonx":"46296504","laty":"12913704","name":"A"},"endloc":{"lonx":"46316504","laty":"12933704","name":"B"}}' $B/findMultiRoute | python3 -c 'import json,sys; print(json.load(sys.stdin)["routeList"][0]["rdata"])')
echo "== rdata bytes: $(curl -s "$RD" | wc -c)"
post regPointInsert '{"regPointData":{"name":"집","type":"H","locationVX":"46296504","locationVY":"12913704"}}'
post regPointsync '{}'
post saveConfig '{"oil_type":"1"}'
post report/insert '{"posx":"46296504","posy":"12913704","mainCategory":"도로","posName":"교차로"}'
post report/read '{}'
post uploadDrivingLog '{"distance":"12000","time":"900"}'
post drivingHisGroupList '{"type":"0"}'
post latelyPoiListInsert '{"lately_poi_list":[{"name":"A","dpx":"1","dpy":"2"}]}'
post latelyPoiListSelect '{}'
post cashInfo '{}'
post couponPurchase '{"productCode":"P0001"}'
post couponBox '{}'
post sire/searchRoad '{}'
post fullRoadEvent '{}'
post authSerialNumber '{"hudType":"1","serialNumber":"ABC123"}'
echo "== AI chat"; curl -s -d '{"model":"m","messages":[{"role":"user","content":"카페"}]}' http://127.0.0.1:$PORT/v1/chat/completions | cut -c1-300; echo
echo "== log list"; curl -s http://127.0.0.1:$PORT/sdteam/loglist.php; echo
R=http://127.0.0.1:$PORT
echo "== SDK: ad unit"; curl -s $R/v4/units/100001; echo
echo "== SDK: session"; curl -s -d 'ifa=smoke&app_id=app1' $R/v4/session; echo
echo "== SDK: base reward"; curl -s -d 'unit_id=100001&ifa=smoke' $R/v4/base-reward; echo
echo "== SDK: offerwall init"; curl -s -d '{"app_id":"app1","user_key":"smoke"}' $R/new/init.pin; echo
echo "== SDK: banner ad"; curl -s -d '{"zone":"z1"}' $R/v2/dsp/advert; echo
echo "== SDK: point-home button"; curl -s -X PUT -d '{"uniqueID":"smoke"}' $R/pointhome/account/signin; echo
kill -TERM $PID
wait $PID
echo "stopped (exit $?)"
