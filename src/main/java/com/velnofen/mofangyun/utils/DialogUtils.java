/*
 * Builds the app's dialogs in two styles. Instance methods on a lazily created shared DialogUtils
 * show SweetAlert dialogs, and the last loading dialog is kept in pDialog so it can later be
 * checked or dismissed. The static factories inflate a layout, wire its controls to a caller's
 * listener or to one of the nested callback interfaces, and return an unshown Dialog sized by
 * screen orientation. None of the static factories call show or dismiss, so the caller shows the
 * dialog and closes it from its callbacks. Input fields are read only when a button is tapped, so
 * callbacks receive the text as it stands at that moment.
 */
package com.velnofen.mofangyun.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.model.CreateOrder;

public class DialogUtils {
    /**
     * Created on the first getInstance call, so instance state such as pDialog is shared by every
     * caller that goes through getInstance.
     */
    private static DialogUtils dialogUtils;
    /**
     * Overwritten by each MySharedDialog call, so it refers to the most recently built share
     * dialog, whether or not that one is showing.
     */
    static Dialog myshareDialog;
    /**
     * Loading dialog from the latest createLoadingDialog call, and null until the first one.
     * ispDialogShow and hideLoadingDialog act on this dialog only.
     */
    SweetAlertDialog pDialog;

    /**
     * 返回dialog实例
     *
     * @return
     */
    public static DialogUtils getInstance() {
        // The instance is created on first use, and later calls return the same object.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    public void createLoadingDialog(Context context, String loadInfo) {
        // Each call builds a new dialog and overwrites pDialog. An earlier loading dialog that is
        // still on screen is not dismissed here.
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(loadInfo);
        // Cancelable, so the back key can close it without hideLoadingDialog; ispDialogShow then
        // reports false.
        pDialog.setCancelable(true);

        pDialog.show();
    }

    /**
     * pDialog是否显示
     *
     * @return
     */
    public boolean ispDialogShow() {
        // Also false when no loading dialog has ever been created.
        return pDialog != null && pDialog.isShowing() ? true : false;
    }

    /**
     * 关闭pDialog
     */
    public void hideLoadingDialog() {
        // Does nothing before the first createLoadingDialog call.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * 只有内容文字的dialog
     *
     * @param context
     */
    public void showUnderTextDialog(Context context) {
        // Shows at once and returns nothing, so the caller keeps no handle to it. The text is
        // fixed.
        new SweetAlertDialog(context)
                .setContentText("It's pretty, isn't it?")
                .show();
    }

    /**
     * 该dialog表示错误
     *
     * @param context
     */
    public void showErrorTextDialog(Context context) {
        // Title and message are fixed, so the caller cannot pass its own error text.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Something went wrong!")
                .show();
    }

    /**
     * 该dialog表示成功
     *
     * @param context
     */
    public void showSucessTextDialog(Context context) {
        // Fixed texts, shown immediately, with no handle returned.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Good job!")
                .setContentText("You clicked the button!")
                .show();
    }

    /**
     * 该dialog表示警告
     *
     * @param context
     */
    public void showWarningConfirmtDialog(Context context) {
        // A two-step flow inside one dialog: confirm does not close it but rewrites it into a
        // success message.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Yes,delete it!")
                .setCancelText("No,cancel plx!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Reuses the same dialog. It hides the cancel button, clears the confirm
                        // listener so a second press does not run this block again, and switches
                        // the alert type to success.
                        sDialog.setTitleText("Deleted!")
                                .setContentText("Your imaginary file has been deleted!")
                                .setConfirmText("OK")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                })
                .show();
    }

    /**
     * Dialog with caller-supplied texts. sureListener handles confirm and cancleListener handles cancel.
     */
    public void showCustomDialog(Context context, String title, String content, String sureText, String cancleText, SweetAlertDialog.OnSweetClickListener sureListener, SweetAlertDialog.OnSweetClickListener cancleListener) {
        // Custom image type with no image set here. All texts and both listeners come from the
        // caller.
        SweetAlertDialog customDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        customDialog.setCancelText(cancleText);
        customDialog.setConfirmText(sureText);
        customDialog.setConfirmClickListener(sureListener);
        customDialog.setCancelClickListener(cancleListener);
        customDialog.setContentText(content);
        customDialog.setTitleText(title);
        // Not cancelable, so the back key does not close it and the user has to use a button.
        customDialog.setCancelable(false);
        customDialog.show();
    }


    /**
     * 分享弹框
     *
     * @param activity
     * @param clickListener
     * @return
     */
    public static Dialog MySharedDialog(Context activity, View.OnClickListener clickListener) {
        // Inflated without a parent; its size comes from the params passed to setContentView
        // below.
        View view = LayoutInflater.from(activity).inflate(R.layout.share_dialog_layout, null);
        // One listener serves the three share targets and the cancel text, so it has to tell them
        // apart by view id.
        view.findViewById(R.id.share_wechat_imv).setOnClickListener(clickListener);
        view.findViewById(R.id.share_moments_imv).setOnClickListener(clickListener);
        view.findViewById(R.id.share_sina_imv).setOnClickListener(clickListener);
        view.findViewById(R.id.share_cancle_tv).setOnClickListener(clickListener);
        myshareDialog = new Dialog(activity, R.style.loading_dialog);
        myshareDialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams params;
        // Landscape uses a third of both width and height. Portrait uses two thirds of the width
        // with the height taken from the content; for example, a width of 1080 from ScreenUtils
        // gives 720.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        myshareDialog.setContentView(view, params);
        return myshareDialog;
    }


    /**
     * 提交时评论内容弹框
     *
     * @param activity
     * @param getCommitInfo
     * @return
     */
    public static Dialog CommitInfoDialog(Context activity, IgetCommitInfo getCommitInfo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.commit_info_dialog_layout, null);
        // Read only when sure is tapped, so the callback gets the text as typed, untrimmed and
        // possibly empty.
        final EditText editText = (EditText) view.findViewById(R.id.commit_dialog_edit);
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog itself, so the callbacks have to close it.
                getCommitInfo.cancleDialog();
            }
        });
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommitInfo.getCommitInfo(editText.getText().toString());
            }
        });
        Dialog commitDialog = new Dialog(activity, R.style.loading_dialog);
        // Touching outside does nothing, so the dialog is left through the callbacks or the back
        // key.
        commitDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params;
        // Same sizing rule as the share dialog.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        commitDialog.setContentView(view, params);
        return commitDialog;
    }


    /**
     * 生成订单弹框
     *
     * @param activity
     * @param createOrder
     * @param iGenerateOrder
     * @return
     */
    public static Dialog GenerateOrderDialog(Context activity, CreateOrder createOrder, IGenerateOrder iGenerateOrder) {
        View view = LayoutInflater.from(activity).inflate(R.layout.generate_order_dialog_layout, null);
        final EditText orderEdit = (EditText) view.findViewById(R.id.generate_order_edit);
        final TextView nameTv = (TextView) view.findViewById(R.id.generate_order_name);
        final TextView phoneTv = (TextView) view.findViewById(R.id.generate_order_phone);
        // With null, the three fields keep whatever the layout defines. Otherwise getResult() must
        // not be null, because it is read three times.
        if (createOrder != null) {
            orderEdit.setText(createOrder.getResult().getOrderBillNo());
            nameTv.setText(createOrder.getResult().getCustName());
            phoneTv.setText(createOrder.getResult().getCustMob());
        }
        // Reuses the commit dialog's button ids, so this layout must contain
        // commit_dialog_cancle_tv and commit_dialog_sure_tv, or findViewById returns null here.
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iGenerateOrder.cancleDialog();
            }
        });
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order code is trimmed; name and phone are passed exactly as the
                // TextViews show them.
                iGenerateOrder.getOrderCode(orderEdit.getText().toString().trim(), nameTv.getText().toString(), phoneTv.getText().toString());
            }
        });
        view.findViewById(R.id.generate_order_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh passes the order code untrimmed, unlike the sure button.
                iGenerateOrder.onRefresh(orderEdit.getText().toString());
            }
        });
        Dialog generateOrderDialog = new Dialog(activity, R.style.loading_dialog);
        generateOrderDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            // In portrait, width minus 200 pixels; for example, 1080 gives 880. This differs from
            // the two-thirds width used by the share and commit dialogs.
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        generateOrderDialog.setContentView(view, params);
        return generateOrderDialog;
    }


    /**
     * 汇报弹框
     *
     * @param activity
     * @param reportInfo
     * @return
     */
    public static Dialog ReportDialog(Context activity, IReportInfo reportInfo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.report_dialog_layout, null);
        // Both fields are read when sure is tapped and passed on untrimmed.
        final EditText nameEit = (EditText) view.findViewById(R.id.report_dialog_name_edit);
        final EditText phoneEdit = (EditText) view.findViewById(R.id.report_dialog_phone_edit);
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the callback dismisses it.
                reportInfo.cancleDialog();
            }
        });
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportInfo.getReportInfo(nameEit.getText().toString(), phoneEdit.getText().toString());
            }
        });
        Dialog commitDialog = new Dialog(activity, R.style.loading_dialog);
        commitDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            // Same 200-pixel portrait margin as the order dialog.
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        commitDialog.setContentView(view, params);
        return commitDialog;
    }


    /**
     * 分享信息弹框
     *
     * @param activity
     * @param shareInfo
     * @return
     */
    public static Dialog shareInfoDialog(Context activity, IShareInfo shareInfo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.share_info_dialog_layout, null);
        final EditText contentEit = (EditText) view.findViewById(R.id.share_info_edit);
        // Only a sure button is wired. Touching outside or pressing back closes the dialog without
        // calling shareInfo.
        view.findViewById(R.id.share_info_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is passed as typed, untrimmed and possibly empty.
                shareInfo.getShareInfo(contentEit.getText().toString());
            }
        });
        Dialog commitDialog = new Dialog(activity, R.style.loading_dialog);
        commitDialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams params;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        commitDialog.setContentView(view, params);
        return commitDialog;
    }


    /**
     * 选择时间弹框
     *
     * @param activity
     * @param title
     * @param listener
     * @return
     */
    public static Dialog chooseTimeDialog(Context activity, String title, View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_time_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.choose_time_title);
        titleTv.setText(title);
        // One listener handles cancel, undecided and sure, and tells them apart by view id.
        view.findViewById(R.id.commit_dialog_cancle_imv).setOnClickListener(listener);
        view.findViewById(R.id.commit_dialog_undecided_tv).setOnClickListener(listener);
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(listener);
        Dialog chooseTimeDialog = new Dialog(activity, R.style.loading_dialog);
        chooseTimeDialog.setCanceledOnTouchOutside(true);
        // Sets the window to an ordinary application window type.
        chooseTimeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        LinearLayout.LayoutParams params;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        chooseTimeDialog.setContentView(view, params);
        return chooseTimeDialog;
    }

    /**
     * 选择创建订单弹框
     *
     * @param activity
     * @param listener
     * @return
     */
    public static Dialog chooseOrderTypeDialog(Context activity, View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_order_dialog_layout, null);
        // All four views share one listener, which has to branch on view id; no selection state is
        // kept here.
        view.findViewById(R.id.create_sale_order_tv).setOnClickListener(listener);
        view.findViewById(R.id.create_activity_order_tv).setOnClickListener(listener);
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(listener);
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(listener);
        Dialog chooseOrderTypeDialog = new Dialog(activity, R.style.loading_dialog);
        // Outside touches are ignored, so a choice goes through the buttons or the back key.
        chooseOrderTypeDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        chooseOrderTypeDialog.setContentView(view, params);
        return chooseOrderTypeDialog;
    }


    /**
     * 带标题和确定按钮的弹框
     *
     * @param activity
     * @param clickListener
     * @param title
     * @return
     */
    public static Dialog MessageSureDialog(Activity activity, View.OnClickListener clickListener, String title) {
        View view = LayoutInflater.from(activity).inflate(R.layout.commit_dialog, null);
        // Only the sure view is wired here; the title is the only other view that is set.
        final TextView sureTv = (TextView) view.findViewById(R.id.choose_dialog_sure_tv1);
        final TextView titleTv = (TextView) view.findViewById(R.id.choose_dialog_title_tv);
        titleTv.setText(title);
        sureTv.setOnClickListener(clickListener);
        Dialog sureDialog = new Dialog(activity, R.style.loading_dialog);
        sureDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3, ScreenUtils.getScreenHeight(activity) / 3);
        } else {// 竖屏
            // The portrait size is based on screen height alone; for example, a height of 1920
            // gives 640 by 384 pixels.
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenHeight(activity) / 3, ScreenUtils.getScreenHeight(activity) / 5);
        }
        sureDialog.setContentView(view, params);
        return sureDialog;
    }


    /**
     * 提交时评论内容接口
     */
    public interface IgetCommitInfo {
        /**
         * Called on each sure tap with the text as typed, and can be called again while the dialog
         * stays open.
         */
        void getCommitInfo(String info);

        /**
         * Called on the cancel tap; the implementer dismisses the dialog, since the factory does
         * not.
         */
        void cancleDialog();

    }

    /**
     * 生成订单接口
     */
    public interface IGenerateOrder {
        /**
         * Receives the trimmed order code plus the name and phone as displayed.
         */
        void getOrderCode(String orderCode, String name, String phone);

        /**
         * Receives the untrimmed order code when refresh is tapped.
         */
        void onRefresh(String orderCode);

        void cancleDialog();

    }

    /**
     * 汇报信息接口
     */
    public interface IReportInfo {
        /**
         * Receives name and phone as typed, both untrimmed.
         */
        void getReportInfo(String name, String phone);

        void cancleDialog();

    }

    /**
     * 分享信息接口
     */
    public interface IShareInfo {
        /**
         * Receives the content from shareInfoDialog's sure button.
         */
        void getShareInfo(String content);

        void cancleDialog();

    }


}
