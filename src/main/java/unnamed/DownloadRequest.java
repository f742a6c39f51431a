/*
 * A mutable bean read by DownloadScheduler. The url must be set before start, because a null or
 * malformed url fails on the background thread and surfaces only through onError.
 */
package unnamed;

/**
 * One file download for {@link DownloadScheduler}: where from, under which name, and whether the user is shown it.
 */
public class DownloadRequest {
    private String url;
    /**
     * When null or empty, the scheduler names the file after the current time in milliseconds.
     */
    private String fileName;
    private boolean silent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
