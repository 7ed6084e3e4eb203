/*
 * Holds the ThemeManager returned by getInstance, created when this class is first initialized.
 */
package com.brabedex.xingfan.star.resource;

final class ThemeManagerHolder {
	static final ThemeManager instance = new ThemeManager();
}
