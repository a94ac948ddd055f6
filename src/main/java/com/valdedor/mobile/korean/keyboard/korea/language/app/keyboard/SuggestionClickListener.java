/*
 * Click handler for one suggestion row: it reads the row's text, trims surrounding whitespace and
 * passes it to the keyboard's pickSuggestion through the owning adapter.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

class SuggestionClickListener implements View.OnClickListener {
  final SoftKeyboard.SuggestionAdapter owner;
  final RecyclerView.ViewHolder holder;

  SuggestionClickListener(SoftKeyboard.SuggestionAdapter owner, RecyclerView.ViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    try {
      // Any exception, including a failed cast of the holder, is only logged under the
      // SoftKeyboard tag.
      this.owner.softKeyboard.pickSuggestion(((SoftKeyboard.SuggestionViewHolder) holder).suggestionText.getText().toString().trim());
    } catch (Exception e) {
      Log.d("SoftKeyboard", e.toString());
    }
  }
}
