/*
 * Holds the fields describing one segment of a segmented PDF417 transfer: its index and count,
 * file id, name and size, checksum, sender, addressee, timestamp and last-segment flag, with plain
 * getters and setters that store values unchecked. segmentCount, fileSize, checksum and timestamp
 * start at -1 instead of Java's zero default, while segmentIndex starts at 0 and the reference
 * fields at null.
 */
package pdf417;

public final class Pdf417ResultMetadata {
    /**
     * 段索引号
     */
    public int segmentIndex;
    /**
     * 文件编号
     */
    public String fileId;
    /**
     * 段数
     */
    public int segmentCount = -1;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * 文件大小
     */
    public long fileSize = -1;
    /**
     * 校验码
     */
    public int checksum = -1;
    /**
     * 发送者
     */
    public String sender;
    /**
     * 接收者
     */
    public String addressee;

    /**
     * Kept as a raw int array; both of its accessors are deprecated.
     */
    public int[] optionalData;
    /**
     * Has no separate unset value; it reads false until setLastSegment is called with true.
     */
    public boolean lastSegment;
    /**
     * 时间戳
     */
    public long timestamp = -1;

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    @Deprecated
    public int[] getOptionalData() {
        // Returns the stored array itself, not a copy, so changes made by the caller show through
        // here.
        return optionalData;
    }

    @Deprecated
    public void setOptionalData(int[] optionalData) {
        // Stores the caller's array reference without copying it.
        this.optionalData = optionalData;
    }

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
