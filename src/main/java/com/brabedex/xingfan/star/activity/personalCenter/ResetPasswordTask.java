/*
 * Requests a password reset for the account typed on the find-password screen, then reacts to the
 * server status. onPreExecute sets the failure default, and doInBackground runs the HTTP call,
 * copies the status and user_msg, and signals the activity's handler. onPostExecute then chooses a
 * dialog or finishes the screen.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.brabedex.util.HttpJsonClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordTask extends AsyncTask<Void, Void, String>
{
    /**
     * Written on the background thread and read in onPostExecute. It keeps -515 unless a status
     * was parsed.
     */
    int status;
    final PersonalFindPwdActivity activity;

    ResetPasswordTask(PersonalFindPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void[] params)
    {
        this.activity.message = "";
        String account;
        try
        {
            // The account is URL-encoded because it goes into a query string. If encoding fails,
            // the raw text is used.
            account = URLEncoder.encode(this.activity.pendingUser, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            account = this.activity.pendingUser;
        }
        JSONObject response = HttpJsonClient.getJsonObject("https://api.app.example/index.php/member/reset_passwords?account=" + account);
        if (response == null)
            this.status = -515;
        else
        {
            try
            {
                // If status cannot be read it stays -515. If only user_msg fails, message stays
                // empty, and the default branch then shows an empty dialog.
                this.status = response.getInt("status");
                this.activity.message = response.getString("user_msg");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Signals the handler before the one-second pause, so it runs ahead of the result handling
        // in onPostExecute.
        this.activity.handler.sendEmptyMessage(0);
        try
        {
            Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // doInBackground always returns null; showResult decides from the status field, not from
        // its argument.
        return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
        showResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        this.status = -515;
    }

    protected void showResult(String result)
    {
        switch (this.status)
        {
        // -515 covers both a null response and a status that could not be parsed.
        case -515:
            this.activity.showMessageDialog("找回密码失败");
            return;
        case 0:
        {
            Intent intent = new Intent();
            intent.putExtra("status", this.status);
            // -1 is Activity.RESULT_OK; the caller receives the status in the "status" extra.
            this.activity.setResult(-1, intent);
            this.activity.finish();
            return;
        }
        case -2:
            this.activity.showMessageDialog("用户不存在");
            return;
        // Other statuses show the server's user_msg as it was returned.
        default:
            this.activity.showMessageDialog(this.activity.message);
            return;
        }
    }
}
