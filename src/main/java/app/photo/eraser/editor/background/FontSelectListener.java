package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.FontListener;

/**
 * Font choice listener, bound to textEditText through the common FontListener.
 */
public class FontSelectListener extends FontListener {

    public FontSelectListener(BackgroundActivity activity) {
        super(activity.textEditText);
    }
}
