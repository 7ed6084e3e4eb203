/*
 * Resource IDs of XML resource files, held as compile-time int constants.
 */
package com.brabedex.xingfan;

public final class R$xml {
	public static final int alarm_prefs = 0x7f050000;
	public static final int settings = 0x7f050001;
}
