package app.photo.eraser.editor.background.text;

// The type of BackgroundActivity.textFontTool, which nothing sets.
public class TextFontTool {
}
