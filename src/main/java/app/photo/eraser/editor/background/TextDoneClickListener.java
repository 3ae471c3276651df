/*
 * Text done: passes the text field, the shared stickerView and the two layouts to the common
 * TextDoneClickListener, named in full because this class has the same name.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class TextDoneClickListener extends com.photoeditor.app.edit.common.TextDoneClickListener {

    public TextDoneClickListener(BackgroundActivity activity) {
        super(activity.textEditText, BackgroundActivity.stickerView, activity.textToolLay, activity.mainLay);
    }
}
