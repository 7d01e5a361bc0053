/*
 * Screen for writing a new daily report or changing an existing one, with up to three attached
 * images. initData reads the date extra; when a DailyId extra other than -1 is given, it also
 * reads the stored summary, arrangement and comma-separated image URLs. It then fills a
 * five-column image grid in which a trailing empty string acts as the add slot. Tapping a cell
 * opens the picture selector, and the chosen image is compressed and uploaded on a background task
 * whose returned URL goes into the grid. Submitting validates both text fields and asks the
 * presenter to edit or add the report; its callbacks close the screen on success.
 */
package com.velnofen.mofangyun.activity.daily;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.ChooseImageRecycleAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.params.AddUserSellerDailyParams;
import com.velnofen.mofangyun.persenter.DailyEditPersenter;
import com.velnofen.mofangyun.utils.Constants;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.ImageUtils;
import com.velnofen.mofangyun.utils.SDCardUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.utils.UploadFile;
import com.velnofen.mofangyun.view.DailyEditView;
import com.velnofen.mofangyun.witget.PictureSelector;
import com.velnofen.mofangyun.witget.TitleBar;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DailyEditActivity extends MvpActivity<DailyEditView, DailyEditPersenter> implements DailyEditView,ChooseImageRecycleAdapter.IChooseImage {

    @BindView(R.id.daily_edit_arrange)
    EditText arrangeEdit;
    @BindView(R.id.daily_edit_time)
    TextView editTimeTv;
    @BindView(R.id.daily_edit_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.choose_image_recycle)
    BaseRecycleViewGrid imageRecycle;
    @BindView(R.id.daily_edit_summary)
    EditText summaryEdit;
    /**
     * Created on the first grid tap and reused afterwards; while it is shown, back presses dismiss
     * it instead of leaving the screen.
     */
    PictureSelector pictureSelector;
    @BindView(R.id.daily_edit_viewmask)
    View viewMask;
    /**
     * Only set by the crop result; recycled in onDestroy.
     */
    Bitmap bitmap;
    /**
     * id and identity are filled from the stored grade, and only when adding a new report.
     */
    Integer id;
    Integer identity;

    String date;
    /**
     * Grid contents: image URLs, plus an empty string standing for the add slot while fewer than
     * three images are present.
     */
    List<String> images;
    ChooseImageRecycleAdapter adapter;
    /**
     * Camera output path reported by the picture selector; read when the take-photo result comes
     * back.
     */
    String filePath;

    /**
     * -1 when no DailyId extra was passed. That value selects add mode; any other value selects
     * edit mode.
     */
    Integer dailyId;
    String summary;
    String arrange;
    String accessory;

    /**
     * Grid position of the image being replaced, or -1 when the next upload should be appended
     * through the add slot.
     */
    int positionFlag = -1;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_daily_edit_layout);
        initTitleBarWithback(mTitleBar,R.string.daily_edit_title);
        imageRecycle.setColumNum(5,false);
    }

    @Override
    public void initData() {
        date = getIntent().getStringExtra("Date");
        editTimeTv.setText(date);
        images = new ArrayList<>();
        dailyId = getIntent().getIntExtra("DailyId",-1);
        if(dailyId!=-1){
            summary = getIntent().getStringExtra("Summary");
            arrange = getIntent().getStringExtra("Arrange");
            accessory = getIntent().getStringExtra("Accessory");
            summaryEdit.setText(summary);
            arrangeEdit.setText(arrange);
            // With no stored attachments, the grid shows only the add slot.
            if(accessory==null ||accessory.equals("")){
                images.add("");
            }else {
                // Stored URLs are split on commas and trimmed, so "a, b" yields "a" and "b". This
                // matches the ", " separator that getUploadImages produces.
                String[] urls = accessory.split(",");
                if(urls!=null && urls.length>0){
                    for(int i=0;i<urls.length;i++){
                        String url = urls[i].trim();
                        images.add(url);
                    }
                }
                // The add slot appears only while fewer than three images are stored; for "a,b,c"
                // the grid has no empty cell.
                if(images.size()<3){
                    images.add("");
                }
            }
        }else {
            images.add("");
        }

        adapter = new ChooseImageRecycleAdapter(images,this , R.layout.choose_image_item_layout);
        adapter.setOnItemClickListner(new MyOnItemClickListner());
        imageRecycle.setAdapter(adapter);
    }

    @OnClick(R.id.daily_commit_tv)
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.daily_commit_tv:
                if (paramsVerification()) {
                    // Edit mode sends just the report id, the two texts and the image string. Add
                    // mode, below, builds full parameters from stored user data.
                    if(dailyId!=-1){
                        presenter.getEditUserSellerDaily(dailyId,getSummaryStr(),getArrangeStr(),getUploadImages());
                    }else {
                        Integer userId = SharePerforenceUtils.getInstance(this).getUserID();
                        Integer shopId = SharePerforenceUtils.getInstance(this).getShopId();
                        String grade = SharePerforenceUtils.getInstance(this).getGrade();
                        // The stored grade picks both the identity code and the id sent as
                        // seller_user_id. An empty grade uses the user id with identity 3, grade
                        // "2" uses the shop id with identity 1, and grade "1" uses the shop id
                        // with identity 2.
                        if(grade.equals("")){
                            id = userId;
                            identity=3;
                        }else if (grade.equals("2")){
                            id = shopId;
                            identity =1;
                        }else if (grade.equals("1")){
                            identity=2;
                            id = shopId;
                        }
                        AddUserSellerDailyParams params = new AddUserSellerDailyParams();
                        params.setIdentity(identity);
                        params.setSeller_user_id(id);
                        params.setShop_id(shopId);
                        // The date extra is converted with the yyyy-MM-dd pattern, so it is
                        // expected in that form.
                        params.setDaily_time(DateUtils.getTimeStr(date,"yyyy-MM-dd"));
                        params.setSummarize(getSummaryStr());
                        params.setJob_arrange(getArrangeStr());
                        params.setAccessory(getUploadImages());
                        presenter.getAddUserSellerDaily(params);
                    }
                }
                break;
        }
    }

    @Override
    public void setAddUserSellerDaily(ResultMessage resultMessage) {
        toast("提交成功");
        finish();

    }

    @Override
    public void setEditUserSellerDaily(ResultMessage resultMessage) {
        toast("修改成功");
        finish();
    }


    /**
     * Builds the comma string sent to the server by stripping the brackets from List.toString().
     * For example, "[a, b]" (6 chars) becomes "a, b]" and then "a, b". The "add" slot is left out
     * of a copy, so "[a, ]" in the grid sends "a". This also re-points images at the adapter's list.
     */
    private String getUploadImages() {
        // Uploads and deletions install new adapters, so the list is re-read from the current
        // adapter before the string is built.
        images = adapter.mData;
        List<String> uploaded = new ArrayList<>(images);
        uploaded.remove("");
        String imagesText = uploaded.toString();
        String text = imagesText.substring(1, imagesText.length());
        text = text.substring(0,imagesText.length()-2);
        return text;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // picked from the album
            case Constants.PHOTO_REQUEST_GALLERY:
                // Gallery result: the content URI is resolved to a file path. The file is
                // compressed to at most 640x480 WEBP at quality 75, written to a compress folder
                // on external storage, and the compressed copy is uploaded.
                if (data != null && data.getData() != null) {
                    String filePath = ImageUtils.getImageAbsolutePath(this,data.getData());
                    File file = new File(filePath);
                    try {
                        File saveFile = new Compressor(this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory() + "/compress")
                                .compressToFile(file);

                        String saveFilePath = saveFile.getPath();
                        new UploadAsyncTask().execute(saveFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("无法获取图片地址,请新选择");
                    }

                }
                break;
            // taken with the camera
            case Constants.PHOTO_REQUEST_TAKEPHOTO:
                // The camera case reads the path saved by MyGetphotoPath rather than the returned
                // intent, and does nothing when no path was reported.
                if(this.filePath!=null && !this.filePath.equals("")){
                    File file  = new File(this.filePath);
                    try {
                        File saveFile = new Compressor(this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory() + "/compress")
                                .compressToFile(file);

                        String saveFilePath = saveFile.getPath();
                        new UploadAsyncTask().execute(saveFilePath);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            // cropped image
            case Constants.PHOTO_REQUEST_CUT:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop result carries the bitmap itself under "data". It is saved
                        // under a time-stamped name in the resource folder and that file is
                        // uploaded.
                        bitmap = extras.getParcelable("data");
                        if (bitmap != null) {
                            //保存并上传
                            String filePath = ImageUtils.saveImage2(bitmap,
                                    SDCardUtils.getResourcePath() + System.currentTimeMillis());
                            new UploadAsyncTask().execute(filePath);
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyOnItemClickListner implements BaseRecycleViewAdapter.OnItemClickListner {

        @Override
        public void onItemClickListner(ViewGroup parent, View v, int position) {
            // Each cell's tag holds its URL, so an empty tag marks the add slot. Tapping it makes
            // a new selector, and the next upload will append. Tapping any other cell reuses the
            // selector and records the cell's position, so the upload replaces that image.
            if (((String) v.getTag()).equals("")) {
                pictureSelector = new PictureSelector(DailyEditActivity.this);
                pictureSelector.setIgetPhotoPath(new MyGetphotoPath());
                pictureSelector.show();
                viewMask.setVisibility(View.VISIBLE);
                positionFlag=-1;
            }else{
                if(pictureSelector == null){
                    pictureSelector = new PictureSelector(DailyEditActivity.this);
                    pictureSelector.setIgetPhotoPath(new MyGetphotoPath());
                }
                pictureSelector.show();
                viewMask.setVisibility(View.VISIBLE);
                positionFlag = position;
            }
        }
    }
    class MyGetphotoPath implements PictureSelector.IClickCallBack {

        @Override
        public void onGetphotoPath(String path) {
            // Keeps the camera output path for the later take-photo result.
            filePath=path;
        }

        @Override
        public void onDismiss() {
            // Hides the dim mask that was shown while the selector was open.
            viewMask.setVisibility(View.GONE);
        }
    }


    class UploadAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a worker thread. The string returned here reaches onPostExecute and becomes
            // the URL placed in the grid.
            return UploadFile.uploadFile("http://www.upload-host.example/cloud_test/app/uploadDailyImg", strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A failed upload answers null: nothing is added or replaced.
            if (s == null) {
                toast("图片上传失败，请重试");
                return;
            }
            List<String> imageList = new ArrayList<>();
            // A replacement first removes the old image at its position. The add slot is then
            // dropped and the new URL appended, so a replaced image moves to the end. Example:
            // ["a","b",""] with positionFlag 0 and upload "c" gives ["b","c"], then a new add
            // slot.
            if(positionFlag!=-1){
                images.remove(positionFlag);
            }
            images.remove("");
            images.add(s);
            imageList.addAll(images);
            // The add slot is put back only while fewer than three images exist, which caps
            // attachments at three.
            if(imageList.size()<3){
                imageList.add("");
            }
            // A new adapter over the copy replaces the old one, so the click listener has to be
            // set again on it.
            adapter = new ChooseImageRecycleAdapter(imageList,DailyEditActivity.this,R.layout.choose_image_item_layout);
            adapter.setOnItemClickListner(new MyOnItemClickListner());
            imageRecycle.setAdapter(adapter);
        }
    }

    @Override
    public void deleteImg(int position) {
        // Called through the adapter's delete action. The add slot is restored when three images
        // had filled the grid, and any pending replacement position is cleared.
        images.remove(position);
        if(!images.contains("")){
            images.add("");
        }
        adapter = new ChooseImageRecycleAdapter(images,this,R.layout.choose_image_item_layout);
        adapter.setOnItemClickListner(new MyOnItemClickListner());
        imageRecycle.setAdapter(adapter);

        positionFlag = -1;

    }

    private boolean paramsVerification(){
        // The summary is checked before the arrangement, so only the first empty field's message
        // is shown.
        if(summaryEdit.getText().toString().equals("")){
            toast("请填写总结与障碍");
            return false;
        }else if(arrangeEdit.getText().toString().equals("")){
            toast("请填写工作安排");
            return false;
        }else {
            return true;
        }
    }

    private String getSummaryStr(){
        return summaryEdit.getText().toString();
    }

    private String getArrangeStr(){
        return arrangeEdit.getText().toString();
    }

    @Override
    public DailyEditPersenter initPresenter() {
        return new DailyEditPersenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(this,msg);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // Presenter errors are shown to the user as a toast.
        toast(errorInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cropped bitmap, if one was received.
        if(bitmap!=null){
            bitmap.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picture selector; only when none is shown does it leave the
        // screen.
        if(pictureSelector!=null && pictureSelector.isShown()){
            pictureSelector.dismiss();
        }else {
            super.onBackPressed();
        }
    }
}
