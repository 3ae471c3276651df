/*
 * Text colour tab. It passes textLayoutItem2 as the first argument to the common
 * TextTabClickListener, followed by the same three text panels the font and shadow tabs pass.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.TextTabClickListener;

public class ColorClickListener extends TextTabClickListener {

    public ColorClickListener(BackgroundActivity activity) {
        super(activity.textLayoutItem2, activity.textLayoutItem2, activity.shadow, activity.fontLayoutItem2);
    }
}
