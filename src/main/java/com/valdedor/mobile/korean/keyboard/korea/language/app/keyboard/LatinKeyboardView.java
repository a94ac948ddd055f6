/*
 * Keyboard view that gives long presses their own output: instead of the usual popup, a long press
 * on a listed letter or code point sends one fixed character code to the attached action listener.
 * Keys not listed fall through to the standard KeyboardView long-press handling.
 * setSubtypeOnSpaceKey redraws every key of the current keyboard, which must be an ImeKeyboard.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

public class LatinKeyboardView extends KeyboardView
{
	
  Paint boldPaint = new Paint();
  
  public LatinKeyboardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
 
// Long pressing a key types the digit or symbol that belongs to it.
protected boolean onLongPress(Keyboard.Key key) {
	boldPaint.setTypeface(Typeface.DEFAULT_BOLD);
	// Checks run in order; the first match sends its code with a null codes array and returns
	// true, telling KeyboardView the press was handled so no popup opens.
	if (key.codes[0] == Keyboard.KEYCODE_CANCEL){
	    // The cancel key sends the custom code -100 rather than a printable character.
	    getOnKeyboardActionListener().onKey(-100, null);
	    return true;
	    }
	    if (key.codes[0] == 48) {
	    // The 0 key (48) sends a plus sign (43), the same output as the j key further down.
	    getOnKeyboardActionListener().onKey(43, null);
	    return true;
	    }
	    // Top row: each test accepts the lowercase code, the uppercase char and one code point
	    // from 1776 to 1785, and sends a digit; q gives 1, w gives 2 and so on to o giving 9 and p
	    // giving 0, while code point 1776+n sends the digit n, e.g. 1777 sends 49.
	    if (key.codes[0] == 113 || key.codes[0] =='Q'|| key.codes[0] == 1777) {
	    getOnKeyboardActionListener().onKey(49, null);
	    return true;
	    }
	    if (key.codes[0] == 119 || key.codes[0] =='W'|| key.codes[0] == 1778) {
	    getOnKeyboardActionListener().onKey(50, null);
	    return true;
	    }
	    if (key.codes[0] == 101 || key.codes[0] =='E'|| key.codes[0] == 1779) {
	    getOnKeyboardActionListener().onKey(51, null);
	    return true;
	    }
	    if (key.codes[0] == 114 || key.codes[0] =='R'|| key.codes[0] == 1780) {
	    getOnKeyboardActionListener().onKey(52, null);
	    return true;
	    }
	    if (key.codes[0] == 116 || key.codes[0] =='T'|| key.codes[0] == 1781) {
	    getOnKeyboardActionListener().onKey(53, null);
	    return true;
	    }
	    if (key.codes[0] == 121 || key.codes[0] =='Y'|| key.codes[0] == 1782) {
	    getOnKeyboardActionListener().onKey(54, null);
	    return true;
	    }
	    if (key.codes[0] == 117 || key.codes[0] =='U'|| key.codes[0] == 1783) {
	    getOnKeyboardActionListener().onKey(55, null);
	    return true;        
	    }
	    if (key.codes[0] == 105 || key.codes[0] =='I'|| key.codes[0] == 1784) {
	    getOnKeyboardActionListener().onKey(56, null);
	    return true;        
	    }
	    if (key.codes[0] == 111 || key.codes[0] =='O'|| key.codes[0] == 1785) {
	    getOnKeyboardActionListener().onKey(57, null);
	    return true;        
	    }
	    if (key.codes[0] == 112 || key.codes[0] =='P'|| key.codes[0] == 1776) {
	    getOnKeyboardActionListener().onKey(48, null);
	    return true;        
	    }
	    // Middle row sends symbols: a @, s #, d $, f %, g &, h -, j +, k (, l ); unlike the top
	    // row, no extra code point is accepted.
	    if (key.codes[0] == 97 || key.codes[0] =='A') {
	    getOnKeyboardActionListener().onKey(64, null);
	    return true;        
	    }        
	    if (key.codes[0] == 115 || key.codes[0] =='S') {
	    getOnKeyboardActionListener().onKey(35, null);
	    return true;        
	    }              
	    if (key.codes[0] == 100 || key.codes[0] =='D') {
	    getOnKeyboardActionListener().onKey(36, null);
	    return true;        
	    }                            
	    if (key.codes[0] == 102 || key.codes[0] =='F') {
	    getOnKeyboardActionListener().onKey(37, null);
	    return true;        
	    }                                              
	    if (key.codes[0] == 103 || key.codes[0] =='G') {
	    getOnKeyboardActionListener().onKey(38, null);
	    return true;        
	    }
	    if (key.codes[0] == 104 || key.codes[0] =='H') {
	    getOnKeyboardActionListener().onKey(45, null);
	    return true;        
	    }                                              
	    if (key.codes[0] == 106 || key.codes[0] =='J') {
	    getOnKeyboardActionListener().onKey(43, null);
	    return true;        
	    }                                              
	    if (key.codes[0] == 107 || key.codes[0] =='K') {
	    getOnKeyboardActionListener().onKey(40, null);
	    return true;        
	    }                                              
	    if (key.codes[0] == 108 || key.codes[0] =='L') {
	    getOnKeyboardActionListener().onKey(41, null);
	    return true;        
	    }                                                              
	    // Bottom row: z sends *, x a double quote, c a single quote, v a colon, b a semicolon, n !
	    // and m ?.
	    if (key.codes[0] == 122 || key.codes[0] =='Z') {
	    getOnKeyboardActionListener().onKey(42, null);
	    return true;        
	    }                                                              
	    if (key.codes[0] == 120 || key.codes[0] =='X') {
	    getOnKeyboardActionListener().onKey(34, null);
	    return true;        
	    }                                              
	    if (key.codes[0] == 99 || key.codes[0] =='C') {
	    getOnKeyboardActionListener().onKey(39, null);
	    return true;        
	    }                            
	    // These tests use char literals instead of numbers, but compare the same way because a
	    // char widens to its int code.
	    if (key.codes[0] == 'v' || key.codes[0] =='V') {
	    getOnKeyboardActionListener().onKey(58, null);
	    return true;        
	    }                                                                     
	    if (key.codes[0] == 'b' || key.codes[0] =='B') {
	    getOnKeyboardActionListener().onKey(59, null);
	    return true;        
	    }                                              
	    if (key.codes[0] == 'n' || key.codes[0] =='N') {
	    getOnKeyboardActionListener().onKey(33, null);
	    return true;
	    }                                              
	    if (key.codes[0] == 'm' || key.codes[0] =='M') {
	    getOnKeyboardActionListener().onKey(63, null);
	    return true;        
	    }
        // The remaining keys match a single code point with no case variant: 1575 sends 1570, and
        // ten more keys send codes 1632 to 1641, e.g. 1590 sends 1633 and 1581 sends 1632.
        if (key.codes[0] == 1575) {
            getOnKeyboardActionListener().onKey(1570, null);
            return true;
        }
        if (key.codes[0] == 1590) {
            getOnKeyboardActionListener().onKey(1633, null);
            return true;
        }
        if (key.codes[0] == 1589) {
            getOnKeyboardActionListener().onKey(1634, null);
            return true;
        }
        if (key.codes[0] == 1579) {
            getOnKeyboardActionListener().onKey(1635, null);
            return true;
        }
        if (key.codes[0] == 1602) {
            getOnKeyboardActionListener().onKey(1636, null);
            return true;
        }
        if (key.codes[0] == 1601) {
            getOnKeyboardActionListener().onKey(1637, null);
            return true;
        }
        if (key.codes[0] == 1594) {
            getOnKeyboardActionListener().onKey(1638, null);
            return true;
        }
        if (key.codes[0] == 1593) {
            getOnKeyboardActionListener().onKey(1639, null);
            return true;
        }
        if (key.codes[0] == 1607) {
            getOnKeyboardActionListener().onKey(1640, null);
            return true;
        }
        if (key.codes[0] == 1582) {
            getOnKeyboardActionListener().onKey(1641, null);
            return true;
        }
        if (key.codes[0] == 1581) {
            getOnKeyboardActionListener().onKey(1632, null);
            return true;
        }
	    
	    // Any other key gets the platform behaviour, which opens the key's popup keyboard if it
	    // has one and otherwise returns false.
	    return super.onLongPress(key);
}
  void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
    // The cast throws ClassCastException if the current keyboard is not an ImeKeyboard;
    // invalidateAllKeys then marks every key for redrawing.
    ImeKeyboard keyboard = (ImeKeyboard)getKeyboard();
    invalidateAllKeys();
  }
}
