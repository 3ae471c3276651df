/*
 * Text button: shows the text tool in place of the main layout. Only these two views change.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;

public class TextClickListener extends ToolClickListener {

    public TextClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        activity.textToolLay.setVisibility(View.VISIBLE);
        activity.mainLay.setVisibility(View.GONE);
    }
}
