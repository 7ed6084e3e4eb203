/*
 * Formats dates and times as strings. Most methods take a Unix timestamp in seconds as a decimal
 * string, multiply it by 1000 for java.util.Date, and format it in GMT+8. The others format the
 * current time in the device's default zone or in GMT+0. The timestamp formatters that check for
 * null or "" return "" for them.
 */
package com.brabedex.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Builds "yyyy-MM-dd HH:mm:ss" in the default time zone, zero-padding each field by hand; for
	 * example, a minute value of 7 becomes "07".
	 */
	public static String currentDateTime(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
		int month = calendar.get(Calendar.MONTH)+1;
		String month1="";
		
		if(month<10){
			month1= "0"+month;
		}else{
			month1=month+"";
		}
		
		int day= calendar.get(Calendar.DAY_OF_MONTH);
		String day1="";
		
		if(day<10){
			day1= "0"+day;
		}else{
			day1=day+"";
		}
		
		int hour= calendar.get(Calendar.HOUR_OF_DAY);
		String hour1="";
		
		if(hour<10){
			hour1= "0"+hour;
		}else{
			hour1=hour+"";
		}
		
		int minute= calendar.get(Calendar.MINUTE);
		String minute1="";
		
		if(minute<10){
			minute1= "0"+minute;
		}else{
			minute1=minute+"";
		}
		
		int second1= calendar.get(Calendar.SECOND);
		String second="";
		
		if(second1<10){
			second= "0"+second1;
		}else{
			second=second1+"";
		}
		
		String strDateTime =year+"-"+month1+"-"+day1+" "+hour1+":"+minute1+":"+second;
		return strDateTime;
	}
	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(String timestampString,int flag) {
		if(timestampString==null||"".equals(timestampString)){
			return "";
		}
		SimpleDateFormat formatter=null;
		switch(flag){
		
		case 0:
			formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
			break;
		case 1:
			formatter = new SimpleDateFormat("yyyy年MM月dd日 ");
			break;
		case 2:
			formatter = new SimpleDateFormat("HH:mm");
			break;
			
			
		}
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Long timestamp = Long.valueOf(timestampString);
		// Seconds to milliseconds: "1700000000" becomes 1700000000000 ms before formatting.
		String date = formatter.format(new Date(timestamp * 1000));

		return date;
	}
	/**
	 * Compares the day of now and of the given time in the default time zone; unlike the other
	 * methods, it parses timestampString as milliseconds, not seconds.
	 */
	public static boolean isSameDay(String timestampString){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd");
		long currenttime=System.currentTimeMillis();
		String cuurentTimeId = formatter.format(new Date(currenttime));
		String destTimeId=formatter.format(new Date(Long.parseLong(timestampString)));
		return cuurentTimeId.equals(destTimeId);
	}
	
	/**
	 * Today's date as "yyyy-MM-dd" in GMT+0, which can differ from todayDate near midnight in
	 * other zones.
	 */
	public static String currentDateGmt(){
		
         long currenttime=new Date().getTime();
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
         formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
         return formatter.format(currenttime);
         
	}
	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(String timestampString) {
		if(timestampString==null||"".equals(timestampString)){
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Long timestamp = Long.valueOf(timestampString);
		String date = formatter.format(new Date(timestamp * 1000));
		return date;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String todayDate(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date(System.currentTimeMillis()));
	}
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(String timestampString){
		
		// Prints the default zone's raw offset in milliseconds on every call.
		AppLog.print("TimeZone.getDefault().getRawOffset()=="+TimeZone.getDefault().getRawOffset());
		if(timestampString==null||"".equals(timestampString)){
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Long timestamp = Long.valueOf(timestampString);
		String date = formatter.format(new Date(timestamp * 1000));
		return date;
	}
	@SuppressLint("SimpleDateFormat")
	public static boolean isNotExpired(String time){
		
		Long timestamp = Long.valueOf(time);
		long curTime=System.currentTimeMillis()/1000;
		if((timestamp-curTime)>0){
			return true;
		}else{
			return false;
		}
		
	}
}
