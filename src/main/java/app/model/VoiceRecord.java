/*
 * A plain holder of a name and a path, exposed both through getters and as public fields.
 */
package app.model;

/**
 * One audio file listed in the floating window's panel: its file name and its full path.
 */
public class VoiceRecord {
    public String fileName;
    public String filePath;

    public VoiceRecord(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
