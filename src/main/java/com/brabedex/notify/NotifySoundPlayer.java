/*
 * Eager singleton for notification sounds. Building it reads WeMediaApplication.appContext, gets
 * the vibrator service, sets the music stream volume to half and loads the bundled
 * sound/notify.mp3 asset into a MediaPlayer. playDefault does not use that player; it plays the
 * system default notification ringtone found through getRingtone.
 */
package com.brabedex.notify;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.brabedex.xingfan.star.WeMediaApplication;

import java.io.IOException;

/**
 * 提醒声音播放器
 */
public class NotifySoundPlayer {

    /**
     * The instance is built when the class loads, so appContext must already be set the first time
     * NotifySoundPlayer is referenced, or the field initializers throw NullPointerException.
     */
    private static NotifySoundPlayer instance = new NotifySoundPlayer();

    private Context context = WeMediaApplication.appContext;
    private Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    private MediaPlayer mediaPlayer;
    private AssetFileDescriptor soundFd;
    long[] vibratePattern = new long[]{100, 400};

    /**
     * private constructor
     */
    private NotifySoundPlayer() {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Integer division sets the music stream to half its maximum, for example a maximum of 15
        // gives 7; the flag 0 asks for no volume UI to appear.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);

        mediaPlayer = new MediaPlayer();
        try {
            soundFd = context.getAssets().openFd("sound/notify.mp3");
            mediaPlayer.setDataSource(soundFd.getFileDescriptor(), soundFd.getStartOffset(),
                    soundFd.getLength());
            // The descriptor is closed right after setDataSource has taken its offset and length,
            // so the player keeps the asset while the descriptor is released.
            soundFd.close();
        } catch (IOException e) {
            // If the asset cannot be opened, the error is only printed and the player stays
            // without a data source.
            e.printStackTrace();
        }
    }

    public static NotifySoundPlayer getInstance() {
        return instance;
    }

    public Ringtone getRingtone(int type) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getActualDefaultRingtoneUri(context, type));
        return ringtone;
    }

    /**
     * use system default
     */
    public void playDefault() {
        // Looks up the default ringtone URI for notifications and plays that ringtone, not the
        // asset loaded in the constructor.
        Ringtone ringtone = getRingtone(RingtoneManager.TYPE_NOTIFICATION);
        ringtone.play();
    }

}
