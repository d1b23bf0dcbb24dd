/*
 * Wraps a MediaPlayer prepared synchronously from either an asset or a file path. If preparation
 * fails, the player is released and the field is left null. The other methods then give neutral
 * results: 0 duration, not playing, and false. stop also nulls the field, so one Player plays
 * until it is stopped and must then be replaced.
 */
package app.storage;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;

public class Player {
    public String assetName;
    public MediaPlayer player;
    public String filePath;

    public Player(Context context, String assetName) {
        this.assetName = assetName;
        // openFd works only for assets stored uncompressed; the offset and length select the
        // asset's bytes inside the package, and the descriptor is closed once prepare returns.
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(assetName)) {
            player = new MediaPlayer();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) player.release();
            player = null;
        }
    }

    public Player(String path) {
        this.filePath = path;
        try {
            File file = new File(path);
            // A missing file leaves the player null without any error.
            if (file.exists()) {
                player = new MediaPlayer();
                player.setDataSource(path);
                player.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) player.release();
            player = null;
        }
    }

    public int getDuration() {
        if (player != null) {
            // Duration in milliseconds.
            return player.getDuration();
        } else {
            return 0;
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }

    public boolean play() {
        if (player != null) {
            // Returns true whenever a player exists; it does not report whether playback actually
            // began.
            player.start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Releases and nulls the field after stopping, so play() then returns false and a new Player is
     * needed to play again.
     */
    public boolean stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            return true;
        } else {
            return false;
        }
    }

}
