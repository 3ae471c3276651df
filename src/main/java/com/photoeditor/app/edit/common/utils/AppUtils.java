package com.photoeditor.app.edit.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;

public class AppUtils {

    // The photo picked in the gallery; both editors start from it.
    public static Bitmap selectedBitmap;

    public static void setWindowBackground(Activity activity, int drawableId) {
        activity.getWindow().setBackgroundDrawableResource(drawableId);
    }
}
