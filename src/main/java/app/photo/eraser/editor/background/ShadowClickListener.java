package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.TextTabClickListener;

/**
 * Shadow tab. It passes shadow as the first argument to the common TextTabClickListener, and the
 * same three text panels as the other tabs.
 */
public class ShadowClickListener extends TextTabClickListener {

    public ShadowClickListener(BackgroundActivity activity) {
        super(activity.shadow, activity.textLayoutItem2, activity.shadow, activity.fontLayoutItem2);
    }
}
