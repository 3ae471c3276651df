/*
 * Text colour picker listener, bound to textEditText through the common TextColorListener; it has
 * no logic of its own.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.TextColorListener;

public class ColorSelectListener extends TextColorListener {

    public ColorSelectListener(BackgroundActivity activity) {
        super(activity.textEditText);
    }
}
