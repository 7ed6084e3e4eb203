/*
 * Reads a whole stream in 1024-byte chunks, closes it after the last read and decodes the bytes
 * with the platform default charset; on IOException it prints the error and returns null.
 */
package com.brabedex.xingfan.star.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	public static String readToString(InputStream in)
	{
		String str =null;
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			in.close();
			str = new String(baos.toByteArray());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return str;
	}
}
