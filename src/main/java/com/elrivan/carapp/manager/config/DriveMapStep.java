/*
 * A config row labeled for drive settings and tagged with StepType.STEP_DRIVE_MAP.
 */
package com.elrivan.carapp.manager.config;

public final class DriveMapStep extends ConfigRow {

    public DriveMapStep() {
        super("주행 설정", StepType.STEP_DRIVE_MAP);
    }
}
