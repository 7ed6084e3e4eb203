package com.brabedex.beans;

/**
 * 分享字段设置
 * @className: SharePrefer.java 
 */
public class SharePrefer {

	/**
	 * Margins and html width are ints, but image width is a string, so the two need different
	 * handling.
	 */
	private int pleft;
	private int pright;  // 边距
	private int htmlWidth;
	private String imagewidth ; // 图片width

	private int fontsize; // 字体大小

	/**
	 * 得到字体大小
	 * @return
	 */
	public int getFontSize() {
		return fontsize;
	}

	/**
	 * 得到动态html的 宽度
	 * @return
	 */
	public int getHtmlWidth() {
		return htmlWidth;
	}
	/**
	 * 得到图片宽
	 * @return
	 */
	public String getImageWidth() {
		return imagewidth;
	}





	public int getPleft() {
		return pleft;
	}

	/**
	 * 得到pright
	 * @return
	 */
	public int getPright() {
		return pright;
	}

	/**
	 * 设置字体大小
	 * @param fontsize
	 */
	public void setFontSize(int fontsize) {
		this.fontsize = fontsize;
	}

	/**
	 * 设置动态html的 宽度
	 * @param htmlWidth
	 */

	public void setHtmlWidth(int htmlWidth) {
		this.htmlWidth = htmlWidth;
	}

	public void setImageWidth(String imagewidth) {
		this.imagewidth = imagewidth;
	}



	public void setPleft(int pleft) {
		this.pleft = pleft;
	}
	public void setPright(int pright) {
		this.pright = pright;
	}

}
