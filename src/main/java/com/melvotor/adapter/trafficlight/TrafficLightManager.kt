/*
 * Tracks traffic-light state for the vehicle's current node and turns signal-status responses into
 * signals to draw. loadTrafficLightList compares the stored list version with the service gate's
 * version and fetches the full list only when they differ or the signal DB is absent;
 * TrafficLightVersionCallback then saves the new version. fetchTrafficLights sends node status
 * results through convertToTrafficLights. That conversion writes the shared companion fields
 * cachedTimeStamp and cachedRemainTime, which isRemainTimeExpired reads, so expiry checks mean
 * something only after a conversion has cached values.
 */
package com.melvotor.adapter.trafficlight

import com.melvotor.adapter.guide.Guidance
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.Logger

class TrafficLightManager {
    class TrafficLightVersionCallback : TrafficLightListCallback {
        override fun onFailure(code: Int, msg: String) {
            Logger.logVerbose(msg)
        }

        /**
         * Saves the version only after Guidance accepts the list, so a failed load keeps the old
         * version and the next load fetches again; a null info_list does nothing.
         */
        override fun onSuccess(data: ResTrafficLightList) {
            val infoList = data.info_list
            if (infoList != null) {
                if (Guidance.loadLightSignalDb(infoList)) {
                    PreferenceManager2.getInstance().putString("keyTrafficLightInfoVer", data.ver)
                }
            }
        }
    }

    companion object {
        @JvmField
        var currentNodeId = ""
        @JvmField
        var cachedTimeStamp = 0
        @JvmField
        var cachedRemainTime = 0

        private val INSTANCE = TrafficLightManager()

        @JvmStatic
        fun getInstance(): TrafficLightManager {
            return INSTANCE
        }
    }

    /**
     * Example: cachedTimeStamp 1000, cachedRemainTime 30 and a current time of 1031 give 31 > 30,
     * so it returns true and clears the timestamp. Later calls return false until a conversion
     * caches a new one. Node "0" or an empty cache also give false.
     */
    fun isRemainTimeExpired(nodeID: String): Boolean {
        if (cachedTimeStamp != 0 && nodeID != "0") {
            // Treats cachedTimeStamp as epoch seconds, truncated to Int.
            val currentTimeStamp = (System.currentTimeMillis() / 1000).toInt()
            val elapsedTime = currentTimeStamp - cachedTimeStamp

            return if (elapsedTime > cachedRemainTime) {
                cachedTimeStamp = 0
                true
            } else
                false // remain time 만료 안됨.
        }
        return false // 최초
    }

    /**
     * Node "0" resets currentNodeId and reports no change, so the next node that is not "0" always
     * counts as changed.
     */
    fun isNodeChanged(nodeID: String): Boolean {
        if (nodeID == "0") {
            currentNodeId = nodeID
            return false
        }
        return if (currentNodeId != nodeID) {
            currentNodeId = nodeID
            true
        } else
            false
    }

    fun fetchTrafficLights(nodeID: String, compassCode: String, callBack: TrafficLightItemListCallback) {
        val trafficLightCallback = object : TrafficLightStatusCallback {
            override fun onFailure(code: Int, msg: String) {
                callBack.onFailure(code, msg)
            }

            override fun onSuccess(data: ResTrafficLightStatus) {
                // A null info_list ends here with no callback; an empty list yields success with
                // an empty list.
                val infoList = data.info_list ?: return
                if (infoList.isNotEmpty()) {
                    callBack.onSuccess(convertToTrafficLights(infoList))
                    return
                }
                callBack.onSuccess(arrayListOf())
            }
        }
        TrafficLightAsyncApi().fetchStatus(nodeID, compassCode, trafficLightCallback)
    }


    /**
     * Skips the network fetch when the stored version matches the service gate's value and the
     * signal DB is present.
     */
    fun loadTrafficLightList() {
        val trafficLightListCallback = TrafficLightVersionCallback()
        if (PreferenceManager2.getInstance()
                .getString("keyTrafficLightInfoVer", "") == ServiceGateCache.getInstance()
                .data.trafficLightVerDaeGu
        ) {
            val lightSignalDbAvailable = Guidance.hasLightSignalDb()
            if(lightSignalDbAvailable){
                Guidance.isLightSignalDbReady()
                return
            }
        }
        TrafficLightAsyncApi().fetchTotalInfo(trafficLightListCallback)
    }

    /**
     * Keeps turn entries and straight entries whose operationInfo matches the literal, then maps
     * their colors to signals.
     */
    fun convertToTrafficLights(trafficLightStatus: List<ResTrafficLightStatusInfo>):
            ArrayList<DrawTrafficLightInfo> {

        val drawTrafficLights = ArrayList<DrawTrafficLightInfo>()

        val filterTempList = ArrayList<ResTrafficLightStatusInfo>()

        trafficLightStatus.forEach {
            if (it.roadType == TrafficSignal.TURN.value ||
                (it.roadType == TrafficSignal.STRAIGHT.value && it.operationInfo == "\uc815\uc0c1") // 정상 운행상태일때만 적용.
            ) {
                filterTempList.add(it)
            }
        }

        if (filterTempList.isNotEmpty()) {
            cachedTimeStamp = filterTempList[0].timeStmp
            // Uses the smallest remaining time among kept entries; for example, 40 and 25 give 25.
            cachedRemainTime = filterTempList.minOfOrNull { it.remainTime } ?: trafficLightStatus[0].remainTime

            filterTempList.forEach {
                var trafficSignal = TrafficSignal.NONE
                when (it.roadType) {
                    TrafficSignal.STRAIGHT.value -> {
                        // For straight entries, the first color literal maps to STRAIGHT and the
                        // second to STOP; any other color stays NONE.
                        when (it.color) {
                            "\ub179\uc0c9\uc810\ub4f1" -> trafficSignal = TrafficSignal.STRAIGHT
                            "\uc801\uc0c9\uc810\ub4f1" -> trafficSignal = TrafficSignal.STOP
                            else -> {}
                        }
                    }
                    TrafficSignal.TURN.value -> {
                        // Turn entries have only one mapped color literal, which gives TURN.
                        when (it.color) {
                            "\ub179\uc0c9\uc810\ub4f1" -> trafficSignal = TrafficSignal.TURN
                            else -> {}
                        }
                    }
                }
                if (trafficSignal != TrafficSignal.NONE) {
                    // Every drawn item carries the shared cachedTimeStamp rather than its own
                    // timeStmp.
                    drawTrafficLights.add(DrawTrafficLightInfo(trafficSignal, it.remainTime, cachedTimeStamp))
                }
            }
        }
        return drawTrafficLights
    }
}
