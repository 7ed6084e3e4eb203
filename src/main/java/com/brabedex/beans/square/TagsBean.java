package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One tag of an item; its values stay in getJson().
 */
public class TagsBean extends BaseBean {
	/**
	 * Has no fields of its own; read the tag's values through getJson().
	 */
	private static final long serialVersionUID = 1L;
}
