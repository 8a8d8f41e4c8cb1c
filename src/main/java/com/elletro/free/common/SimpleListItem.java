/*
 * Data for one list row. toString returns caption, which the default ArrayAdapter text displays.
 */
package com.elletro.free.common;

import java.util.Hashtable;

public class SimpleListItem {
	
	public String caption;
	public int id;
	public Hashtable<String, String>  keys =  new Hashtable<String, String>();
	public int itemIndex;

	@Override
	public String toString() {
		return caption;
	}
	


}
