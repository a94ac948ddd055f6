/*
 * Robolectric tests of the SoftKeyboard input method. Each test builds a fresh service, attaches
 * it to a new EditText through start, then drives it with onKey codes and reads the field's text
 * or the service's package-visible fields. Characters are sent as their own code points, so Hangul
 * is typed one jamo at a time. KeyboardPreferences set before start, or between presses, decide
 * the layout, theme and feedback expected.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;
import com.valdedor.mobile.korean.keyboard.korea.language.app.ThemeSoundHelpTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
    SoftKeyboard ime;
    EditText field;
    KeyboardPreferences prefs;

    @Before
    public void setUp() {
        prefs = new KeyboardPreferences(RuntimeEnvironment.getApplication());
        // create runs only onCreate, so no field is attached until start.
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
    }

    // Brings the keyboard up on a new field the way the system does; like the system, it creates
    // the input view only once per service.
    View start(int inputType, int imeOptions) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        activity.setContentView(field);
        EditorInfo ei = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(ei);
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, ei);
        // Only the first start on a service gets the new view back, and later calls return null. A
        // test that needs the root must read it from the first call or from the parent of
        // inputView.
        View view = ime.inputView == null ? ime.onCreateInputView() : null;
        ime.onStartInputView(ei, false);
        return view;
    }

    void keys(int... codes) {
        for (int code : codes) {
            // Passes the code itself as the only entry of the codes array, as a key with a single
            // code would.
            ime.onKey(code, new int[]{code});
        }
    }

    void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            // A char widens to its code point, so ㅎ is sent as the code of that jamo.
            keys(text.charAt(i));
        }
    }

    String text() {
        return field.getText().toString();
    }

    @Test
    public void typesKoreanAndEnglish() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        type("ㅎㅏㄴㄱㅡㄹ");
        assertEquals("한글", text());
        // Space comes first, then -101 switches to English, and shift capitalises only the next
        // letter, so hello becomes Hello.
        keys(' ', -101, Keyboard.KEYCODE_SHIFT);
        type("hello");
        assertEquals("한글 Hello", text());
    }

    @Test
    public void composesSyllables() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        // ㄹ and then ㄱ combine into the compound final ㄺ.
        type("ㄷㅏㄹㄱ");
        assertEquals("닭", text());
        // The second part of the compound final starts the next syllable.
        type("ㅏ");
        assertEquals("달가", text());
        // Two deletes leave 달 rather than an empty field, so at least one of them removes less
        // than a whole syllable.
        keys(Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
        assertEquals("달", text());
        // Shift doubles ㄱ; ㅗ ㅏ join into ㅘ.
        keys(' ', Keyboard.KEYCODE_SHIFT);
        type("ㄱㅗㅏㄱ");
        assertEquals("달 꽉", text());
    }

    @Test
    public void switchesKeyboardsAndRemembersTheLanguage() {
        start(InputType.TYPE_CLASS_TEXT, 0);
        assertSame(ime.koreanKeyboard, ime.inputView.getKeyboard());
        // Mode change moves to symbols. Pressing it again returns to Korean, and -101 then moves
        // to English, which is stored.
        keys(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(ime.symbolsKeyboard, ime.inputView.getKeyboard());
        keys(Keyboard.KEYCODE_MODE_CHANGE, -101);
        assertSame(ime.englishKeyboard, ime.inputView.getKeyboard());
        assertEquals("english", prefs.getLastOpenedKeyboard());

        // A new service reads the stored language, so it opens on English without a key press.
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        start(InputType.TYPE_CLASS_TEXT, 0);
        assertSame(ime.englishKeyboard, ime.inputView.getKeyboard());

        // Password fields get English only, with the -101 key collapsed.
        prefs.setLastOpenedKeyboard("korean");
        // The password variation overrides the stored Korean choice.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 0);
        assertSame(ime.englishKeyboard, ime.inputView.getKeyboard());
        for (Keyboard.Key key : ime.englishKeyboard.getKeys()) {
            if (key.codes[0] == -101) {
                // Width 0 hides the switch key without removing it from the key list.
                assertEquals(0, key.width);
            }
        }
    }

    @Test
    public void enterPerformsTheFieldsActionElseTypesANewLine() {
        final int[] action = {0};
        // Search action with no multi-line flag, so enter should reach the listener as an editor
        // action and add no text.
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                action[0] = actionId;
                return true;
            }
        });
        keys('\n');
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
        assertEquals("", text());

        // Multi-line flag and no action, so enter is expected to type the newline character.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0);
        type("ab\n");
        assertEquals("ab\n", text());
    }

    @Test
    public void suggestionTapReplacesTheWord() {
        prefs.setLastOpenedKeyboard("english");
        View view = start(InputType.TYPE_CLASS_TEXT, 0);
        type("hel");
        // The strip is read only after a measure at 1080 wide with free height and a layout, as a
        // device would do before showing it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        TextView first = (TextView) ime.suggestionStrip.getChildAt(0);
        assertEquals("hello", first.getText().toString());
        first.performClick();
        // Tapping the suggestion replaces the typed hel with the whole word and adds a space.
        assertEquals("hello ", text());

        prefs.setSuggestionsEnabled(false);
        start(InputType.TYPE_CLASS_TEXT, 0);
        assertEquals(View.GONE, ime.suggestionStrip.getVisibility());
    }

    @Test
    public void showsThePickedThemeAndTextColour() {
        prefs.setTheme("ic_7");
        prefs.setTextColor("red");
        View view = start(InputType.TYPE_CLASS_TEXT, 0);
        // The first start returns the root view, whose background is expected to come from the
        // drawable named by the theme.
        assertEquals(R.drawable.ic_7, shadowOf(view.getBackground()).getCreatedFromResId());
        // mKeyTextColor is a private KeyboardView field with no getter, so it is read by
        // reflection.
        assertEquals(Color.RED, (int) ReflectionHelpers.getField(ime.inputView, "mKeyTextColor"));

        // Picked while the keyboard is running: the next start builds the view again.
        prefs.setTheme("ic_3");
        prefs.setTextColor("white");
        start(InputType.TYPE_CLASS_TEXT, 0);
        // This start returns null, so the root is reached as the parent of the input view.
        View root = (View) ime.inputView.getParent();
        assertEquals(R.drawable.ic_3, shadowOf(root.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, (int) ReflectionHelpers.getField(ime.inputView, "mKeyTextColor"));
    }

    @Test
    public void longPressOfNTypesOnlyTheExclamationMark() {
        prefs.setLastOpenedKeyboard("english");
        start(InputType.TYPE_CLASS_TEXT, 0);
        for (Keyboard.Key key : ime.inputView.getKeyboard().getKeys()) {
            if (key.codes[0] == 'n') {
                // True consumes the press, so releasing the key types no 'n'.
                assertTrue(ime.inputView.onLongPress(key));
            }
        }
        assertEquals("!", text());
    }

    @Test
    public void keyPressPlaysChosenSoundAndVibratesWhileEnabled() {
        List<MediaPlayer> players = ThemeSoundHelpTest.recordPlayers();
        Vibrator vibrator = (Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE);
        start(InputType.TYPE_CLASS_TEXT, 0);
        prefs.setSoundName("wood.mp3");
        prefs.setKeySoundEnabled(false);
        prefs.setKeyVibrateEnabled(false);
        // The preferences change after start, so onPress is expected to read them at press time.
        ime.onPress('q');
        // With sound off, no player is created at all, rather than one being left silent.
        assertTrue(players.isEmpty());
        assertFalse(shadowOf(vibrator).isVibrating());

        prefs.setKeySoundEnabled(true);
        prefs.setKeyVibrateEnabled(true);
        ime.onPress('q');
        assertEquals(R.raw.wood, shadowOf(players.get(0)).getSourceResId());
        assertTrue(players.get(0).isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
