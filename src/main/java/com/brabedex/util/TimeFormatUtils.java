/*
 * Formats a count of seconds as zero-padded "MM:SS": 125 gives "02:05". Minutes are not wrapped
 * into hours, so 3725 gives "62:05".
 */
package com.brabedex.util;

public class TimeFormatUtils {
	
	public static String formatSeconds(int time){
		int seconds=time%60;
		int min=time/60;
		String temp="";
		temp = temp + "" + (min<10?"0"+min:min) + ":" ;
		
		temp = temp + "" + (seconds%60<10?"0"+seconds%60:seconds%60) + "";
		return temp;
	}

}
