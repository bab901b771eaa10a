/*
 * Empty class with no members, so it adds no behavior.
 */
package com.melvotor.core;

public class EventMessageHandler 
{	
}
