/*
 * A config row labeled for volume settings and tagged with StepType.STEP_GUIDE.
 */
package com.elrivan.carapp.manager.config;

public final class VolumeStep extends ConfigRow {

    public VolumeStep() {
        super("볼륨 설정", StepType.STEP_GUIDE);
    }
}
