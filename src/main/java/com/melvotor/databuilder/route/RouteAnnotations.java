/*
 * Three marker annotations with source retention; the compiler discards them, so they never reach
 * class files or run time.
 */
package com.melvotor.databuilder.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RouteAnnotations {
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteOption{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteStage{

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteHint{
    }

}
