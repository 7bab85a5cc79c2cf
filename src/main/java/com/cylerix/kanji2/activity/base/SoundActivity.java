package com.cylerix.kanji2.activity.base;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * A screen that plays short sounds from the assets, one at a time.
 */
public class SoundActivity extends AbsActivity {
    private MediaPlayer player;

    /**
     * Plays assets/name, replacing the sound playing before; a sound that can't play is skipped.
     */
    public void playAssetSound(String name, boolean loop) {
        release();
        try {
            AssetFileDescriptor fd = getAssets().openFd(name);
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setLooping(loop);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == player) release();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
        }
    }

    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                // DO NOTHING
            }
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
