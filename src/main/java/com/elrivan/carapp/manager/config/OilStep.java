/*
 * A config row labeled for fuel and charging stations and tagged with StepType.STEP_OIL.
 */
package com.elrivan.carapp.manager.config;

public final class OilStep extends ConfigRow {

    public OilStep() {
        super("주유/충전소", StepType.STEP_OIL);
    }
}
