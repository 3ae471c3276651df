/*
 * Builds one equal-width ImageView per sticker drawable. A tap looks up sticker_image_view from
 * the root view at that moment, so the panel must sit in the same window as that view.
 */
package com.photoeditor.app.edit.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.callelio.eraser.android.background.R;
import com.xiaopo.flying.sticker.StickerView;

import g.m.a.a.c;

// The sticker choices; a tap puts that sticker on the window's sticker_image_view.
public class StickerPanel extends LinearLayout {

    public StickerPanel(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each pass has its own final sticker id, which the click handler captures.
        for (final int sticker : new int[]{R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3}) {
            ImageView choice = new ImageView(context);
            choice.setImageResource(sticker);
            choice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StickerView stickers = getRootView().findViewById(R.id.sticker_image_view);
                    stickers.a(new c(ContextCompat.getDrawable(context, sticker)));
                }
            });
            // Width 0 with weight 1 splits the panel's width evenly, giving thirds for three
            // stickers.
            addView(choice, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
