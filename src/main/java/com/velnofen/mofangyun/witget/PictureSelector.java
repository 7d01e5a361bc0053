/*
 * Bottom popup offering album, camera and cancel. Album and camera both start an Activity for a
 * result, using request codes 2 and 1, and dismiss the popup. Camera also builds a file path for
 * the photo and hands it to the callback. Any dismissal calls the callback's onDismiss, so the
 * callback must be set before the popup is used.
 */
package com.velnofen.mofangyun.witget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.utils.SDCardUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class PictureSelector {

    private PopupWindow popupWindow;

    private Activity mContext;

    private View popView;

    /**
     * Receives the camera file path and dismissal events, and is called without a null check.
     */
    private IClickCallBack igetPhotoPath;

    public PictureSelector(Activity activity) {
        super();
        this.mContext = activity;
        initView();
    }

    private void initView() {
        popView = LayoutInflater.from(mContext).inflate(R.layout.choose_pic_layout, null);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popView.findViewById(R.id.album_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoto();

            }
        });
        popView.findViewById(R.id.camera_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is reported as soon as the camera is launched, before any result comes
                // back.
                igetPhotoPath.onGetphotoPath(callCamera());
            }
        });
        popView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                igetPhotoPath.onDismiss();
            }
        });
    }

    public void initData() {

    }

    /**
     * 跳转相机
     */
    private String callCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // The file name is the current time formatted with a string-resource pattern, followed by
        // a resource suffix.
        String pictureName = DateFormat.format(mContext.getString(R.string.file_name_format),
                Calendar.getInstance(Locale.CHINA))
                + mContext.getString(R.string.file_end_text);

        // pictureName is appended directly to the directory that SDCardUtils returns.
        String filePath = SDCardUtils.getPath(mContext.getString(R.string.file_path_name)) + pictureName;
        File file = new File(filePath);
        Uri imageUri = Uri.fromFile(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 给拍照软件临时授予该Uri的读权限
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 7.0 以上使用FileProvider
            imageUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext()
                    .getPackageName() + ".provider", file);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 marks a camera result in the Activity's onActivityResult, and 2 marks an
        // album result.
        mContext.startActivityForResult(cameraIntent, 1);
        dismiss();
        return filePath;
    }

    /**
     * 跳转相册
     */
    private void callPhoto() {
        Intent intent;
        // Below KitKat this uses GET_CONTENT limited to image types. From KitKat on it picks
        // directly from external images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        mContext.startActivityForResult(intent, 2);
        dismiss();
    }

    public void show() {
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShown() {
        return popupWindow.isShowing();
    }

    public void setIgetPhotoPath(IClickCallBack igetphotopath) {
        igetPhotoPath = igetphotopath;

    }

    public interface IClickCallBack {

        void onGetphotoPath(String uri);

        void onDismiss();
    }
}
