/*
 * Declares one int id constant, num_cols, valued 0x7f0a0000.
 */
package com.brabedex.xingfan;

public final class R$integer {
	public static final int num_cols = 0x7f0a0000;
}
