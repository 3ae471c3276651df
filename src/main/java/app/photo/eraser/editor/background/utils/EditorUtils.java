/*
 * Holds a single static folder shared by the background screen's code. It is null until something
 * sets it.
 */
package app.photo.eraser.editor.background.utils;

import java.io.File;

public class EditorUtils {

    // The folder the background screen last listed or saved into.
    public static File currentDir;
}
