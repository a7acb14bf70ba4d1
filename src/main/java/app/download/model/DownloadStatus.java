/*
 * Holds the mutable progress of one download: its total and downloaded sizes, its current state
 * and the resulting video file. Each setter stores its value as given, and toString joins all four
 * fields into one string.
 */
package app.download.model;

import java.io.File;

public class DownloadStatus {
    private long totalSize;
    private long downloadedSize;
    /**
     * Defaults to NOT_START, so a new status never reports a null state.
     */
    private DownloadState status = DownloadState.NOT_START;
    private File videoFile;

    public long getDownloadedSize() {
        return this.downloadedSize;
    }

    public DownloadState getStatus() {
        return this.status;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public File getVideoFile() {
        return this.videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    /**
     * Stored without any check against totalSize or for negative values.
     */
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setStatus(DownloadState status) {
        this.status = status;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        return "KKFileDownloadStatus{totalSize=" + this.totalSize + ", downloadedSize=" + this.downloadedSize + ", status=" + this.status + ", videoFile=" + getVideoFile() + '}';
    }

    public enum DownloadState {
        NOT_START,
        DOWNLOADING,
        PAUSE,
        DOWNLOADED,
        FAILED
    }

}
