// Stand-in for the AiSound voice-effect library: renders effect 0..10 (original, loli, uncle,
// thriller, funny, ethereal, chorus, vibrato, valley, minion, slow) of an audio file to mp3 with
// Debian's ffmpeg (a process, on a worker thread). playSoundAsync renders to the cache dir and
// then plays the result with MediaPlayer on the main thread; saveSoundAsync renders to the given
// path and reports to the listener.
package io.microshow.aisound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AiSound {
    /**
     * ffmpeg audio filters of the effects, by index. The pitch effects resample to a new rate and
     * set the tempo back (loli up, uncle and thriller down, minion up and faster).
     */
    public static final String[] EFFECTS = {
            "anull",
            "aresample=44100,asetrate=61740,aresample=44100,atempo=0.714",
            "aresample=44100,asetrate=35280,aresample=44100,atempo=1.25",
            "aresample=44100,asetrate=30870,aresample=44100,atempo=1.4286,tremolo=f=5:d=0.6",
            "aresample=44100,asetrate=52920,aresample=44100,atempo=1.3,flanger=delay=3:depth=6",
            "aecho=0.8:0.88:60|120:0.4|0.3",
            "chorus=0.5:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3",
            "vibrato=f=7:d=0.7",
            "aecho=0.8:0.9:500|1000:0.4|0.25",
            "aresample=44100,asetrate=70560,aresample=44100,atempo=1.1",
            "atempo=0.6"
    };

    public static Context context;
    public static MediaPlayer player;
    public static boolean paused;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Writes source with the effect applied to target as mp3; returns ffmpeg's last line on
     * failure, or null.
     */
    public static String render(String source, String target, int effect) {
        List<String> output = new ArrayList<>();
        try {
            File parent = new File(target).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            int code = RxFFmpegInvoke.run(Arrays.asList("ffmpeg", "-y", "-i", source, "-vn", "-af",
                    EFFECTS[effect], "-f", "mp3", target), output);
            if (code == 0) {
                return null;
            }
            return output.isEmpty() ? "ffmpeg failed" : output.get(output.size() - 1);
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    public static void playSoundAsync(final String path, final int effect) {
        final String target = new File(context.getCacheDir(), "aisound_play.mp3").getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (render(path, target, effect) != null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        stopSound();
                        try {
                            player = new MediaPlayer();
                            player.setDataSource(target);
                            player.prepare();
                            player.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "aisound").start();
    }

    public static void stopSound() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
    }

    public static void pauseSound() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resumeSound() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void saveSoundAsync(final String source, final String target, final int effect,
            final IAiSoundListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = render(source, target, effect);
                if (error == null) {
                    listener.onFinish(target, "ok", effect);
                } else {
                    listener.onError(error);
                }
            }
        }, "aisound").start();
    }

    public interface IAiSoundListener {
        void onError(String msg);

        void onFinish(String path, String msg, int effect);
    }
}
