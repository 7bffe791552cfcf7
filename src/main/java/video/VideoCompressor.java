package video;

import android.content.Context;

import com.evmedor.video.widget.VideoTrimmerView;

import java.io.File;

import app.bus.AppDataManager;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

/**
 * Readies a picked video for upload on a worker thread: its audio and video tracks are copied into
 * a fresh MP4 in the cache (the tracks keep their encoding). The result goes out on the bus as
 * "rxbus_compress_success" with the new path, or "rxbus_compress_failure" with the original one.
 */
public class VideoCompressor {

    public static void compress(Context context, String path) {
        File output = new File(context.getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                boolean done = VideoTrimmerView.cut(path, output, 0, Long.MAX_VALUE);
                ThreadManager.getInstance().postToMain(() -> {
                    if (done) {
                        AppDataManager.getInstance().post("rxbus_compress_success", output.getAbsolutePath());
                    } else {
                        AppDataManager.getInstance().post("rxbus_compress_failure", path);
                    }
                });
            }
        });
    }
}
