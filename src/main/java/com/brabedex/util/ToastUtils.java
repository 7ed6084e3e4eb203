package com.brabedex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context toastContext = null;
    private static Toast toast = null;
    /**
     * Returns a toast with the text, reusing the previous one for the same context.
     * The caller shows it.
     */
    @SuppressLint("ShowToast")
	public static Toast showToast(Context context, String text) {
        // This is a reference comparison. A different context builds a new toast, while the same
        // context only swaps the text. Repeated calls then update one toast instead of queueing
        // several.
        if (toastContext != context) {
            toastContext = context;
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }

        return toast;
    }
}
