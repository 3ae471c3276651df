/*
 * Static holders shared between screens: the cutouts folder name, plus the folder, path and Uri of
 * a saved cutout, which stay null until set.
 */
package photo.eraser.lib.core.widget.support;

import android.net.Uri;

import java.io.File;

public class EraserHelper {

    // The cutouts folder under external storage; the background screen lists it.
    public static String folderName = "EraserCutouts";
    public static File saveFolder;
    public static String savedImagePath;
    public static Uri savedImageUri;
}
