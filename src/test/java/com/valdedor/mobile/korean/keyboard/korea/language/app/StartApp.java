/*
 * Runs as a JUnit test only so that Robolectric provides the Android runtime. Nothing is asserted,
 * and all output goes to standard out. It first walks the launched screen's view tree with print.
 * It then starts the SoftKeyboard service against a text field in a bare host activity and walks
 * its input view with printKeys, which prints one line per key row.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard.SoftKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): does the host's part only. It launches First_screen as the home
 * screen does and prints the screen shown, then brings up the keyboard as the system does and
 * prints its keys.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.valdedor.mobile.korean.keyboard.korea.language.app", First_screen.class.getName());
        Activity screen = Robolectric.buildActivity(First_screen.class, launch).setup().get();
        // Runs work posted during setup, so the printed tree is the one the screen settles on.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Screen shown: " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        host.setContentView(field);
        EditorInfo editorInfo = new EditorInfo();
        SoftKeyboard ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        View inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(editorInfo, false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Keyboard shown on a text field");
        printKeys(inputView);
    }

    static void print(View view, String indent) {
        // View.NO_ID is -1, so views without an id are not looked up by resource name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    static void printKeys(View view) {
        if (view instanceof KeyboardView) {
            StringBuilder row = new StringBuilder();
            // -1 marks that no key has been seen yet, so the first key does not flush an empty
            // row.
            int y = -1;
            for (Keyboard.Key key : ((KeyboardView) view).getKeyboard().getKeys()) {
                // Keys come in row order, so a change of y ends a row. For example, keys at y 0, 0
                // and 80 print two keys on the first line, and the third starts a new line.
                if (key.y != y && y != -1) {
                    System.out.println(row);
                    row.setLength(0);
                }
                y = key.y;
                // A key with no label prints icon if it has an icon, else nothing, followed by its
                // first code.
                row.append('[').append(key.label != null ? key.label : key.icon != null ? "icon" : "")
                        .append(' ').append(key.codes[0]).append("] ");
            }
            // Flushes the last row, which no later change of y would print.
            System.out.println(row);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches down the tree, so a KeyboardView inside a wrapper layout is still
                // found.
                printKeys(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
