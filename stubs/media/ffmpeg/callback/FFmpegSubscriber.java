// Stand-in for RxFFmpeg's subscriber: the callbacks RxFFmpegInvoke reports a command's end to.
package media.ffmpeg.callback;

public abstract class FFmpegSubscriber {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long remainingTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
