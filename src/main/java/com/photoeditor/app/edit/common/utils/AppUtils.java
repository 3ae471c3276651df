/*
 * Static helpers and state shared by the screens: the picked and saved images, colour and font
 * lists for the text and brush tools, and the colour matrix behind the adjust bars. It also holds
 * the bar reset, the save-failure cleanup and text-to-sticker rendering. The static fields live
 * for the whole process, so the value one screen leaves is what the next one reads.
 */
package com.photoeditor.app.edit.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextPaint;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callelio.eraser.android.background.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import g.m.a.a.c;

public class AppUtils {

    // The photo picked in the gallery; both editors start from it.
    public static Bitmap selectedBitmap;
    public static File saveFolder;
    public static String folderName = "BackgroundEraser";
    // The last saved photo, which the share screen shows.
    public static String savedPath;
    /**
     * Content Uri of the last saved photo, sent as EXTRA_STREAM by the share screen.
     */
    public static Uri savedUri;
    public static boolean stickerPanelOpen, textPanelOpen;

    public static void setWindowBackground(Activity activity, int drawableId) {
        activity.getWindow().setBackgroundDrawableResource(drawableId);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }

    public static List<Integer> getColors() {
        // A fixed-size list in the order the swatch row shows.
        return Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN,
                Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY);
    }

    public static List<String> getFonts() {
        // Family names that FontAdapter passes to Typeface.create.
        return Arrays.asList("sans-serif", "serif", "monospace", "sans-serif-condensed", "casual", "cursive");
    }

    // The adjust tools' bars: brightness 0..200 (100 none), contrast 0..20 (0 none), saturation
    // 0..30 (10 none), opacity 0..255 (255 opaque), applied together to a copy of the bitmap.
    public static Bitmap adjust(Bitmap bitmap, int brightness, int contrast, int saturation, int opacity) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 10 gives 1.0, which changes nothing; 0 gives grey and 30 gives three times
        // the colour.
        matrix.setSaturation(saturation / 10f);
        // Contrast scales each channel around 128 and brightness shifts it. With contrast 10 the
        // scale is 2 and the shift -128, so 128 stays 128, 64 becomes 0, and 200 becomes 272,
        // clamped to 255. Brightness 150 adds a further 50.
        float scale = 1 + contrast / 10f, shift = 128 * (1 - scale) + brightness - 100;
        // postConcat runs this matrix after the saturation one; the alpha row scales alpha by
        // opacity/255, so 128 gives about half.
        matrix.postConcat(new ColorMatrix(new float[]{scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, opacity / 255f, 0}));
        // Drawing into a new ARGB_8888 bitmap leaves the input untouched, so callers can redraw
        // from one backup each time.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    // Each opening of an adjust tool starts with the bars at their first values, which change nothing.
    public static void resetAdjust(SeekBar brightness, SeekBar contrast, SeekBar saturation, SeekBar opacity) {
        brightness.setProgress(100);
        contrast.setProgress(0);
        saturation.setProgress(10);
        opacity.setProgress(255);
    }

    // A failed save stays on the editor: its stickers are editable again and it says so.
    public static void saveFailed(Activity activity, ProgressDialog dialog, StickerView stickers) {
        dialog.dismiss();
        stickers.y = false;
        stickers.z = true;
        stickers.invalidate();
        Toast.makeText(activity, activity.getString(R.string.save_error), Toast.LENGTH_SHORT).show();
    }

    // A sticker of the view's text, drawn with its colour, font, size and shadow.
    public static c textSticker(TextView view) {
        String text = view.getText().toString();
        TextPaint paint = view.getPaint();
        // getPaint carries the view's typeface, size and shadow; the colour is set from
        // getCurrentTextColor so the bitmap uses the colour now shown.
        paint.setColor(view.getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // a margin for the shadow
        int margin = (int) paint.getTextSize() / 2;
        // Text size 40 gives a margin of 20, so the bitmap is the measured width + 40 wide and
        // (descent - ascent) + 40 high; empty text gives a bitmap 40 wide.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(text) + 2 * margin, (int) (metrics.descent - metrics.ascent) + 2 * margin, Bitmap.Config.ARGB_8888);
        // ascent is negative, so a baseline of margin - ascent puts the top of the text margin
        // pixels down.
        new Canvas(bitmap).drawText(text, margin, margin - metrics.ascent, paint);
        return new c(new BitmapDrawable(view.getResources(), bitmap));
    }
}
