/*
 * Robolectric tests that start MakeitreadyActivity and call its view's touch and renderer
 * callbacks directly. They read private fields of the view, Soitin and the SoundPool shadow
 * through reflection. kaynnista must run first in each test, because kosketa dispatches through
 * the controller it stores. The tests check the saved count across a pause, frame counting while
 * paused, music and sound volume, the back key, and Soitin's handling of missing assets.
 */
package fi.solrarix.makeitready;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;

/** The start: launches MakeitreadyActivity under Robolectric and runs the app's jobs. */
@RunWith(RobolectricTestRunner.class)
public class MakeitreadyActivityTest {
    ActivityController<MakeitreadyActivity> aktiviteetti;

    GLSurfaceView.Renderer kaynnista() {
        // With default media info for every source, the shadow player can prepare any track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        aktiviteetti = Robolectric.buildActivity(MakeitreadyActivity.class).setup();
        // The renderer class is private to the view, so the instance is taken from GLSurfaceView's
        // field and its callbacks are called by hand.
        GLSurfaceView.Renderer renderer = getField(aktiviteetti.get().mView, "mRenderer");
        // A 480 by 800 surface runs MakeitreadyLib.init. The renderer ignores the GL argument, so
        // null is enough.
        renderer.onSurfaceChanged(null, 480, 800);
        return renderer;
    }

    void kosketa(int action, int sormia) { // fingers 0 and 3, or 0 alone
        // Both arrays always hold two pointers, and sormia says how many the event uses. The
        // second pointer gets id 3 so that ids differ from indices.
        PointerProperties[] sormet = {new PointerProperties(), new PointerProperties()};
        PointerCoords[] paikat = {new PointerCoords(), new PointerCoords()};
        sormet[1].id = 3;
        aktiviteetti.get().mView.dispatchTouchEvent(obtain(0, 0, action, sormia, sormet, paikat, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void startHandsTheSavedStatisticsToTheGameAndPauseSavesThem() {
        SharedPreferences tiedot = RuntimeEnvironment.getApplication().getSharedPreferences("MakeitreadyActivity", 0);
        tiedot.edit().putString("tiedot", "7").commit();
        kaynnista();
        kosketa(ACTION_DOWN, 1);
        aktiviteetti.pause();
        // One finger press raises the stored "7" to "8" when the activity pauses.
        assertEquals("8", tiedot.getString("tiedot", null));
        tiedot.edit().clear().commit();
        kaynnista();
        assertEquals("0", MakeitreadyLib.kerrotallennettava());
    }

    @Test
    public void framesAndMusicRunUntilPause() {
        GLSurfaceView.Renderer renderer = kaynnista();
        MediaPlayer musiikki = getStaticField(Soitin.class, "musicPlayer");
        assertTrue(musiikki.isPlaying() && musiikki.isLooping());
        // kysy counts frames. Three onDrawFrame calls add only 2, so the frame drawn while paused
        // is not counted.
        int ruudut = MakeitreadyLib.kysy();
        renderer.onDrawFrame(null);
        aktiviteetti.pause();
        renderer.onDrawFrame(null);
        aktiviteetti.resume();
        renderer.onDrawFrame(null);
        assertEquals(ruudut + 2, MakeitreadyLib.kysy());
        // A second Soitin.onResume without a pause in between leaves no music player.
        Soitin.onResume();
        assertNull(getStaticField(Soitin.class, "musicPlayer"));
    }

    @Test
    public void twoFingersPlayTheSoundAtTheMusicVolumeAndBackClosesOnlyAfterTheGame() {
        kaynnista();
        aktiviteetti.get().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int kosketukset = Integer.parseInt(MakeitreadyLib.kerrotallennettava());
        kosketa(ACTION_DOWN, 1);
        // The index bits say pointer 1 went down, so the view reports the pointer with id 3.
        kosketa(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 2);
        kosketa(ACTION_MOVE, 2);
        kosketa(ACTION_POINTER_UP, 2);
        kosketa(ACTION_UP, 1);
        // Only the two press events add to the count. The move and the lifts add nothing.
        assertEquals(String.valueOf(kosketukset + 2), MakeitreadyLib.kerrotallennettava());
        Map<Integer, Integer> aanet = getStaticField(Soitin.class, "soundPoolMap");
        // Both channels play at 5/15, the stream volume set above taken over 15, with priority 1,
        // no loop and rate 1.
        Playback aani = new Playback(aanet.get(1), 5f / 15, 5f / 15, 1, 0, 1f);
        assertEquals(List.of(aani, aani), getField(shadowOf((SoundPool) getStaticField(Soitin.class, "soundPool")), "playedSounds"));

        for (boolean suljettu : new boolean[] {false, true}) {
            // The first back press leaves the activity open and the second one finishes it.
            aktiviteetti.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            aktiviteetti.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(suljettu, aktiviteetti.get().isFinishing());
        }
    }

    @Test
    public void soitinSkipsMissingAssetsAndRestartsTheLastTrackAfterItsOwnPause() {
        kaynnista();
        // A sound or track from an asset that does not exist must not throw.
        Soitin.loadOneSound(2, "puuttuu");
        Soitin.playMusic("puuttuu");
        Soitin.onPause();
        Soitin.onResume();
        // After Soitin's own pause and resume, the music player is playing again.
        assertTrue(((MediaPlayer) getStaticField(Soitin.class, "musicPlayer")).isPlaying());
    }
}
