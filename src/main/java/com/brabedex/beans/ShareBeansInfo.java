/*
 * Carries what a share action needs: a type flag, text, image and page URLs, an id, an author, an
 * optional in-memory bitmap, and optionally the full HomeTopBean being shared. Each constructor
 * fills a different subset, and anything left unset stays null or 0, except shartText and
 * description, which start as "". getFile resolves a URL to a cached-file path through
 * ImageLoadHelper.
 */
package com.brabedex.beans;

import android.graphics.Bitmap;

import com.brabedex.util.ImageLoadHelper;

import java.io.File;
import java.io.Serializable;

/**
 * 分享而对接
 * @className: ShareBeansInfo.java 
 */
public class ShareBeansInfo implements Serializable {
	// article 级别
	public static final int           AETICLE_SHARE_FLAG = 1;

	/**
	 * The flag constants are all distinct (1, 8, 9, 10, 15, 18, 19, 22, 30, 31), so a flag value
	 * matches at most one of them.
	 */
	public static final int           VIDEO_SHARE_FLAG = 8;

	public static final int           PHOTO_SHARE_FLAG = 9;

	public static final int           WOED_SHARE_FlAG = 10;

	public static final int           NOVEL_SHARE_FLAG = 18;

	public static final int           ANSWER_SORCE_SHARE_FLAG = 19;

	public static final int           TOPIC_SHARE_FLAG = 15;

	public static final int           WALLPAPER_SORCE_SHARE_FLAG = 31;

	public static final int           RANK_SORCE_SHARE_FLAG = 30;

	public static final int           OWN_SHARE_FLAG = 22;

	public String                     articleAuthor;
	/**
	 * transient, so the bitmap is skipped by Java serialization and reads back as null after
	 * deserializing.
	 */
	public transient Bitmap           bitmap;

	public String                     id;
	/**
	 * Starts as "" rather than null. Constructors that take no text leave it empty.
	 */
	public String                     shartText="";
	/**
	 * Meant to hold one of the *_SHARE_FLAG constants. It stays 0 when the no-arg constructor is
	 * used and setFlag is never called.
	 */
	public int flag;
	public String                     imagUrl;
	public String                     shareUrl;
	/**
	 * Set only by the (imagUrl, flag, photoFlag) constructor or setPhotoFlag, and 0 otherwise.
	 */
	public int                        photoFlag;
	/**
	 * Defaults to "" like shartText, so getDescription returns null only after
	 * setDescription(null).
	 */
	private String                    description = "";// 描述

	/**
	 * Keeps a reference to the shared item's bean, not a copy.
	 */
	private HomeTopBean shareData;
	private String shareTitle;

	/**
	 * Leaves flag at 0 and every reference field null, apart from the two that default to "".
	 */
	public ShareBeansInfo() {
	}

	/**
	 *
	 * @param flag
	 */
	public ShareBeansInfo(int flag){
		// Only the flag is set, so id, URLs and text stay at their defaults.
		this.flag=flag;
	}


	/**
	 *
	 * @param shartText
	 * @param shareUrl
	 * @param flag
	 */
	public ShareBeansInfo(String shartText,String shareUrl,int flag){
		// This constructor leaves id and imagUrl null.
		this.shartText = shartText;
		this.flag=flag;
		this.shareUrl = shareUrl;
	}

	/**
	 *
	 * @param id
	 * @param shartText
	 * @param imagUrl
	 * @param flag
	 */
	public ShareBeansInfo(String id,String shartText,String imagUrl,int flag){
		// This constructor leaves shareUrl null.
		this.id=id;
		this.shartText=shartText;
		this.imagUrl=imagUrl;
		this.flag=flag;
	}

	/**
	 *
	 * @param imagUrl
	 * @param flag
	 * @param photoFlag
	 */
	public ShareBeansInfo(String imagUrl,int flag,int photoFlag){
		// This constructor sets no text or shareUrl, so shartText stays "".
		this.imagUrl=imagUrl;
		this.flag=flag;
		this.photoFlag = photoFlag;
	}


	/**
	 *
	 * @param id
	 * @param shartText
	 * @param imagUrl
	 * @param shareUrl
	 * @param flag
	 */
	public ShareBeansInfo(String id,String shartText,String imagUrl,String shareUrl,int flag){
		// The only constructor that sets id, text, image URL and share URL together.
		this.id=id;
		this.shartText=shartText;
		this.imagUrl=imagUrl;
		this.shareUrl = shareUrl;
		this.flag=flag;
	}
	/**
	 * 取 url 对应的缓存文件, 失败时返回 null
	 * @param url
	 * @return
	 */
public File getFile(String url) {
    	// Starts as null and stays null if anything below throws.
    	File file = null;
    	try {
			// Building a File only forms a path and does not touch the disk, so the file may not
			// exist. A null path makes the File constructor throw NullPointerException, which the
			// catch turns into a null return.
			file = new File(ImageLoadHelper.getCachedFilePath(url)); 
			} catch (Exception e) {
			e.printStackTrace();
			}
		return file;
    }


	public String getArticleAuthor() {
		return articleAuthor;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getDescription() {
		return description;
	}
	public int getFlag() {
		return flag;
	}
	public String getId() {
		return id;
	}

	public String getImagUrl() {
		return imagUrl;
	}
	public int getPhotoFlag() {
		return photoFlag;
	}

	public HomeTopBean getShareData() {
		return shareData;
	}
	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShartText() {
		return shartText;
	}

	public void setArticleAuthor(String articleAuthor) {
		this.articleAuthor = articleAuthor;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImagUrl(String imagUrl) {
		this.imagUrl = imagUrl;
	}

	public void setPhotoFlag(int photoFlag) {
		this.photoFlag = photoFlag;
	}

	public void setShareData(HomeTopBean shareData) {
		this.shareData = shareData;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShartText(String shartText) {
		this.shartText = shartText;
	}
}
