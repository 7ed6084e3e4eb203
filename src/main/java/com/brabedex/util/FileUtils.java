/*
 * Whole-file helpers that read a file into one byte array sized by available(). copyFile writes
 * that array to the destination and creates missing parent directories. Exceptions are printed and
 * swallowed, and copyFile does nothing when the source is missing.
 */
package com.brabedex.util;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作辅助类
 */
public class FileUtils {

	@SuppressLint("SdCardPath")
	public static void copyFile(String srcFile, String desFile) {
		try {
			if (new File(srcFile).exists()) {
				InputStream in = new FileInputStream(srcFile);
				BufferedInputStream bis = new BufferedInputStream(in);
				
				byte[] buffer = new byte[bis.available()];  
				bis.read(buffer);  							 

				in.close();
				bis.close();

				File file = new File(desFile);
				// getParentFile() must be non-null, so desFile needs a directory part.
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				OutputStream out;
				out = new FileOutputStream(file);
				out.write(buffer, 0, buffer.length);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获得指定文件的byte数组
	 */
	public static byte[] readFileBytes(File file) {
		byte[] buffer = null;
		if (file != null) {
			try {
				FileInputStream in = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(in);
				
				buffer = new byte[bis.available()];  
				bis.read(buffer);  							 
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}
}
