package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.ShadowColorListener;

/**
 * Shadow colour listener, bound to textEditText through the common ShadowColorListener.
 */
public class ShadowSelectListener extends ShadowColorListener {

    public ShadowSelectListener(BackgroundActivity activity) {
        super(activity.textEditText);
    }
}
