/*
 * Lets the user write a post for the group passed as the "group" extra: a text plus six media
 * slots shown in a grid. pickMedia records which slot to fill and offers album or camera, and
 * onActivityResult hands the picked Uri or camera file to addMedia, which reads it into a
 * UGCMediaFileBean stored in that slot. upload sends the text, the group's community id and all
 * six slots through PostService2. onResult for request type 3001 closes the progress popup, and on
 * success it empties the form and saves the group's JSON to preferences.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brabedex.feed.MediaAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.UGCDataBean;
import com.brabedex.beans.UGCMediaFileBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.PostService2;
import com.brabedex.util.AppUtils;
import com.brabedex.util.FileType;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class UGCMainActivity extends BaseThemeActivity implements ResultCallback
{
    EditText textInput;
    GridView mediaGrid;
    MediaAdapter mediaAdapter;
    GroupInfoBean group;
    List mediaList;
    /**
     * Slot that the next picked file fills; pickMedia sets it before showing the chooser.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ugc_main);

        applyTitleSkin();

        group = (GroupInfoBean) this.getIntent().getSerializableExtra("group");

        // Views and the media list are built only when a group was passed.
        if (group != null)
            initViews();
    }

    private void initViews()
    {
        textInput = (EditText) findViewById(R.id.text_input);

        mediaGrid = (GridView) findViewById(R.id.media_grid);
        mediaAdapter = new MediaAdapter(this);

        mediaList = new ArrayList();

        // Six null entries give the grid six empty slots; addMedia replaces them by index.
        for (int i = 0; i < 6; i++)
        {
            mediaList.add(null);
        }

        mediaAdapter.setItems(mediaList);
        mediaGrid.setAdapter(mediaAdapter);
    }

    public void back(View view)
    {
        onBackPressed();
    }

    public void pickMedia(int index)
    {
        selectedIndex = index;

        // Shows a chooser with an album button and a camera button; their listeners start the
        // pickers whose results arrive in onActivityResult.
        new AlertDialog.Builder(this).setTitle("选择文件...").setNegativeButton("相册", new PickerAlbumClickListener(this)).setPositiveButton(
                "拍照", new PickerPhotoClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed picks change nothing.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:

                    if (data != null)
                    {
                        // Request 1 delivers the picked item as a content Uri in the returned
                        // intent.
                        Uri originalUri = data.getData();

                        addMedia(originalUri);
                    }

                    break;

                case 2:

                    // Request 2 reads the camera shot from a fixed file name in the root of
                    // external storage, so each new shot reuses that file.
                    addMedia(new File(Environment.getExternalStorageDirectory() + "/" + "xiaoma.jpg"));

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts a Uri or a File. Other types, or a Uri that resolves to no file, are ignored. A GIF
     * is kept as raw file bytes, and any other file is decoded to a bitmap and stored as both the
     * bitmap and its encoded bytes. The bean replaces whatever was in the selected slot.
     */
    public void addMedia(Object data)
    {
        if (data != null)
        {
            File file = null;

            if (data instanceof Uri)
                file = AppUtils.getFileFromUri((Uri) data);
            else if (data instanceof File)
                file = (File) data;

            Bitmap bitmap = null;

            if (file != null)
            {
                UGCMediaFileBean bean = new UGCMediaFileBean();

                bean.setFileType(AppUtils.detectFileType(file.getAbsolutePath()));

                if (bean.getFileType() == FileType.GIF)
                    bean.setFileData(FileUtils.readFileBytes(file));
                else
                {
                    bitmap = BitmapUtil.decodeFile(file);
                    bean.setBitMap(bitmap);
                    bean.setFileData(BitmapUtil.toBytes(bitmap));
                }

                bean.setFileName(file.getName());
                bean.setFilePath(file.getAbsolutePath());

                mediaList.set(selectedIndex, bean);
                mediaAdapter.setItems(mediaList);
            }
        }
    }

    /**
     * All six slots are sent, so the list still holds null for any slot that was never filled. The
     * popup shown here is closed in onResult.
     */
    public void upload(View view)
    {
        UGCDataBean data = new UGCDataBean();
        data.setText(textInput.getText().toString());
        data.setGroupID(group.getCommunity_id());

        data.setMedias(mediaList);

        PostService2.getInstance().sharePost(data, this);

        ToastUtils2.showPopup(this);
    }

    @Override
    public void onResult(int callType, ApiResponse res)
    {
        try
        {
            switch (callType)
            {
                case 3001:

                    ToastUtils2.dismissPopup();

                    if (res.getStatus() == 0)
                    {
                        ToastUtils2.showToast(this, "上传成功");
                        textInput.setText("");
                        // After a successful upload, the list is reset to six empty slots.
                        // The group is saved under NewUGCMainActivity's preference
                        // name.
                        mediaList.clear();
                        // The form goes back to six empty slots, as in initViews, so the next post
                        // starts clean.
                        for (int i = 0; i < 6; i++)
                            mediaList.add(null);
                        mediaAdapter.setItems(mediaList);

                        // The group is saved under NewUGCMainActivity's preference name, not this
                        // class's.
                        String storeString = group.getJson().toString(0);
                        getSharedPreferences(NewUGCMainActivity.class.getName(), 0).edit().putString("group", storeString).commit();
                    }
                    else
                        ToastUtils2.showToast(this, AppUtils.getErrorMessage(res));

                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
