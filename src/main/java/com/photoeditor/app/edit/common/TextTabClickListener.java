/*
 * Shared tab handler: every view in rows is shown if it is the same object as row, and hidden
 * otherwise. A row missing from rows leaves all of them hidden.
 */
package com.photoeditor.app.edit.common;

import android.view.View;

// A tab of the text tool: shows its row (colours, shadow colours or fonts) alone.
public class TextTabClickListener implements View.OnClickListener {

    private final View row;
    private final View[] rows;

    // rows: the colour, shadow and font rows
    public TextTabClickListener(View row, View... rows) {
        this.row = row;
        this.rows = rows;
    }

    public void onClick(View view) {
        for (View each : rows) {
            each.setVisibility(each == row ? View.VISIBLE : View.GONE);
        }
    }
}
