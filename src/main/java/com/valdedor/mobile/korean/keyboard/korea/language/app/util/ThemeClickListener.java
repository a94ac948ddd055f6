/*
 * Turns a click on a theme preview into stored theme settings: the item position picks a theme
 * name, then the text color is set, the custom-theme flag cleared and a confirmation toast shown.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.util;

import android.view.View;
import android.widget.Toast;

class ThemeClickListener implements View.OnClickListener {
  final ThemeAdapter adapter;
  final int position;

  ThemeClickListener(ThemeAdapter t, int p) {
    this.adapter = t;
    this.position = p;
  }

  public void onClick(View v) {
    // Position n usually maps to ic_ followed by n+1, so position 0 gives ic_1 and 14 gives ic_15;
    // position 4 has no case and, like any position above 14, takes the default ic_5.
    switch (this.position) {
      case 0:
        this.adapter.keyboard.setTheme("ic_1");
        break;
      case 1:
        this.adapter.keyboard.setTheme("ic_2");
        break;
      case 2:
        this.adapter.keyboard.setTheme("ic_3");
        break;
      case 3:
        this.adapter.keyboard.setTheme("ic_4");
        break;
      case 5:
        this.adapter.keyboard.setTheme("ic_6");
        break;
      // Position 6 writes red text instead of white and returns early, so the shared white-color
      // steps after the switch never run for it.
      case 6:
        this.adapter.keyboard.setTheme("ic_7");
        this.adapter.keyboard.setTextColor("red");
        this.adapter.keyboard.setCustomTheme(false);
        Toast.makeText(this.adapter.context, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
        return;
      case 7:
        this.adapter.keyboard.setTheme("ic_8");
        break;
      case 8:
        this.adapter.keyboard.setTheme("ic_9");
        break;
      case 9:
        this.adapter.keyboard.setTheme("ic_10");
        break;
      case 10:
        this.adapter.keyboard.setTheme("ic_11");
        break;
      case 11:
        this.adapter.keyboard.setTheme("ic_12");
        break;
      case 12:
        this.adapter.keyboard.setTheme("ic_13");
        break;
      case 13:
        this.adapter.keyboard.setTheme("ic_14");
        break;
      case 14:
        this.adapter.keyboard.setTheme("ic_15");
        break;
      default:
        // The default is the last branch, so execution continues below the switch like the other
        // cases.
        adapter.keyboard.setTheme("ic_5");
    }
    this.adapter.keyboard.setTextColor("white");
    this.adapter.keyboard.setCustomTheme(false);
    Toast.makeText(this.adapter.context, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
  }
}
