/*
 * Declares a final class with no members, so it carries no state or behavior.
 */
package com.service;

public final class ServiceUtils {

}
