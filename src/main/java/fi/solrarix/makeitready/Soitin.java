/*
 * Plays short effects through a shared SoundPool and one looping background track through a
 * MediaPlayer, both read from .mp3 files in the activity's assets. All state is static, so every
 * instance shares it. init must run before loadOneSound or playSFX because it creates the pool and
 * the id map. latestMusic keeps the last track started so that onResume can restart it after
 * onPause has released the player.
 */
package fi.solrarix.makeitready;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class Soitin {
    private static final String prefix = "";
    private static SoundPool soundPool;
    private static HashMap<Integer, Integer> soundPoolMap;
    private static MediaPlayer musicPlayer;
    private static String latestMusic="";

    public static void loadOneSound(int resourceId, String resourceName) {
        try {
                AssetFileDescriptor afd = MakeitreadyActivity.aktiviteetti.getAssets().openFd(resourceName + ".mp3");
                // Maps the caller's id to the sample id that load returns. Loading again with the
                // same id replaces the earlier mapping.
                soundPoolMap.put(resourceId, soundPool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1));
                afd.close();
        } catch (IOException e) {
                e.printStackTrace();
        }
    }

    public static void init() {
	    // Frees the samples of any earlier pool, because the new map no longer holds their ids.
	    if (soundPool != null) soundPool.release();
	    soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
	    soundPoolMap = new HashMap<Integer, Integer>();
    }

    public static void playSFX(int soundId) {
	    AudioManager mgr = (AudioManager)MakeitreadyActivity.aktiviteetti.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    // Matches effects to the music stream's level. For example, level 6 of a 15 maximum gives
	    // a volume of 0.4 on both channels.
	    float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundPoolMap.get(soundId), volume, volume, 1, 0, 1f);
    }

    public static void playMusic(String soundId) {
    	 try {
    	 		stopMusicInternal();
 	            musicPlayer=new MediaPlayer();
 	            AssetFileDescriptor afd = MakeitreadyActivity.aktiviteetti.getAssets().openFd(soundId + ".mp3");
 	            musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
 	            afd.close();
 	            musicPlayer.prepare();
 	            musicPlayer.setLooping(true);
 	            musicPlayer.start();
 	            latestMusic = soundId;
 	        } catch (IOException e) {
 	            e.printStackTrace();
 	        }
    }

    private static void stopMusicInternal() {
	    if (musicPlayer != null) {
		        musicPlayer.release();
	    }
	    musicPlayer=null;
    }

    public static void stopMusic() {
	    stopMusicInternal();
	    latestMusic="";
    }

    public static void onPause() {
	    stopMusicInternal();
    }

    public static void onResume() {
	    if (latestMusic!="") playMusic(latestMusic);
    }

}
