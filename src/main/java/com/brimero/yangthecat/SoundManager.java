/*
 * A lazily created singleton that plays four short sounds through a SoundPool and a purr through a
 * MediaPlayer. init must run before playSound. It loads each clip and records its length in
 * milliseconds, which keeps a slot from restarting until that much time has passed. Playing and
 * pausing are skipped while GameState.soundOn is false, and release frees both players.
 */
package com.brimero.yangthecat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

public class SoundManager {
    private static SoundManager instance;
    private SoundPool soundPool;
    /**
     * Parallel arrays indexed 0..3 by sound slot; any other index passed to playSound throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] streamIds = new int[4];
    private int[] soundIds = new int[4];
    private int[] soundResIds = new int[4];
    public MediaPlayer purrPlayer;
    private int[] durations = new int[4];
    private boolean[] isPlaying = new boolean[4];
    private long[] startTimes = new long[4];
    private Context context;

    private SoundManager() {
    }

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            if (!player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    private void releaseMediaPlayer(MediaPlayer mp) {
        if (mp != null) {
            if (!mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
    }

    /**
     * Creates a throwaway MediaPlayer only to read the clip length in milliseconds, then releases
     * it.
     */
    private long getSoundDuration(int resId) {
        MediaPlayer mp = MediaPlayer.create(context, resId);
        int duration = mp.getDuration();
        releasePlayer(mp);
        return duration;
    }

    public void init(Context ctx) {

        context = ctx;
        soundResIds[0] = R.raw.cat_mewing_1;
        soundResIds[1] = R.raw.cat_mewing_2;
        soundResIds[2] = R.raw.cat_mewing_3;
        soundResIds[3] = R.raw.cat_trill;

        // SoundPool.Builder exists from API 21, and older devices use the constructor on the music
        // stream. Both allow four simultaneous streams, one per slot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }

        for (int i = 0; i < 4; i++) {
            soundIds[i] = -1;
            soundIds[i] = soundPool.load(context, soundResIds[i], 1);
            durations[i] = (int) getSoundDuration(soundResIds[i]);
            SpriteFactory.getInstance().debugLog("mSoundsDuration = " + durations[i]);
        }
        purrPlayer = MediaPlayer.create(context, R.raw.cat_purr);
    }
    /**
     * Slots are stopped and their flags cleared only while soundOn is true; pausePurr applies the
     * same check.
     */
    public void stopAllSounds() {
        for (int i = 0; i < 4; i++) {
            if (GameState.getInstance().soundOn) {
                isPlaying[i] = false;
                if (soundPool != null) {
                    soundPool.stop(streamIds[i]);
                }
                SpriteFactory.getInstance().debugLog("stop all sounds");
            }
        }
        pausePurr();
    }

    public void resumePurr() {
        if (GameState.getInstance().soundOn && purrPlayer != null && !purrPlayer.isPlaying()) {
            purrPlayer.start();
        }
    }

    public void pausePurr() {
        if (GameState.getInstance().soundOn && purrPlayer != null) {
            try
            {
                if (purrPlayer.isPlaying())
                {
                    purrPlayer.pause();
                    // Rewinding after the pause makes the next resumePurr start from the
                    // beginning.
                    purrPlayer.seekTo(0);
                }
            }
            catch (Exception ex)
            {
                SpriteFactory.getInstance().debugLog("Sound | pauseAndResetPurringSound :" + ex);
            }
        }
    }

    public void playSound(int index) {
        // isPlaying blocks a second start of the same slot until updatePlayingStates or
        // stopAllSounds clears it, so repeated calls during a clip are ignored.
        if (GameState.getInstance().soundOn && soundIds[index] != -1 && !isPlaying[index])
        {
            isPlaying[index] = true;
            startTimes[index] = System.currentTimeMillis();
            // Plays at full volume on both channels, priority 0, no loop and normal rate. The
            // returned stream id is what stopAllSounds later stops.
            streamIds[index] = soundPool.play(soundIds[index], 1, 1, 0, 0, 1);
            SpriteFactory.getInstance().debugLog("play sound " + index);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        releaseMediaPlayer(purrPlayer);
        // Nulling purrPlayer makes resumePurr and pausePurr skip it after release.
        purrPlayer = null;
    }


    /**
     * Must be polled, since only this method and stopAllSounds clear isPlaying. For example, a
     * 1200 ms clip started at time t is cleared on the first call after t + 1200.
     */
    public void updatePlayingStates() {
        for (int i = 0; i < 4; i++) {
            if (isPlaying[i] && System.currentTimeMillis() - startTimes[i] > durations[i]) {
                isPlaying[i] = false;
                SpriteFactory.getInstance().debugLog("mSoundIsPlaying false " + i);
            }
        }
    }
}
