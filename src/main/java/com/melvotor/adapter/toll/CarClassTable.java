package com.melvotor.adapter.toll;

/**
 * Maps the car type chosen in the settings ("keyMySetCarTypeNew", a position in
 * SettingConstants.CAR_CLASS_NAMES) to the car class the toll tables are indexed by. Both use the
 * same order: 0 to 4 are classes 1 to 5, 5 is the compact car and 6 the motorcycle, which pays no
 * toll.
 */
public class CarClassTable {

    public static final int CAR_CLASS_MAX = 6;

    /**
     * Returns -1 for a type outside 0 to 6, so the caller keeps its previous class.
     */
    public static int toCarClass(int carType) {
        if (carType < 0 || carType > CAR_CLASS_MAX) {
            return -1;
        }
        return carType;
    }
}
