/*
 * Shows the image at AppUtils.savedPath and, on the share button, sends AppUtils.savedUri to an
 * app the user picks. Both values are static fields, so they must be set before this screen
 * starts.
 */
package com.callelio.eraser.android.background;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.app.edit.common.utils.AppUtils;

// Shows the photo just saved and shares it.
public class Share_Activity extends AppCompatActivity {

    public ImageView image;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        image = (ImageView) findViewById(R.id.share_image);
        // decodeFile returns null when the path can't be decoded, and the image then stays empty.
        image.setImageBitmap(BitmapFactory.decodeFile(AppUtils.savedPath));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, AppUtils.savedUri);
                // The chooser is shown on every tap, so no default app is remembered.
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
