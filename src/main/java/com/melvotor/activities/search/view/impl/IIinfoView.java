/*
 * Describes an item that supplies a title string and a value string.
 */
package com.melvotor.activities.search.view.impl;

public interface IIinfoView {
	String getIInfoTitle();
	String getIInfoValue();
}
