package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.brabedex.util.HttpJsonClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the reset request off the UI thread and then shows a dialog for the status code. -515
 * means no response, the default status.
 */
class ResetPasswordTask extends AsyncTask<Void, Void, String>
{
    int status;
    final PersonalFindPwdActivity activity;

    ResetPasswordTask(PersonalFindPwdActivity paramPersonalFindPwdActivity)
    {
        this.activity = paramPersonalFindPwdActivity;
    }

    @Override
    protected String doInBackground(Void[] paramArrayOfVoid)
    {
        this.activity.message = "";
        String account;
        try
        {
            // The account is URL-encoded because an email may hold characters such as '+' or '@'.
            // If encoding fails, the raw text is sent.
            account = URLEncoder.encode(this.activity.pendingUser, "UTF-8");
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            account = this.activity.pendingUser;
        }
        JSONObject localJSONObject = HttpJsonClient.getJsonObject("https://api.app.example/index.php/member/reset_passwords?account=" + account);
        // A null response leaves the status at -515, which shows the generic failure dialog.
        if (localJSONObject == null)
            this.status = -515;
        else
        {
            try
            {
                // If the JSON lacks "status", the status stays -515. If only "user_msg" is
                // missing, the status is kept and message stays empty.
                this.status = localJSONObject.getInt("status");
                this.activity.message = localJSONObject.getString("user_msg");
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
        }
        // Tells the activity handler to close the sending popup before the result is shown.
        this.activity.handler.sendEmptyMessage(0);
        try
        {
            // Pauses one second before onPostExecute shows the result dialog.
            Thread.sleep(1000L);
        }
        catch (InterruptedException localInterruptedException)
        {
            localInterruptedException.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String paramString)
    {
        showResult(paramString);
    }

    @Override
    protected void onPreExecute()
    {
        this.status = -515;
    }

    protected void showResult(String paramString)
    {
        switch (this.status)
        {
        case -515:
            this.activity.showMessageDialog("找回密码失败");
            return;
        // Status 0 is success: RESULT_OK (-1) goes back with the status and the activity closes.
        case 0:
        {
            Intent localIntent = new Intent();
            localIntent.putExtra("status", this.status);
            this.activity.setResult(-1, localIntent);
            this.activity.finish();
            return;
        }
        case -2:
            this.activity.showMessageDialog("用户不存在");
            return;
        default:
            // For any other code, the server's user_msg is shown. It may be empty if it was
            // missing.
            this.activity.showMessageDialog(this.activity.message);
            return;
        }
    }
}
