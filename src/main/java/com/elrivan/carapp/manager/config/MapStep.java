/*
 * A config row labeled for map settings and tagged with StepType.STEP_MAP.
 */
package com.elrivan.carapp.manager.config;

public final class MapStep extends ConfigRow {

    public MapStep() {
        super("지도 설정", StepType.STEP_MAP);
    }
}
