package com.pritabex.melvotor.activity

/**
 * Native library names handed to ReLinker by NaviLibLinker, which loads every constant and uses
 * the number of constants as its completion target.
 */
enum class NaviLibrary(val value: String) {
    NAVIBANK("naviBank"),
    GUIDANCE("com_tw_sg_SGuidance"),
    MAPS("airmaps"),
    ADMIN_SRCH("naviadminsrch"),
    SMR_EX("smrEx"),
    SMR_MAN("sMRman"),
    MMC("mapmatch"),
    USERPOINT("UserPoint"),
    OGG("ogg"),
    VORBIS("vorbis"),
    VORBIS_JNI("vorbis-jni")

}
