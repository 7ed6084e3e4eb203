/*
 * Declares one int id constant, defoult_exo, valued 0x7f060000.
 */
package com.brabedex.xingfan;

public final class R$raw {
	public static final int defoult_exo = 0x7f060000;
}
