/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

class KeyboardPlaceholder {
}
