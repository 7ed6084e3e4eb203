/*
 * Holds the color strings for a skin, each filled in through its setter. Each color getter returns
 * the stored value unless HtmlTemplateUtils.isBlank reports it blank, in which case a fixed hex
 * fallback string is returned.
 */
package com.brabedex.xingfan.star.resource;

import com.brabedex.util.AppLog;
import com.brabedex.util.HtmlTemplateUtils;

public class SkinColors {
	/**
	 * Fields stay null until they are set; ThemeManager.loadColors passes null for any key absent
	 * from color.json.
	 */
	private String personal;
	private String defaultText;
	private String pressText;
	private String progress;
	private String signCount;
	private String signText;
	private String traveLine;
	private String reply;
	
	private String commentDefault;
	private String commentPress;
	
	private String ringText;
	private String ringSize;
	
	
	public String getRingTextColor() {
		// Ring text and ring size share the same fallback string, so a skin that sets only one of
		// them gets the fallback for the other.
		return HtmlTemplateUtils.isBlank(ringText)?"#7d7d7d":ringText;
	}
	public String getRingSizeColor() {
		return HtmlTemplateUtils.isBlank(ringSize)?"#7d7d7d":ringSize;
	}
	
	
	
	public String getDefaultTextColor() {
		// Unlike the other getters, defaultText and pressText log the custom value through AppLog
		// each time it is returned; blank values return without logging.
		if(HtmlTemplateUtils.isBlank(defaultText)){
			return "#8f8f8f";
		}else{
			AppLog.print("defaultText======="+defaultText);
			return defaultText;
		}
	}
	public void setCommentDefault(String commentDefault) {
		this.commentDefault = commentDefault;
	}
	public String getPressTextColor() {
		if(HtmlTemplateUtils.isBlank(pressText)){
			return "#0aacf8";
		}else{
			AppLog.print("pressText======="+pressText);
			return pressText;
		}
	}
	public void setCommentPress(String commentPress) {
		this.commentPress = commentPress;
	}
	/**
	 * Travel line, sign text, sign count, progress and reply all share one fallback, so a skin
	 * must set each of them to tell them apart.
	 */
	public String getTraveLineColor() {
		return HtmlTemplateUtils.isBlank(traveLine)?"#00acee":traveLine;
	}
	public void setDefaultText(String defaultText) {
		this.defaultText = defaultText;
	}
	public String getSignTextColor() {
		return HtmlTemplateUtils.isBlank(signText)?"#00acee":signText;
	}
	public void setPressText(String pressText) {
		this.pressText = pressText;
	}
	
	
	public String getSignCountColor() {
		return HtmlTemplateUtils.isBlank(signCount)?"#00acee":signCount;
	}
	public void setTraveLine(String traveLine) {
		this.traveLine = traveLine;
	}
	public String getProgressColor() {
		return HtmlTemplateUtils.isBlank(progress)?"#00acee":progress;
	}
	public void setSignText(String signText) {
		this.signText = signText;
	}
	public String getPersonalColor() {
		// This fallback has eight hex digits rather than six, unlike every other fallback here.
		return HtmlTemplateUtils.isBlank(personal)?"#2000acee":personal;
	}
	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}
	public String getReplyColor() {
		return HtmlTemplateUtils.isBlank(reply)?"#00acee":reply;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public void setPersonal(String personal) {
		this.personal = personal;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public void setRingText(String ringText) {
		this.ringText = ringText;
	}
	public void setRingSize(String ringSize) {
		this.ringSize = ringSize;
	}

}
