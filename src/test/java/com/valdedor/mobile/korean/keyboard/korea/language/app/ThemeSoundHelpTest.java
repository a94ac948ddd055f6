/*
 * Robolectric tests for the theme, sound, help and privacy screens, each opened through open,
 * which idles the main looper after setup. The sound tests tap rows with raw touch events because
 * the spot the touch lands on decides between choosing a sound and previewing it. recordPlayers is
 * shared with the keyboard test to observe every MediaPlayer created.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeSoundHelpTest {
    KeyboardPreferences prefs = new KeyboardPreferences(RuntimeEnvironment.getApplication());

    <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "h2500dp")
    public void themeListShowsFifteenPreviewsAndTapStoresThatTheme() throws Exception {
        RecyclerView list = open(Keyboard_ThemeActivity.class).findViewById(R.id.themeRecycer);
        assertEquals(15, list.getChildCount());
        ImageView first = list.getChildAt(0).findViewById(R.id.themeImage);
        // The preview image arrives asynchronously. This waits up to 100 × 20 ms, idling the main
        // looper each time so a posted result can land.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());
        for (int i = 0; i < 15; i++) {
            // Each tap starts from a custom theme and the colour none, so the tap itself must
            // overwrite both.
            prefs.setCustomTheme(true);
            prefs.setTextColor("none");
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.themeImage).performClick();
            assertEquals("ic_" + (i + 1), prefs.getTheme());
            // Position 6, the seventh theme ic_7, is the only one expected with red text.
            assertEquals(i == 6 ? "red" : "white", prefs.getTextColor());
            assertFalse(prefs.isCustomTheme());
        }
    }

    void tap(View row, float x) {
        // Down at time 0 and up at time 50 on the same spot, y 5, with no meta state, so x alone
        // picks the part of the row.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void soundRowTapStoresItsSoundAndCloses() {
        Activity screen = open(Keyboard_SoundSettingsActivity.class);
        // x 10 lies near the left edge, away from the play icon at the right, so this counts as
        // choosing the sound.
        tap(screen.findViewById(R.id.text_wood), 10);
        assertEquals("wood.mp3", prefs.getSoundName());
        assertTrue(screen.isFinishing());
    }

    /** Lets every sound play under Robolectric and lists the players created. */
    public static List<MediaPlayer> recordPlayers() {
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            // Any data source gets default media info, so ShadowMediaPlayer treats every sound as
            // playable instead of failing it as unknown.
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            // Runs once per player created and keeps creation order, so index i is the i-th
            // player.
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        return players;
    }

    @Test
    public void releaseOnPlayIconPlaysThatRowsSoundOnly() {
        List<MediaPlayer> players = recordPlayers();
        Activity screen = open(Keyboard_SoundSettingsActivity.class);
        int[] rows = {R.id.text_android, R.id.text_hard, R.id.text_iphone, R.id.text_samsung,
                R.id.text_typewriter, R.id.text_water, R.id.text_wood};
        int[] sounds = {R.raw.android, R.raw.hard, R.raw.iphone, R.raw.samsung,
                R.raw.typewriter, R.raw.water, R.raw.wood};
        for (int i = 0; i < rows.length; i++) {
            View row = screen.findViewById(rows[i]);
            // Two pixels inside the right edge lands on the play icon. Each tap is expected to
            // create exactly one new player, playing that row's raw resource.
            tap(row, row.getRight() - 2);
            assertEquals(i + 1, players.size());
            assertEquals(sounds[i], shadowOf(players.get(i)).getSourceResId());
            assertTrue(players.get(i).isPlaying());
        }
        // Previewing never stores a sound or closes the screen.
        assertNull(prefs.getSoundName());
        assertFalse(screen.isFinishing());
        // Once a preview has played, its player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (MediaPlayer player : players) {
            // END is the MediaPlayer state reached only through release().
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void helpShowsBannerAndUpCloses() {
        Activity help = open(Keyboard_HelpActivity.class);
        assertTrue(help.findViewById(R.id.ad_banner) instanceof AdView);
        // Simulates the action bar's up button, which is expected to finish the screen.
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }

    @Test
    public void privacyShowsAssetPageAndUpCloses() throws Exception {
        Activity privacy = open(WebViewClass.class);
        // The WebView is expected as the content view's only child.
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // Checks that the asset the page points at exists and is not empty.
        assertTrue(privacy.getAssets().open("privacy.html").available() > 0);
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }
}
