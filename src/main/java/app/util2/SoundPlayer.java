/*
 * Keeps one process-wide SoundPool with a fixed list of sound effects, addressed by their position
 * in that list. loadSounds must run first: it creates the pool and queues the loads, and
 * getInstance returns null before that.
 */
package app.util2;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放声音类
 */
public class SoundPlayer {
    private static SoundPool soundPool;
    private static SoundPlayer instance;
    private static List<Integer> soundIds;

    private SoundPlayer() {
        soundPool = new SoundPool.Builder().build();
        //初始化音频播放器
    }

    /**
     * 加载音频
     */
    public static void loadSounds(Context context) {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        // Sounds load only once per process, so later calls with another context change nothing.
        // The order here defines the indexes 0 to 10 that playSound accepts.
        if (soundIds == null) {
            soundIds = new ArrayList<>();
            soundIds.add(soundPool.load(context, 2131755032, 1));
            soundIds.add(soundPool.load(context, 2131755022, 1));
            soundIds.add(soundPool.load(context, 2131755024, 1));
            soundIds.add(soundPool.load(context, 2131755025, 1));
            soundIds.add(soundPool.load(context, 2131755026, 1));
            soundIds.add(soundPool.load(context, 2131755027, 1));
            soundIds.add(soundPool.load(context, 2131755028, 1));
            soundIds.add(soundPool.load(context, 2131755029, 1));
            soundIds.add(soundPool.load(context, 2131755030, 1));
            soundIds.add(soundPool.load(context, 2131755031, 1));
            soundIds.add(soundPool.load(context, 2131755023, 1));
        }
    }

    public static SoundPlayer getInstance() {
        return instance;
    }

    /**
     * Returns the stream id that stopSound needs; SoundPool.load is asynchronous, so playing right
     * after loadSounds may return 0 and give no sound.
     */
    public int playSound(int index) {
        int soundId = soundIds.get(index);
        return soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    public int playSoundLoop(int index) {
        int soundId = soundIds.get(index);
        // A loop count of -1 repeats until stopSound is called with the returned stream id.
        return soundPool.play(soundId, 1f, 1f, 0, -1, 1.0f);
    }

    public void stopSound(int streamID) {
        soundPool.stop(streamID);
    }
}
