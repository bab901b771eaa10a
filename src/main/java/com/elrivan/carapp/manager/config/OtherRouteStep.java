/*
 * A config row labeled for alternative routes and tagged with StepType.STEP_OTHER_ROUTE.
 */
package com.elrivan.carapp.manager.config;

public final class OtherRouteStep extends ConfigRow {

    public OtherRouteStep() {
        super("다른경로", StepType.STEP_OTHER_ROUTE);
    }
}
