/*
 * Static UI helpers that share one Toast and one PopupWindow across calls. The helpers show a
 * centred popup, build a confirm dialog whose buttons go to a ConfirmCallback, show toasts that
 * are also written to the log, and size a ListView to the full height of its rows.
 */
package com.brabedex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brabedex.xingfan.R;
import com.brabedex.xingfan.star.WeMediaApplication;

@SuppressWarnings("deprecation")
public class ToastUtils2 {

    /**
     * Keeping the last toast lets a new call cancel it, so rapid calls replace the message instead
     * of queueing.
     */
    private static Toast toast;
    /**
     * Built lazily on the first showPopup call and reused; its content view is inflated from the
     * first Activity passed in.
     */
    private static PopupWindow popup;

    public static final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
	public static final void showPopup(Activity context) {
        // Dismisses any showing instance before it is shown again.
        dismissPopup();
        if (popup == null) {
            popup = new PopupWindow();
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches dismiss a PopupWindow only when it has a background, hence the empty
            // ColorDrawable together with setOutsideTouchable.
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setOutsideTouchable(true);
            View view = context.getLayoutInflater().inflate(
                    R.layout.layout_popup, null);

            popup.setContentView(view);
        }
        // Shown only once the screen's window is attached; before that there is no token.
        if (!context.isFinishing() && context.getWindow().getDecorView().getWindowToken() != null) {
            popup.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }
    }

    public static final void showConfirmDialog(Activity context, String title,
            ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The positive button leads to sure() and the negative button to cancel(); both listeners
        // then dismiss the dialog.
        builder.setPositiveButton("确定", new SureClickListener(callback));
        builder.setNegativeButton("取消", new CancelClickListener(callback));
        builder.create().show();
    }

    public static final void showToast(Context context, String text) {
        showLeveledToast(context, text, null);
    }

    /**
     * Level "w" logs a warning and "e" an error; anything else, including null, logs at debug
     * level under the tag "sdkDemo".
     */
    public static final void showLeveledToast(Context context, String text,
            String level) {
        // 除了Toast输出，还要Log输出以方便基于logcat的查看
        if ("w".equals(level)) {
            Log.w("sdkDemo", text);
        } else if ("e".equals(level)) {
            Log.e("sdkDemo", text);
        } else {
            Log.d("sdkDemo", text);
        }

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        // A null context falls back to the application context.
        toast = Toast.makeText(context == null ? WeMediaApplication.appContext
                : context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

	private static String hexChars = "0123456789ABCDEF";
	
	/**
	 * Measures each item view with unspecified specs, sums the heights and adds the dividers, then
	 * fixes the ListView to that height so every row is laid out; 3 items of 100 px with 2 px
	 * dividers give 300 + 2 * 2 = 304.
	 */
	public static void setListViewHeight(ListView listView){   
        ListAdapter adapter=listView.getAdapter();
        if(adapter==null){
            return;
        }
         
        int num=adapter.getCount();
         
        int height=0;
         
        for(int i=0;i<num;i++){
            View temp=adapter.getView(i, null, listView);
            temp.measure(0, 0);//重绘Item，一般令wrap_content作为测量模式
            height+=temp.getMeasuredHeight();//获取重绘后的高度值
        }
        
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        params.height=height+(listView.getDividerHeight()*(adapter.getCount()-1));
        AppLog.print("====height2=="+params.height);
        listView.setLayoutParams(params);   
    }  
}
