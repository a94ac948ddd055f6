/*
 * Runs as an input method service: onCreate loads a word list, onCreateInputView builds the themed
 * view and three layouts, onStartInputView picks the letters layout for each field, and onKey
 * routes every key. Letter keys are appended as raw keys to composing, and each change runs
 * compose over the whole buffer and replaces the editor's composing region with the result, so
 * deleting a key can undo a syllable join. A word ends through finishComposing, which a cursor
 * move, non-letter keys, layout switches and Enter all call; a picked suggestion replaces the
 * region directly.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valdedor.mobile.korean.keyboard.korea.language.app.BottomActivity;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's input method. Korean jamo and English letters are kept as composing text until a
 * space, another key or a suggestion ends the word; Korean jamo are joined into syllables.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener
{
    // Initial consonants and finals in syllable order; index 0 of FINALS is "no final".
    static final String INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
    /**
     * ㄸ, ㅃ and ㅉ are absent here, so they can never end a syllable: ㄷㅏㄸ gives 다 followed by a lone
     * ㄸ.
     */
    static final String FINALS = " ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";
    // Each entry joins its first two jamo into the third: compound vowels, then compound finals.
    static final String[] PAIRS = {"ㅗㅏㅘ", "ㅗㅐㅙ", "ㅗㅣㅚ", "ㅜㅓㅝ", "ㅜㅔㅞ", "ㅜㅣㅟ", "ㅡㅣㅢ",
            "ㄱㅅㄳ", "ㄴㅈㄵ", "ㄴㅎㄶ", "ㄹㄱㄺ", "ㄹㅁㄻ", "ㄹㅂㄼ", "ㄹㅅㄽ", "ㄹㅌㄾ", "ㄹㅍㄿ", "ㄹㅎㅀ", "ㅂㅅㅄ"};
    // Shift turns each jamo at an even index into the one after it.
    static final String SHIFTED = "ㄱㄲㄷㄸㅂㅃㅅㅆㅈㅉㅐㅒㅔㅖ";

    /**
     * Read for theme, colours, sound, vibration, suggestions and the last letters layout; in this
     * class it is written only when -101 switches layouts.
     */
    KeyboardPreferences preferences;
    ImeKeyboard koreanKeyboard;
    ImeKeyboard englishKeyboard;
    ImeKeyboard symbolsKeyboard;
    /**
     * The letters layout, Korean or English, that the mode-change key returns to from symbols; it
     * always holds one of the two objects above, so identity comparisons with them work.
     */
    ImeKeyboard lettersKeyboard;
    LatinKeyboardView inputView;
    RecyclerView suggestionStrip;
    SuggestionAdapter suggestionAdapter;
    // Theme and text colour the input view was built with.
    String look;
    /**
     * True for password, email and URI text fields; such fields open on English and have their
     * language switch key hidden.
     */
    boolean englishOnly;
    // The keys typed for the word being composed.
    final StringBuilder composing = new StringBuilder();
    /**
     * The dictionary from R.raw.words, one entry per line in file order, loaded once per service;
     * suggestions follow this order.
     */
    final List<String> words = new ArrayList<String>();

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new KeyboardPreferences(this);
        // If reading fails, the list keeps whatever lines came before the error, possibly none,
        // and the keyboard runs with fewer or no suggestions.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.words), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                words.add(line);
            }
            reader.close();
        } catch (IOException e) {
            Log.d("SoftKeyboard", e.toString());
        }
    }

    @Override
    public View onCreateInputView() {
        koreanKeyboard = new ImeKeyboard(this, R.xml.korean);
        englishKeyboard = new ImeKeyboard(this, R.xml.qwerty);
        symbolsKeyboard = new ImeKeyboard(this, R.xml.symbols);
        // Recorded before building, so onStartInputView can compare it later and rebuild after a
        // setting changed.
        look = currentLook();
        // The key text colour is a styled attribute, so it is chosen by the theme the view is
        // inflated with.
        Context themed = new ContextThemeWrapper(this, "red".equals(preferences.getTextColor()) ? R.style.KeyTextRed : R.style.KeyTextWhite);
        View view = LayoutInflater.from(themed).inflate(R.layout.keyboard_view, null);
        // A custom theme stores a content URI string pointing to an image; otherwise the theme is
        // the name of a drawable resource in this package.
        if (preferences.isCustomTheme()) {
            try {
                view.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(
                        getContentResolver().openInputStream(Uri.parse(preferences.getTheme())))));
            } catch (IOException e) {
                Log.d("SoftKeyboard", e.toString());
            }
        } else {
            // getIdentifier returns 0 for an unknown name, and a resource id of 0 leaves the view
            // with no background.
            view.setBackgroundResource(getResources().getIdentifier(preferences.getTheme(), "drawable", getPackageName()));
        }
        // These fields are reassigned on every rebuild, so later calls always reach the view that
        // was last returned.
        inputView = (LatinKeyboardView) view.findViewById(R.id.keyboard_view);
        inputView.setOnKeyboardActionListener(this);
        suggestionAdapter = new SuggestionAdapter(this);
        suggestionStrip = (RecyclerView) view.findViewById(R.id.suggestion_strip);
        suggestionStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        suggestionStrip.setAdapter(suggestionAdapter);
        return view;
    }

    /**
     * Concatenates the three settings into one string, e.g. theme bg1, not custom, text red gives
     * bg1falsered; changing any one of them changes the string.
     */
    String currentLook() {
        return preferences.getTheme() + preferences.isCustomTheme() + preferences.getTextColor();
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // A theme or colour picked since the view was built needs a new view.
        if (!look.equals(currentLook())) {
            // This must run before the lines below, because the rebuild replaces inputView and
            // suggestionStrip, which they use.
            setInputView(onCreateInputView());
        }
        // A new field starts with no word; stale raw keys would otherwise be composed into it.
        composing.setLength(0);
        // With composing empty this only clears the strip.
        showSuggestions();
        suggestionStrip.setVisibility(preferences.isSuggestionsEnabled() ? View.VISIBLE : View.GONE);
        // Only the class and variation bits are compared, so flags set on the field don't stop a
        // match.
        int variation = info.inputType & InputType.TYPE_MASK_VARIATION;
        englishOnly = (info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_URI);
        // The stored choice is not touched for English-only fields, so the next ordinary field
        // returns to the layout last picked with -101.
        lettersKeyboard = englishOnly || "english".equals(preferences.getLastOpenedKeyboard()) ? englishKeyboard : koreanKeyboard;
        showKeyboard(lettersKeyboard);
    }

    void showKeyboard(ImeKeyboard keyboard) {
        // The Enter key's icon follows the field's action, so it is set again on every show.
        keyboard.updateEnterKeyIcon(getResources(), getCurrentInputEditorInfo().imeOptions);
        if (keyboard != symbolsKeyboard) {
            // Collapsing hides the -101 key, so those fields stay on English.
            keyboard.setSymbolKeysExpanded(!englishOnly);
        }
        inputView.setKeyboard(keyboard);
        // Labels the space bar with the system's current subtype for this input method.
        inputView.setSubtypeOnSpaceKey(((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getCurrentInputMethodSubtype());
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The cursor left the word being composed: keep that word as it stands.
        if (newSelStart != candidatesEnd || newSelEnd != candidatesEnd) {
            // Typing leaves the caret just after the composing region, so only a real move
            // elsewhere or a selection meets this condition; with nothing composed candidatesEnd
            // is -1 and finishComposing does nothing.
            finishComposing();
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                // Shift lasts for one key: the default branch clears it after use.
                inputView.setShifted(!inputView.isShifted());
                break;
            case Keyboard.KEYCODE_DELETE:
                // Removes one raw key, not one character: with keys ㄷㅏㄹㄱ shown as 닭, one delete
                // leaves ㄷㅏㄹ, shown as 달.
                if (composing.length() > 0) {
                    composing.setLength(composing.length() - 1);
                    updateComposing();
                } else {
                    // With no word in progress, the character before the cursor is deleted.
                    ic.deleteSurroundingText(1, 0);
                }
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                finishComposing();
                // Any letters layout goes to symbols, and symbols goes back to the last letters
                // layout.
                showKeyboard(inputView.getKeyboard() == symbolsKeyboard ? lettersKeyboard : symbolsKeyboard);
                break;
            case -101:
                finishComposing();
                // The choice is stored so the next field opens on the same layout.
                lettersKeyboard = lettersKeyboard == koreanKeyboard ? englishKeyboard : koreanKeyboard;
                preferences.setLastOpenedKeyboard(lettersKeyboard == englishKeyboard ? "english" : "korean");
                showKeyboard(lettersKeyboard);
                break;
            case Keyboard.KEYCODE_CANCEL:
                finishComposing();
                requestHideSelf(0);
                break;
            case -100:
                Intent intent = new Intent(this, BottomActivity.class);
                intent.putExtra("val", "settings");
                // A service has no task of its own, so the activity has to start in a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // 10 is the newline character, the code the Enter key sends.
            case 10:
                finishComposing();
                int options = getCurrentInputEditorInfo().imeOptions;
                int action = options & EditorInfo.IME_MASK_ACTION;
                // IME_ACTION_UNSPECIFIED (0) and IME_ACTION_NONE (1) fail the first test, and a
                // field can also ask for a plain newline through IME_FLAG_NO_ENTER_ACTION.
                if (action > EditorInfo.IME_ACTION_NONE && (options & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
                    ic.performEditorAction(action);
                } else {
                    ic.commitText("\n", 1);
                }
                break;
            default:
                // The key code is taken as a single UTF-16 character.
                char c = (char) primaryCode;
                if (inputView.isShifted()) {
                    // An even index shifts to the next character, e.g. ㄱ at 0 gives ㄲ; an odd
                    // index such as ㄲ, and -1 for not found (since -1 % 2 is -1 in Java), both go
                    // to toUpperCase, so a becomes A and a jamo with no pair stays as it is.
                    int i = SHIFTED.indexOf(c);
                    c = i % 2 == 0 ? SHIFTED.charAt(i + 1) : Character.toUpperCase(c);
                    inputView.setShifted(false);
                }
                // Jamo and Latin letters count as letters; digits, punctuation and spaces end the
                // word and are committed as they are.
                if (Character.isLetter(c)) {
                    composing.append(c);
                    updateComposing();
                } else {
                    finishComposing();
                    ic.commitText(String.valueOf(c), 1);
                }
        }
    }

    void updateComposing() {
        // The whole buffer is composed again on every key, with the cursor put after the composing
        // text, which onUpdateSelection relies on.
        getCurrentInputConnection().setComposingText(compose(composing), 1);
        showSuggestions();
    }

    void finishComposing() {
        // Empty composing means nothing to finish, so repeated calls do nothing.
        if (composing.length() > 0) {
            composing.setLength(0);
            // The composed text stays in the editor as it is shown; only the raw key buffer is
            // dropped.
            getCurrentInputConnection().finishComposingText();
            showSuggestions();
        }
    }

    void showSuggestions() {
        // The list is cleared first, so a disabled setting or an empty word leaves the strip
        // blank.
        suggestionAdapter.items.clear();
        // Matching uses the composed text: after ㄷㅏㄹ the prefix is 달, so a word starting with 다 is
        // not offered even though the ㄹ may still move to the next syllable.
        String word = compose(composing);
        if (word.length() > 0 && preferences.isSuggestionsEnabled()) {
            for (String w : words) {
                // Case-insensitive prefix test over the dictionary in order; at most the first ten
                // matches are kept.
                if (w.regionMatches(true, 0, word, 0, word.length()) && suggestionAdapter.items.size() < 10) {
                    suggestionAdapter.items.add(w);
                }
            }
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the suggestion and a space in place of the word being composed.
     */
    void pickSuggestion(String word) {
        // commitText replaces the current composing region, so the partial word is not left
        // behind.
        getCurrentInputConnection().commitText(word + " ", 1);
        composing.setLength(0);
        showSuggestions();
    }

    /**
     * Joins typed jamo into syllables, e.g. ㄷㅏㄹㄱ gives 닭 and ㄷㅏㄹㄱㅏ gives 달가. Other
     * characters pass through.
     */
    static String compose(CharSequence keys) {
        // initial, vowel and fin hold the syllable being built, 0 meaning empty; each branch
        // either extends it or flushes it with appendSyllable and starts the next one.
        StringBuilder out = new StringBuilder();
        char initial = 0, vowel = 0, fin = 0, joined;
        for (int i = 0; i < keys.length(); i++) {
            char c = keys.charAt(i);
            // ㄱ to ㅣ is the compatibility jamo range; anything outside it flushes the syllable and
            // is copied unchanged.
            if (c < 'ㄱ' || c > 'ㅣ') {
                appendSyllable(out, initial, vowel, fin);
                out.append(c);
                initial = vowel = fin = 0;
            } else if (c < 'ㅏ') {
                // A consonant after a final first tries to join it, e.g. ㄹ then ㄱ gives ㄺ.
                if (fin != 0 && (joined = join(fin, c)) != 0) {
                    fin = joined;
                } else if (initial != 0 && vowel != 0 && fin == 0 && FINALS.indexOf(c) > 0) {
                    fin = c;
                } else {
                    appendSyllable(out, initial, vowel, fin);
                    initial = c;
                    vowel = fin = 0;
                }
            } else if (fin != 0) {
                // The final consonant, or the second part of a compound one, starts the next
                // syllable.
                char next = fin;
                fin = 0;
                // A compound final splits: for ㄺ the loop finds ㄹㄱㄺ, keeps ㄹ as the final and
                // moves ㄱ forward; a plain final matches no entry, so fin stays 0 and the whole
                // consonant moves to the new syllable.
                for (String p : PAIRS) {
                    if (p.charAt(2) == next) {
                        fin = p.charAt(0);
                        next = p.charAt(1);
                    }
                }
                appendSyllable(out, initial, vowel, fin);
                initial = next;
                vowel = c;
                fin = 0;
            } else if (vowel != 0 && (joined = join(vowel, c)) != 0) {
                vowel = joined;
            } else if (initial != 0 && vowel == 0) {
                vowel = c;
            } else {
                // Otherwise the vowel cannot join, as in ㄱㅏ then ㅏ: the syllable so far is flushed
                // and the vowel stands alone, giving 가ㅏ.
                appendSyllable(out, initial, vowel, fin);
                initial = 0;
                vowel = c;
            }
        }
        // Flushes the last syllable, which may be incomplete.
        appendSyllable(out, initial, vowel, fin);
        return out.toString();
    }

    static char join(char first, char second) {
        // Order matters: ㅏ then ㅗ matches nothing, and no match returns 0.
        for (String p : PAIRS) {
            if (p.charAt(0) == first && p.charAt(1) == second) {
                return p.charAt(2);
            }
        }
        return 0;
    }

    static void appendSyllable(StringBuilder out, char initial, char vowel, char fin) {
        // Each initial spans 21 vowels of 28 final slots; e.g. 닭 is ㄷ at 3, ㅏ at 0 and ㄺ at 9 in
        // FINALS, so (3*21+0)*28+9 = 1773 and 0xAC00+1773 is 0xB2ED. vowel - 'ㅏ' works because ㅏ
        // to ㅣ run in syllable order.
        if (initial != 0 && vowel != 0) {
            out.append((char) (0xAC00 + (INITIALS.indexOf(initial) * 21 + vowel - 'ㅏ') * 28 + FINALS.indexOf(fin == 0 ? ' ' : fin)));
        } else if (initial != 0) {
            out.append(initial);
        } else if (vowel != 0) {
            out.append(vowel);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Sound and vibration run on press, before onKey handles the key's code.
        if (preferences.isKeySoundEnabled()) {
            String sound = preferences.getSoundName();
            // A null name means the system key click.
            if (sound == null) {
                ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            } else {
                // "wood.mp3" is the raw resource "wood".
                MediaPlayer player = MediaPlayer.create(this, getResources().getIdentifier(sound.replace(".mp3", ""), "raw", getPackageName()));
                // create returns null when the resource can't be loaded, e.g. an unknown name
                // giving id 0; the press is then silent.
                if (player != null) {
                    // Each press gets its own player, released once it finishes playing, so quick
                    // presses can overlap.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    player.start();
                }
            }
        }
        // Vibrates for 20 milliseconds per press.
        if (preferences.isKeyVibrateEnabled()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(20);
        }
    }

    /**
     * The listener interface requires this; releases do nothing here.
     */
    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        // Keys with a text label commit it whole, after the current word ends, so it isn't
        // composed together with that word.
        finishComposing();
        getCurrentInputConnection().commitText(text, 1);
    }

    /**
     * Swipes in any direction are ignored.
     */
    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    static class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder>
    {
        final SoftKeyboard softKeyboard;
        /**
         * Filled by the keyboard's showSuggestions; the adapter only displays it.
         */
        final List<String> items = new ArrayList<String>();

        SuggestionAdapter(SoftKeyboard softKeyboard) {
            this.softKeyboard = softKeyboard;
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // Width follows the word and height fills the strip; the padding is in pixels and the
            // text size in sp.
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            text.setGravity(Gravity.CENTER);
            text.setPadding(30, 0, 30, 0);
            text.setTextSize(18);
            return new SuggestionViewHolder(text);
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder holder, int position) {
            holder.suggestionText.setText(items.get(position));
            // Set again on every bind, so a recycled row never keeps the listener for the word it
            // showed before.
            holder.itemView.setOnClickListener(new SuggestionClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Kept typed, so binding sets the text without a lookup or cast.
         */
        final TextView suggestionText;

        SuggestionViewHolder(TextView suggestionText) {
            super(suggestionText);
            this.suggestionText = suggestionText;
        }
    }
}
