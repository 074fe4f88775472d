/*
 * Row of the FinalDb table of package downloads: the same record is written when a download starts
 * and rewritten as its byte counts, progress and state change. type tells whether gameId refers to
 * a picture book or a game. downloadState runs through the codes listed above, and unzip_progress
 * tracks the unzip step that follows the download.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A download of a picture-book (type 1) or game (type 2) package, stored by FinalDb; downloadState 0 stopped, 1 waiting, 2 downloading, 3 paused, 4 downloaded, 5 error, 6 unzipping, 7 unzipped.
 */
public class DownloadInfo {

    /**
     * By default FinalDb takes a field named id as the primary key, so renaming this field changes
     * the table's key.
     */
    private int id;//数据库主键
    /**
     * Read together with type, because the same field holds either a picture-book id or a game id.
     */
    private int gameId;//绘本或游戏ID
    private String gameName;//名称
    private String gamePic;//图标
    private String url;//下载地址
    private String version;//版本
    private int type;//1绘本，2游戏
    private String fileName;//文件名
    /**
     * Nothing in this class keeps targetFolder, fileName and targetPath consistent; whoever writes
     * the record sets each one.
     */
    private String targetFolder;//保存目录
    private String targetPath;//保存路径
    private long totalLength;//总长度
    private long downloadLength;//已下载长度
    /**
     * Stored, not computed from downloadLength and totalLength, so the three agree only if the
     * writer updates them together.
     */
    private float progress;//下载进度
    private long networkSpeed;//网速
    /**
     * A new instance starts at the int default 0, the stopped code, until a state is set.
     */
    private int downloadState;//下载状态
    /**
     * Kept apart from progress so the download and unzip steps report separately; FinalDb uses the
     * field name as the column name.
     */
    private int unzip_progress;//解压进度

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePic() {
        return gamePic;
    }

    public void setGamePic(String gamePic) {
        this.gamePic = gamePic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getUnzip_progress() {
        return unzip_progress;
    }

    public void setUnzip_progress(int unzip_progress) {
        this.unzip_progress = unzip_progress;
    }
}
