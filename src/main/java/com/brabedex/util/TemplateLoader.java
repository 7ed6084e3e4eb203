/*
 * Reads the asset "template.html" into a UTF-8 string and returns null if opening or reading
 * throws IOException. Bytes are copied one at a time into a ByteArrayOutputStream and decoded only
 * after the whole file is read, so multi-byte characters are never split.
 */
package com.brabedex.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TemplateLoader {

	static String[] jsFiles = { "android.selection.js", "jquery.js",
			"rangy-core.js", "rangy-serializer.js" };

	public static String loadTemplate(Context context) {
		InputStream in = null;
		byte[] data = null;
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			in = context.getResources().getAssets().open("template.html");
			baos = new ByteArrayOutputStream();
			int i = -1;
			while ((i = in.read()) != -1) {
				baos.write(i);
			}
			data = baos.toByteArray();
			baos.close();
			in.close();
			result = new String(data, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
}
