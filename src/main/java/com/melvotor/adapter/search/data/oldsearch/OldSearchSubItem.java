/*
 * Code and name pair, both null until assigned, used for search sub-items.
 */
package com.melvotor.adapter.search.data.oldsearch;

public class OldSearchSubItem {
	public String code;			// 코드
	public String name;			// 명칭

	public OldSearchSubItem() {
		code = null;
		name = null;
	}
}
