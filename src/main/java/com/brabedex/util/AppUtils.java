/*
 * Static helpers shared across the app. The JSON readers fall back to an empty string, 0 or -1
 * instead of throwing, and other helpers validate input and build relative-time text. File types
 * are detected by hex-encoding a file's first bytes, and error text is chosen from an ApiResponse.
 * startActivityForHomeTop routes a HomeTopBean to the activity that matches its object_type and
 * fills the extras. The device-ID and URI lookups use WeMediaApplication.appContext, which must
 * already be set.
 */
package com.brabedex.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.brabedex.beans.BaseBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;
import com.brabedex.xingfan.star.activity.ImagePagerActivity;
import com.brabedex.xingfan.star.activity.NovelSectionDetailsActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;
import com.brabedex.xingfan.star.activity.SegmentsActivity;
import com.brabedex.xingfan.star.activity.SingleImageActivity;
import com.brabedex.xingfan.star.activity.SingleVideoActivity;
import com.brabedex.xingfan.star.activity.TopicActivity;
import com.brabedex.xingfan.star.activity.VideoViewObjectActivity;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

	// 缓存的设备号
	private static String deviceId;

	/**
	 * Returns an empty string when the key is absent or its value cannot be read; jsonObj itself
	 * must not be null.
	 */
	public static String getJsonString(JSONObject jsonObj, String name) {
		String data = "";
		
		try {
			if (jsonObj.has(name)) {
				data = jsonObj.getString(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
	}
	
	/**
	 * A missing key or a non-integer value yields 0, so this result cannot be told apart from a
	 * real zero.
	 */
	public static int getJsonInt(JSONObject jsonObj, String name) {
		int data = 0;
		
		try {
			if (jsonObj.has(name)) {
				data = jsonObj.getInt(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
	}
	
	/**
	 * Builds one bean per element by reflection, so clazz must be a BaseBean subclass with an
	 * accessible no-arg constructor. The first JSON or instantiation error ends the loop and
	 * returns the beans built so far: a bad element at index 2 of 5 gives a two-item list.
	 */
	public static LinkedList jsonArrayToList(Class clazz, JSONArray jsonArray) {
		LinkedList itemList = new LinkedList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				if (jsonArray.getJSONObject(i) != null){
					BaseBean bean = (BaseBean) clazz.newInstance();
					bean.setJson(jsonArray.getJSONObject(i));
					itemList.add(bean);
				}
				
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return itemList;
	}
	
	public static void setSupportHint(EditText et) {
		if (et != null) {
			et.setHint("支持" + AppConfig.brandName);
		}
	}
	
	/**
	 * Returns true only when the whole string is one or more digits 0-9, so "" and "-5" both give
	 * false; str must not be null.
	 */
	public static boolean isDigits(String str) {
		Pattern p = Pattern.compile("[\\d]+");
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	/**
	 * Round-trips the value through Integer.parseInt, so "007" becomes "7". Null, non-numeric or
	 * out-of-range input becomes "0".
	 */
	public static String normalizeIntString(String aStr) {
		String normalized;
		try {
			normalized = "" + Integer.parseInt(aStr);
		} catch (Exception e) {
			AppLog.print(e.getMessage());
			normalized = "0";
		}
		return normalized;
	}

	/**
	 * Returns 0 for null, non-numeric or out-of-range input, and logs the exception message.
	 */
	public static int parseIntSafe(String aStr) {
		int normalized = 0;
		try {
			normalized = Integer.parseInt(aStr);
		} catch (Exception e) {
			AppLog.print(e.getMessage());
		}
		return normalized;
	}
	/**
	 * Returns -1 when the value is not all digits, which includes negative numbers. A missing key
	 * throws JSONException, which is caught here, so it also yields -1.
	 */
	public static int getIntFromJsonString(String key, JSONObject json) {
		int aInt = -1;
		try {
			String tempStr = json.getString(key);
			if (isDigits(tempStr)) {
				aInt = Integer.parseInt(tempStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aInt;
	}
	
	/**
	 * aTimestamp is in seconds, so it is multiplied by 1000 to get the milliseconds that Date
	 * expects.
	 */
	public static String formatTimestamp(long aTimestamp) {
		return DateUtil.format(new Date(aTimestamp * 1000));
	}

	/**
	 * Takes a past Unix time in seconds and picks the largest unit that fits, truncating the
	 * count. A delta of 7,200 s gives "2小时前", and 45 days gives 3,888,000 / 2,592,000 = "1个月前".
	 * Months count as 30 days and years as 360 days. A future time gives a negative delta and
	 * reads "刚刚".
	 */
	public static String formatTimeAgo(long aTimestamp) {
		long delta = (System.currentTimeMillis() / 1000 - aTimestamp);
		if (delta < 60) {
			return "刚刚";
		} else if (delta < 60 * 60) {
			return (delta / 60) + "分钟前";
		} else if (delta < 24 * 60 * 60) {
			return (delta / (60 * 60)) + "小时前";
		} else if (delta < 30 * 24 * 60 * 60) {
			return (delta / (24 * 60 * 60)) + "天前";
		} else if (delta < 360 * 24 * 60 * 60) {
			return (delta / (30 * 24 * 60 * 60)) + "个月前";
		} else {
			return (delta / (360 * 24 * 60 * 60)) + "年前";
		}
	}

	/**
	 * Works like formatTimeAgo but for future times. Anything less than a minute ahead, including
	 * past times, reads "已过期", and 90 s ahead gives "1分钟后".
	 */
	public static String formatTimeUntil(long aTimestamp) {
		long delta = aTimestamp - (System.currentTimeMillis() / 1000);
		if (delta < 60) {
			return "已过期";
		} else if (delta < 60 * 60) {
			return (delta / 60) + "分钟后";
		} else if (delta < 24 * 60 * 60) {
			return (delta / (60 * 60)) + "小时后";
		} else if (delta < 30 * 24 * 60 * 60) {
			return (delta / (24 * 60 * 60)) + "天后";
		} else if (delta < 360 * 24 * 60 * 60) {
			return (delta / (30 * 24 * 60 * 60)) + "个月后";
		} else {
			return (delta / (360 * 24 * 60 * 60)) + "年后";
		}
	}

	/**
	 * The local part allows word characters, hyphens and dots. It is followed by one or more
	 * domain labels, each ending in a dot, where a label may contain at most one hyphen. The
	 * address must end in two or more letters, and the anchors make find() cover the whole string.
	 */
	public static boolean isValidEmail(String email) {

        if (email == null) {
            return false;
        }

        Pattern pattern = Pattern.compile("^([\\w\\-\\.]+)@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

        Matcher matcher = pattern.matcher(email);
        
        return matcher.find();
	}
	
	/**
	 * Accepts exactly 11 digits that begin with 1; phone must not be null.
	 */
	public static boolean isValidPhone(String phone) {
		Pattern pattern = Pattern.compile("^((1[0-9][0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * ////////////////////////////////////////////////////////////////////////////
	 * FILE TYPE
	 * ////////////////////////////////////////////////////////////////////////////
	 */
	public static FileType detectFileType(String filePath) {

		try {
			String fileHeader = readFileHeaderHex(filePath);

			if (fileHeader == null || fileHeader.length() == 0) {
				return null;
			}

			// toHexString emits lowercase digits, so the text is uppercased before it is
			// prefix-matched against each FileType header.
			fileHeader = fileHeader.toUpperCase();

			// The first constant whose header is a prefix of the file's header wins. A longer
			// header must therefore be declared before any shorter header that it starts with.
			FileType[] type = FileType.values();
			for (FileType fileType : type) {
				if (fileHeader.startsWith(fileType.getHeader())) {
					return fileType;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String readFileHeaderHex(String filePath) throws IOException {

		// Always hex-encodes 28 bytes. If the file is shorter, the unread tail stays zero, so a
		// 4-byte file still yields 56 hex characters.
		byte[] bytes = new byte[28];

		InputStream is = null;
		try {
			is = new FileInputStream(filePath);
			is.read(bytes, 0, bytes.length);
			return toHexString(bytes);

		} catch (IOException e) {
			e.printStackTrace();
			throw e;

		} finally {

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}

	/**
	 * Each byte is masked with 0xFF to drop sign extension and then padded to two digits: byte -1
	 * becomes "ff" and 10 becomes "0a". A null or empty array gives null.
	 */
	private static String toHexString(byte[] src) {

		StringBuilder builder = new StringBuilder();
		if (src == null || src.length <= 0) {
			return null;
		}

		String hv;
		for (int i = 0; i < src.length; i++) {
			// 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式
			hv = Integer.toHexString(src[i] & 0xFF);
			if (hv.length() < 2) {
				builder.append(0);
			}

			builder.append(hv);
		}
		return builder.toString();
	}
	
	/**
	 * Resolves a media content URI to a file path from the DATA column of the first row. Any
	 * exception, such as a query that finds no row, is caught and the method returns null.
	 */
	public static File getFileFromUri(Uri uri) {
		File file = null;
		try {
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = WeMediaApplication.appContext.getContentResolver().query(uri, proj, null, null, null);

			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

	        cursor.moveToFirst();
	        String filePath = cursor.getString(column_index);
	        cursor.close();
	        file = new File(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
		
	}

	/**
	 * Looks the ID up once and caches it in the static field. A null result is not kept, so the
	 * lookup runs again on the next call.
	 */
	public static String getDeviceId() {
		if (deviceId == null) {
			deviceId = ((TelephonyManager) WeMediaApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		return deviceId;
	}
	/**
	 * 获得字符串的字节长度，中文占2个字节，一个逗号占一个字节
	 * @return 字符串的字节长度
	 */
	public static int getDisplayLength(String s) {
		
		int count = 0;

		for (int i = 0; i < s.length(); i += 1) {
			String temp = s.substring(i, i + 1);
			if (temp.matches("[\u0391-\uffe5]")) {
				count += 2;
			} else {
				count += 1;
			}
		}
		
		return count;
	}
	/**
	 * Status -500 maps to the shared network error text. Otherwise the server's user message is
	 * used when it is non-empty, with a generic failure string as the fallback.
	 */
	public static String getErrorMessage(ApiResponse response) {
		String msgStr;
		if (response.getStatus() == -500) {
			msgStr = AppConfig.networkErrorMsg;
		} else if (!TextUtils.isEmpty(response.getUserMsg())) {
			msgStr = response.getUserMsg();
		} else {
			msgStr = "操作失败";
		}
		return msgStr;
	}
	
	/**
	 * Uses the same selection as getErrorMessage, but returns a different text for status -500.
	 */
	public static String getErrorMessageOrNetwork(ApiResponse response) {
		
		String msgStr;
		if (response.getStatus() == -500) {
			msgStr = "亲，网络去哪了..";
		} else if (!TextUtils.isEmpty(response.getUserMsg())) {
			msgStr = response.getUserMsg();
		} else {
			msgStr = "操作失败";
		}
		
		return msgStr;
	}
	
	/**
     * 根据传入的topBean类型，对应的跳转不同的activity
     * @param topBean
     */
	public static void startActivityForHomeTop(Context context,HomeTopBean topBean){
		 if(topBean!=null){
	        	// object_type is parsed leniently, so a missing or malformed type becomes 0, falls
	        	// to the default branch and starts nothing.
	        	int type = AppUtils.parseIntSafe(topBean.getObject_type());
	        	switch (type) {
				case 2:
				case 9:
					// For types 2 and 9, a bean with imgNum "1" opens SingleImageActivity.
					// Otherwise type 9 opens the reader and type 2 opens the image pager.
					if(topBean.getImgNum()!=null&&((boolean)topBean.getImgNum().equals("1"))){
						Intent simgeImageItent=new Intent(context,SingleImageActivity.class);
						simgeImageItent.putExtra("data", topBean);
						context.startActivity(simgeImageItent);
					}else if(type == 9){
						Intent j = new Intent(context, ReaderActivity.class);
						j.putExtra("article_id", topBean.getId());
						j.putExtra("thumb_image",
								topBean.getImages()[0].getImgUrl());
						context.startActivity(j);
					}else{
						Intent i = new Intent(context,ImagePagerActivity.class);
						i.putExtra("data", topBean);
						i.putExtra("falg", 1);
						i.putExtra("article_id", topBean.getId());
						context.startActivity(i);
					}
					
					break;
				case 1:
					Intent m = new Intent(context,ReaderActivity.class);
					AppLog.print("topBean.getId()==="+topBean.getId());
					m.putExtra("article_id", topBean.getId());
					m.putExtra("data", topBean);
					if (topBean.getImages() != null && topBean.getImages().length > 0) {
						m.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
					}
					// Only this branch adds FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity
					// context start the reader.
					m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(m);
					break;	
				case 6:
					Intent g = new Intent(context,SegmentsActivity.class);
					g.putExtra("data", topBean);
					context.startActivity(g);
					break;
				case 7:
					
					AppLog.print("topBean.getMaster_name()======"+topBean.getMaster_name());
					// GroupSingleActivity receives a GroupInfoBean under "group", built here from
					// the top bean's community fields.
					GroupInfoBean bean =new GroupInfoBean();
					bean.setCommunity_id(topBean.getId());
					bean.setName(topBean.getName());
					bean.setMaster_name(topBean.getMaster_name());
					bean.setIntroduce(topBean.getIntroduce());
					bean.setMember_counts(topBean.getMember_counts());
					bean.setIcon_url(topBean.getIcon_url());
					
					Intent n = new Intent(context,GroupSingleActivity.class);										
					n.putExtra("group", bean);	
					context.startActivity(n);
					break;
				case 5:
					// Subtype 1 opens TopicActivity, 3 opens the video player, and 16 and 17 open
					// the UGC topic page; any other subtype starts nothing.
					int topicType=AppUtils.parseIntSafe(topBean.getTopic_type());
					if(topicType==1){
						Intent intent = new Intent(context,
								TopicActivity.class);
						if (topBean.getImages() != null && topBean.getImages().length > 0) {
							intent.putExtra("imageUrl",
									topBean.getImages()[0].getImgUrl());
						}
						// getComuBrief() must be non-null for subtype 1.
						intent.putExtra("circletype", topBean
								.getComuBrief().getType());
						intent.putExtra("title", topBean.getTitle());
						intent.putExtra("des", topBean.getDes());
						intent.putExtra("articleId", topBean.getId());
						context.startActivity(intent);
					}else if(topicType==3){
						// video
						Intent i = new Intent(context,
								VideoViewObjectActivity.class);
						i.putExtra("videoId", topBean.getId());
						i.putExtra("des", topBean.getDes());
						context.startActivity(i);
					}else if(topicType==16||topicType==17){
						//跳转到ugc专题页面;
						Intent i=new Intent(context, UGCTopicActivity.class);
						i.putExtra("topic_id", topBean.getId());
						context.startActivity(i);
					}
					
					break;
				case 3:
					AppLog.print("topBean.getTitle()==VIDEO===="+topBean.getTitle());
					Intent i1=new Intent(context, SingleVideoActivity.class);									
					i1.putExtra("videoId", topBean.getId());
					i1.putExtra("des", topBean.getDes());
					i1.putExtra("bean", topBean);
					context.startActivity(i1);
					break;
				case 18:
					Intent intent =new Intent(context, NovelSectionDetailsActivity.class);
					intent.putExtra("article_id", topBean.getId());
					context.startActivity(intent);
				default:
					break;
				}
	        	
	        }
	}
	
}
