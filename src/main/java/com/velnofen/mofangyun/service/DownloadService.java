/*
 * Downloads one URL to a file on a background thread, shows progress in an ongoing notification,
 * then reports through a static callback. Callers use the static startService, which stores the
 * context, callback, file name and directory in static fields before starting the service;
 * onStartCommand reads those fields. The worker thread streams the response into the file and
 * posts to mHandler: 1 for progress, 0 when the stream ends, and 2 on an exception. The handler
 * updates or cancels the notification and calls the callback on the main thread. The service stops
 * itself after the download, and onDestroy resets the static state.
 */
package com.velnofen.mofangyun.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service{
			
	private String mUrl;
	private String mTitle = "正在下载";
	private static Context mContext;
	private String filePath;
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	/**
	 * True from onCreate until the download finishes or the service is destroyed.
	 */
	public static boolean isDownload = false;
	/**
	 * Static, so it survives until onDestroy sets it to null.
	 */
	private static IFileDownloadCallback fileDownloadFinish;
	private static String mFileName = "";
	private static String saveFilePath;
	private static Bitmap mBitmap = null;
	
	/**
	 * 供外部当前类调用，进行文件下载的操作
	 * @param context 当前activity的上下文
	 * @param downloadUrl 欲下载的文件路径 
	 */
	public static void startService(Context context, String downloadUrl, String savePath, String saveName, IFileDownloadCallback callback){
		mContext = context;
		fileDownloadFinish = callback;
		mFileName = saveName;
		saveFilePath = savePath;
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("url", downloadUrl);
		context.startService(intent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		isDownload = true;
		mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		mUrl = intent.getStringExtra("url");
		// Creates the target directory when it is missing; the result of mkdirs is not checked.
		File file = new File(saveFilePath);
		if(!file.exists()){
			file.mkdirs();
		}
		// Plain concatenation, so savePath must end with a separator, e.g. "/sdcard/dl/" +
		// "a.mp4".
		filePath = saveFilePath + mFileName;
		final File apkFile = new File(filePath);
		setUpNotification();
		// The download runs on a plain thread, so blocking network reads stay off the main thread.
		new Thread() {
			public void run() {
				try {
					// Any existing file with the same name is removed first; the stream below also
					// opens with append false.
					if (apkFile.exists()) {
						apkFile.delete();
					}
					downloadUpdateFile(mUrl, apkFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
		// Not restarted after the process dies: the save path and the callback live only in it.
		return START_NOT_STICKY;
	}
	
	/**
	 * Returns the byte count written. Failures inside the try are caught and reported through
	 * message 2, so only closing the streams in finally can throw out of this method.
	 */
	private long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
		int downloadCount = 0;
		long totalSize = 0;
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			// This is -1 when the server sends no length. In that case the percentage goes
			// negative, and only the first progress message is sent.
			int updateTotalSize = httpConnection.getContentLength();

			// Only 404 is rejected here; other error statuses make getInputStream throw, which the
			// catch below handles in the same way.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
			}
			is = httpConnection.getInputStream();

			fos = new FileOutputStream(saveFile, false);
			byte buffer[] = new byte[2048];
			int readsize = 0;
			while ((readsize = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readsize);
				totalSize += readsize;
				// 为了防止频繁的通知导致应用吃紧，百分比增加4才通知一次
				if ((downloadCount == 0)
						|| (int) (totalSize * 100 / updateTotalSize) - 4 > downloadCount) {
					// The reported value advances by a fixed 4 per message rather than matching
					// the real percentage. Example: with 100000 bytes, the first 2048-byte read
					// reports 4%, and the next report (8%) comes only once the real value passes
					// 8%, since 9 - 4 > 4.
					downloadCount += 4;		
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.arg1 = downloadCount;
					mHandler.sendMessage(msg);
				}
			}
			// Sent once the stream returns end of data; it removes the notification and gives the
			// saved path to the callback.
			mHandler.sendEmptyMessage(0);
			isDownload = false;
			//发送下载完成广播
			Intent mIntent =new Intent(Constants.videoDownloadAction);
			// State 0 with a progress text is sent to receivers listening for
			// Constants.videoDownloadAction.
			mIntent.putExtra("State",0);
			mIntent.putExtra("progress","下载完成："+downloadCount);
			sendBroadcast(mIntent);
			
		}catch(Exception e){
			// On any exception message 2 removes the notification and hands fail() to the callback.
			// Neither message 0 nor the completion broadcast is sent.
			mHandler.sendEmptyMessage(2);
		}finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
			
			// In finally, so the service stops after success and failure alike.
			this.stopSelf();
		}
		return totalSize;
	}
	
	/**
	 * Created with the service instance on the main thread, so messages from the download thread
	 * are handled there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
				case 0:
					// Cancels notification id 0, the same id used by the progress updates, before
					// reporting the full file path.
					mNotificationManager.cancel(0);
					mNotification.contentView.setProgressBar(R.id.pb_progress, 100, 100, false);  
					mNotification.contentView.setTextViewText(R.id.tv_download_progress,"下载完成");
					fileDownloadFinish.fileDownloadFinish(filePath);
					break;
				case 1:
					int rate = msg.arg1;
					// At 100 or more, the text and bar are left as they are, but the notification
					// is still re-posted below.
					if (rate < 100) {
						RemoteViews contentview = mNotification.contentView;  
						contentview.setTextViewText(R.id.tv_download_progress, mTitle + "("+rate+"%)");
						contentview.setProgressBar(R.id.pb_progress, 100, rate,false);  
					}
					mNotificationManager.notify(0, mNotification);  
					break;
				case 2:
					// On failure the notification is removed and only fail() is called; no path is
					// passed.
					mNotificationManager.cancel(0);
					fileDownloadFinish.fail();
					break;
			}
		}
	};

	private void setUpNotification(){
		int icon = R.mipmap.app_icon;
		CharSequence tickerText = "开始下载";
		long when = System.currentTimeMillis();
		
		// Uses the icon, ticker text and current time as the notification's start time.
		mNotification = new Notification(icon, tickerText, when);
		/*放置在"正在运行"栏目中*/  
		mNotification.flags = Notification.FLAG_ONGOING_EVENT; 
		
		// The custom layout holds the progress text, the file name and the progress bar that the
		// handler updates.
		RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.layout_notification_view);  
		mNotification.contentView = contentView;
		Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);  
        mNotification.contentIntent = contentIntent;  
		contentView.setTextViewText(R.id.tv_download_progress, mTitle);
		contentView.setTextViewText(R.id.tv_download_name, mFileName);
	}
	
	/**
	 * Both methods are called from mHandler, so they run on the main thread.
	 */
	public interface IFileDownloadCallback{
		void fileDownloadFinish(String filePath);
		void fail();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Resets the static fields so a later startService begins without the previous callback or
		// file name.
		isDownload = false;
		fileDownloadFinish = null;
		mFileName = null;
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		
		System.gc();
		super.onDestroy();
	}
}
