// Stand-in for RxFFmpeg: a() is the shared instance, c(command) takes an ffmpeg command line as
// its words and j(subscriber) runs it with Debian's ffmpeg (a process, on a worker thread), then
// reports onFinish on exit code 0 or onError with ffmpeg's last message line.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.ffmpeg.callback.FFmpegSubscriber;

public class RxFFmpegInvoke {
    public static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke a() {
        return INSTANCE;
    }

    public Command c(String[] command) {
        return new Command(command);
    }

    /**
     * Runs the words as a process (the first being "ffmpeg") and returns its exit code; the
     * process's output lines are handed to output when it is not null.
     */
    public static int run(List<String> words, List<String> output) throws Exception {
        // Unlike RxFFmpeg, which runs its bundled ffmpeg library inside the app, this stub starts
        // an external ffmpeg process, adding -nostdin after the program name so it never waits on
        // input.
        List<String> cmd = new ArrayList<>(words);
        cmd.add(1, "-nostdin");
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (output != null) {
                    output.add(line);
                }
            }
        }
        return process.waitFor();
    }

    public static class Command {
        public final String[] command;

        public Command(String[] command) {
            this.command = command;
        }

        public void j(final FFmpegSubscriber subscriber) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> output = new ArrayList<>();
                    try {
                        if (RxFFmpegInvoke.run(Arrays.asList(command), output) == 0) {
                            subscriber.onFinish();
                        } else {
                            subscriber.onError(output.isEmpty() ? "ffmpeg failed" : output.get(output.size() - 1));
                        }
                    } catch (Exception e) {
                        subscriber.onError(String.valueOf(e.getMessage()));
                    }
                }
            }, "ffmpeg").start();
        }
    }
}
