/*
 * Builds a keyboard from an XML layout and keeps references to its enter, space, mode-change and
 * -101 keys as they are parsed. During parsing, the mode-change and -101 keys each get a second,
 * detached copy built from the same XML element, which keeps their layout-given width, position
 * and icon. Later calls use these references: updateEnterKeyIcon swaps the enter key's icon or
 * label to match the editor's action, and setSymbolKeysExpanded either restores the two keys from
 * their copies or folds the -101 key's width into the mode-change key.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

class ImeKeyboard
        extends Keyboard
{
    /**
     * Set by createKeyFromXml and null when the layout has no key with that code, which
     * updateEnterKeyIcon checks before touching it.
     */
    private Key enterKey;
    private Key symbolKey;
    private Key modeKey;
    /**
     * Copies kept outside the keyboard's key list, holding the original geometry and icon so they
     * can be restored after a collapse.
     */
    private Key symbolKeyAlt;
    private Key modeKeyAlt;
    private Key spaceKey;

    ImeKeyboard(Context context, int layoutTemplateResId)
    {
        super(context, layoutTemplateResId);
    }

    /**
     * The Send and Go cases clear the icon and show a text label, Search and the default case
     * clear the label and show an icon, and Next sets both an icon and a label.
     */
    void updateEnterKeyIcon(Resources res, int imeOptions)
    {
        if (this.enterKey != null) {
            // Action part of the editor options, plus the "no enter action" flag
            switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                // With IME_FLAG_NO_ENTER_ACTION set, the masked value matches no case and the plain
                // enter icon is used.
                case EditorInfo.IME_ACTION_SEARCH:

                    this.enterKey.icon = res.getDrawable(R.drawable.ic_search1);
                    this.enterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_NEXT:

                    this.enterKey.iconPreview = null;
                    this.enterKey.icon = res.getDrawable(R.drawable.ic_search1);
                    this.enterKey.label = res.getText(R.string.label_next_key);
                    break;
                case EditorInfo.IME_ACTION_SEND:

                    this.enterKey.iconPreview = null;
                    this.enterKey.icon = null;
                    this.enterKey.label = res.getText(R.string.label_send_key);
                    break;
                case EditorInfo.IME_ACTION_GO:

                    this.enterKey.iconPreview = null;
                    this.enterKey.icon = null;
                    this.enterKey.label = res.getText(R.string.label_go_key);
                    break;
                default:

                    this.enterKey.icon = res.getDrawable(R.drawable.ic_enter);
                    this.enterKey.label = null;
                    break;
            }
        }
    }

    void setSymbolKeysExpanded(boolean expand)
    {
        Drawable symbolIconPreview;
        if (expand) {
            if ((this.modeKey != null) && (this.modeKeyAlt != null))
            {
                // Restoring x as well as width puts the mode key back where the layout placed it.
                this.modeKey.width = this.modeKeyAlt.width;
                this.modeKey.x = this.modeKeyAlt.x;
            }
            if ((this.symbolKey == null) || (this.symbolKeyAlt == null)) {
                return;
            }
            this.symbolKey.width = this.symbolKeyAlt.width;
            this.symbolKey.icon = this.symbolKeyAlt.icon;
            symbolIconPreview = this.symbolKeyAlt.iconPreview;
        }
        else
        {
            // The mode key grows to both original widths, e.g. 100 + 50 gives 150, while the -101
            // key drops to zero width with no icon, so its space goes to the mode key; x is left
            // unchanged.
            this.modeKey.width = (this.modeKeyAlt.width + this.symbolKeyAlt.width);
            this.symbolKey.width = 0;
            this.symbolKey.icon = null;
            symbolIconPreview = null;
        }
        this.symbolKey.iconPreview = symbolIconPreview;
    }

    /**
     * Called by the Keyboard constructor once per key element while parsing; returning an ImeKey
     * gives every key the adjusted hit test below.
     */
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser)
    {
        Key key = new ImeKey(res, parent, x, y, parser);
        // 10 is the newline character and 32 the space; if several keys share a code, each field
        // keeps the last one parsed.
        if (key.codes[0] == 10) {
            this.enterKey = key;
        } else if (key.codes[0] == 32) {
            this.spaceKey = key;
        } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
            this.modeKey = key;
            // A second key read from the same parser position gets the same attributes, so it
            // starts identical; it is never returned, so it is never drawn or hit-tested.
            this.modeKeyAlt = new ImeKey(res, parent, x, y, parser);
        } else if (key.codes[0] == -101) {
            this.symbolKey = key;
            this.symbolKeyAlt = new ImeKey(res, parent, x, y, parser);
        }
        return key;
    }


    private static class ImeKey
            extends Keyboard.Key
    {
        ImeKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser)
        {
            super(res, parent, x, y, parser);
        }

        public boolean isInside(int x, int y)
        {
            // For the cancel key the touch y is moved up 10 px before the standard test, which
            // shifts the hit area down: for a key without edge flags spanning y 100 to 160, a
            // touch at 165 tests as 155 and hits, while one at 105 tests as 95 and misses.
            if (this.codes[0] == Keyboard.KEYCODE_CANCEL) {
                y -= 10;
            }
            return super.isInside(x, y);
        }
    }
}
