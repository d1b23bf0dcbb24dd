/*
 * Holds a clip's names and its collected flag, ordered by file name when sorted.
 */
package app.model;

/**
 * One clip of a voice package: its file name, its path inside assets, and whether it is collected.
 * Sorted by file name.
 */
public class AudioItem implements Comparable<AudioItem> {
    public String fileName;
    public String assetName;
    public boolean checked;

    public AudioItem(String fileName, String assetName, boolean checked) {
        this.fileName = fileName;
        this.assetName = assetName;
        this.checked = checked;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAssetName() {
        return assetName;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int compareTo(AudioItem other) {
        // String order is case-sensitive by character code, so "B.mp3" sorts before "a.mp3". Items
        // with equal file names compare as 0.
        return fileName.compareTo(other.fileName);
    }
}
