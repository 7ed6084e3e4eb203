/*
 * Holds sign-in results: status, ranking, time, score, beat rate and streak count. A single shared
 * instance is created eagerly and handed out by getInstance. The fields are public and also have
 * accessors, so they can be changed either way.
 */
package com.brabedex.beans;

/**
 * 签到对象
 */
public class SignatureBean extends BaseBean {
	/**
	 * Created when the class loads. getInstance returns this one object, so values set through it
	 * are seen by every caller in the process.
	 */
	private static   SignatureBean instance = new SignatureBean();

	public static SignatureBean getInstance() {
		return instance;
	}
	/**
	 * Defaults to false until setSignStatus is called.
	 */
	public boolean signStatus ;  // 签到状态
	/**
	 * The String results start as "", so their getters return null only after a setter stores
	 * null.
	 */
	public String ranking="" ;	 // 名次
	public String signature_time="";  // 签到时间
	public String score="" ;	   // 积分
	public String beat_rate="" ;   // 战胜比率
	public String continuous_times="" ; // 连续签到次数
	public String getBeat_rate() {
		return beat_rate;
	}
	public String getContinuous_times() {
		return continuous_times;
	}
	public String getRanking() {
		return ranking;
	}
	public String getScore() {
		return score;
	}
	public String getSignature_time() {
		return signature_time;
	}
	public boolean isSignStatus() {
		return signStatus;
	}
	public void setBeat_rate(String beat_rate) {
		this.beat_rate = beat_rate;
	}
	public void setContinuous_times(String continuous_times) {
		this.continuous_times = continuous_times;
	}
	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSignStatus(boolean signStatus) {
		this.signStatus = signStatus;
	}
	public void setSignature_time(String signature_time) {
		this.signature_time = signature_time;
	}
}
