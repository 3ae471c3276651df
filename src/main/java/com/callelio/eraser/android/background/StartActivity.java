/*
 * Launcher that routes three buttons. The cutouts button opens BackgroundActivity directly. Erase
 * and edit both open the gallery with a request code, which onActivityResult later reads to pick
 * EraserActivity or EditPhotoActivity. The gallery's result Intent is never read, and the editors
 * start with no extras.
 */
package com.callelio.eraser.android.background;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callelio.eraser.android.background.Gallery.CollageGalleryActivity;
import com.callelio.eraser.android.background.erase.EraserActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

// The launcher: erase a photo's background or edit a photo (both picked in the gallery), or open
// the saved cutouts.
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that carry the chosen button through the gallery round trip.
     */
    static final int ERASE = 1, EDIT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setWindowBackground(this, R.drawable.bg1);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start_erase).setOnClickListener(this);
        findViewById(R.id.start_edit).setOnClickListener(this);
        findViewById(R.id.start_cutouts).setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.start_cutouts) {
            // any passvalue but 1 opens the background screen on its saved cutouts
            startActivity(new Intent(this, BackgroundActivity.class).putExtra("passvalue", 0));
        } else {
            // Any id but start_erase lands on EDIT, so a further button routed here would open the
            // photo editor.
            startActivityForResult(new Intent(this, CollageGalleryActivity.class), view.getId() == R.id.start_erase ? ERASE : EDIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, opens nothing; any request code
        // other than ERASE opens the photo editor.
        if (resultCode == RESULT_OK) {
            startActivity(new Intent(this, requestCode == ERASE ? EraserActivity.class : EditPhotoActivity.class));
        }
    }
}
