package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.TextTabClickListener;

/**
 * Font tab. It passes fontLayoutItem2 as the first argument to the common TextTabClickListener,
 * and the same three text panels as the other tabs.
 */
public class FontClickListener extends TextTabClickListener {

    public FontClickListener(BackgroundActivity activity) {
        super(activity.fontLayoutItem2, activity.textLayoutItem2, activity.shadow, activity.fontLayoutItem2);
    }
}
