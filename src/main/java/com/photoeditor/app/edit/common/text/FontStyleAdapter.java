package com.photoeditor.app.edit.common.text;

// Named only as a field's type.
public class FontStyleAdapter {
}
