/*
 * Shows a message as a short Android toast in the given context.
 */
package com.velnofen.mofangyun.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class T {

    private T() {
    }

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
