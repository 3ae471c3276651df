/*
 * Click handler shared by the four adjust icons. It shows its own bar, hides every other SeekBar
 * with the same parent, and writes its name into the label.
 */
package com.photoeditor.app.edit.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

// An adjust icon: shows its bar alone among the bars beside it and names it in the label.
public class AdjustClickListener implements View.OnClickListener {

    final TextView label;
    final SeekBar bar;
    final String name;

    public AdjustClickListener(TextView label, SeekBar bar, String name) {
        this.label = label;
        this.bar = bar;
        this.name = name;
    }

    public void onClick(View view) {
        ViewGroup panel = (ViewGroup) bar.getParent();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof SeekBar) {
                // Bars are matched by identity, and children that aren't SeekBars keep their
                // visibility, so the four bars must share one parent.
                panel.getChildAt(i).setVisibility(panel.getChildAt(i) == bar ? View.VISIBLE : View.GONE);
            }
        }
        label.setText(name);
    }
}
