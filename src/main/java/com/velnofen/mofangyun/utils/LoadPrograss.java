/*
 * Wraps a dialog that ignores outside touches and holds an animated DotsTextView. The constructor
 * builds the dialog, and show and hide open and close it while starting and stopping the dots.
 */
package com.velnofen.mofangyun.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velnofen.mofangyun.R;

import pl.tajchert.waitingdots.DotsTextView;

public class LoadPrograss {
    Activity mContext;
    Dialog loadDialog;
    DotsTextView dots;

    public LoadPrograss(Activity mContext) {
        this.mContext = mContext;
        // Has to run before show or hide, because it sets loadDialog and, through
        // MyProgressDialog, dots.
        initDots();
    }

    private void initDots() {
        loadDialog = MyProgressDialog(mContext);
    }

    public void show() {
        loadDialog.show();
        dots.showAndPlay();
    }

    public void hide() {
        loadDialog.dismiss();
        dots.hideAndStop();
    }

    public Dialog MyProgressDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_prograss_layout, null);
        // Side effect: stores the dots view in the field that show and hide use.
        dots = (DotsTextView) view.findViewById(R.id.waitingdots_load);

        Dialog loadDialog = new Dialog(context, R.style.loading_dialog);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setContentView(view);
        return loadDialog;
    }

}
