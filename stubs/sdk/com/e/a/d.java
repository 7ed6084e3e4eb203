// Stand-in for the upload SDK's JSON reply callback, JSONObjectRet (obfuscated com.e.a.d).
package com.e.a;

import org.json.JSONObject;

/** Gets the upload server's JSON reply, or the failure. */
public abstract class d {
	/** onSuccess */
	public abstract void a(JSONObject reply);

	/** onFailure */
	public abstract void a(Exception e);
}
