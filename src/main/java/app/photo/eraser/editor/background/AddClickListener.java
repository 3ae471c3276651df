/*
 * Handles the add button. It opens a store listing through an ACTION_VIEW intent when a network is
 * available, and otherwise shows a short toast saying there is no connection.
 */
package app.photo.eraser.editor.background;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

// Opens the store listing when online, as the photo editor's add does.
public class AddClickListener extends ToolClickListener {

    public AddClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        // The network check comes first, so the intent is only tried while online.
        if (AppUtils.isNetworkAvailable(activity)) {
            try {
                // Whatever app handles this web link opens it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.relatedapp")));
            } catch (ActivityNotFoundException ex) {
                // If no app can take the intent, startActivity throws, and the exception becomes a
                // toast instead of a crash.
                Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "No Internet Connection Available", Toast.LENGTH_SHORT).show();
        }
    }
}
