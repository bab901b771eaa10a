package com.elrivan.carapp.model

import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.Lane
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.Step
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatMeterWithUnit

/**
 * Adım verilerini temsil eden veri sınıfı.
 * Bu sınıf, adımın mesafesi, dönüş kodları, ikon, açıklama ve yol bilgilerini içerir.
 *
 * @property turnDistance Adım için dönüş mesafesi (metre).
 * @property autoTurnCode Otomatik dönüş kodu.
 * @property airTurnCode Air dönüş kodu.
 * @property turnIcon Dönüşü temsil eden simge.
 * @property cue Adım açıklaması.
 * @property cross Kavşak bilgileri.
 * @property laneImage Şeritlerin görselleri.
 * @property laneCode Şerit bilgisi kodu.
 * @property road Adım sırasında kullanılan yol adı.
 * @property turnDesc Dönüş açıklaması.
 * @property roundaboutAngle Döner kavşaktaki açı.
 */
public data class StepData(
    private val turnDistance: Int,
    private val autoTurnCode: Int,
    private val airTurnCode: Int,
    private val turnIcon: CarIcon,
    private val cue: CharSequence = "",
    private val cross: String = "",
    private val laneImage: CarIcon? = null,
    private val laneCode: Lane? = null,
    private val road: String = "",
    private val turnDesc: String = "",
    private val roundaboutAngle: Int = -1,
) {
    /**
     * Adım için yol bilgilerini döndürür.
     * Bu bilgi, belirli bir adımda kullanılacak yolun adını içerir.
     */
    public fun getRoadValue(): String {
        return road
    }

    /**
     * Döner kavşaklar için açı bilgisini döndürür.
     */
    public fun getRoundaboutAngleValue(): Int {
        // Returns -1 when no angle was passed.
        return roundaboutAngle
    }

    /**
     * Şerit bilgilerini döndürür.
     * Şerit, adım sırasında kullanılacak şerit bilgilerini içerir.
     */
    public fun getLaneCodeValue(): Lane? {
        return laneCode
    }

    /**
     * Şerit görselini döndürür.
     * Bu, şeritleri temsil eden bir görsel simge döndürür.
     */
    public fun getLaneImageValue(): CarIcon? {
        return laneImage
    }

    /**
     * Kavşak bilgilerini döndürür.
     */
    public fun getCrossValue(): String {
        return cross
    }

    /**
     * Adım için metinsel açıklamayı döndürür.
     */
    public fun getCueValue(): CharSequence {
        return cue
    }

    /**
     * Dönüşün açıklamasını döndürür.
     */
    public fun getTurnDescValue(): String {
        return turnDesc
    }

    /**
     * Air dönüş kodunu döndürür.
     */
    public fun getAirTurnCodeValue(): Int {
        return airTurnCode
    }

    /**
     * Otomatik dönüş kodu döndürür.
     */
    public fun getAutoTurnCodeValue(): Int {
        return autoTurnCode
    }

    /**
     * Adım için dönüş mesafesini döndürür.
     */
    public fun getTurnDistanceValue(): Int {
        return turnDistance
    }

    /**
     * Dönüşü temsil eden simgeyi döndürür.
     */
    public fun getTurnIconValue(): CarIcon {
        return turnIcon
    }

    /**
     * Bu adım için bir Step nesnesi oluşturur.
     * @param showRoad Eğer true ise adım açıklaması (cue), aksi takdirde biçimlendirilmiş mesafe kullanılır.
     * @return Step nesnesi.
     */
    public fun toStep(showRoad: Boolean): Step {
        // This placeholder cue is always replaced by setCue below.
        val builder = Step.Builder("")

        // Eğer showRoad true ise, cue bilgisi döner, aksi takdirde adım mesafesi metni döner.
        val cue = if (showRoad) {
            // When showRoad is true, the cue is shown as given, even at its empty default, and no
            // distance text is used.
            this.cue
        } else if (turnDistance < 1000 && airTurnCode in 60..63) {
            turnDistance.formatMeterWithUnit()
        } else {
            turnDistance.formatDistance()
        }

        // The maneuver type comes from autoTurnCode; airTurnCode only affects the distance format
        // above.
        builder.setCue(cue)
            .setManeuver(Maneuver.Builder(autoTurnCode).setIcon(turnIcon).build())

        // Eğer laneImage ve laneCode değerleri verilmişse, bunlar da eklenir.
        laneImage?.let {
            if (laneCode != null) builder.setLanesImage(it)
        }
        // At most one lane is added, and laneImage is applied only together with laneCode.
        laneCode?.let {
            builder.addLane(it)
        }

        // road is always set, even when left at its empty default.
        return builder.setRoad(road).build()
    }
}
