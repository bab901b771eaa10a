package com.melvotor.adapter.search.data.oldsearch;

// 추가 정보 class
public class DetailInfo {
		/**
		 * Title and value pair. Both public fields stay null until assigned.
		 */
		public String n_title = null;
		
		public String n_value = null;
	}
