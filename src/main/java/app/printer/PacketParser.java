/*
 * Reassembles framed packets from a byte stream that arrives in arbitrary chunks. feed first
 * prepends the bytes left over from the previous call. It then calls findPacket repeatedly from
 * the end of the last frame until none remains, handing each complete frame to the listener as a
 * new array. Bytes after the last frame, including a partial one, stay in pendingBuffer for the
 * next feed, so one parser instance serves one stream.
 */
package app.printer;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 蓝牙数据包解析器
 */
public class PacketParser {

    /**
     * 数据包回调接口
     */
    public interface PacketListener {
        void onPacket(byte[] packet, int length);
    }

    public final int bufferSize   = 200;
    public final int headerLength = 10;

    /**
     * Holds leftover bytes carried between feed calls; at most bufferSize (200) are kept, taken
     * from the end of the unparsed data.
     */
    public byte[] pendingBuffer = new byte[bufferSize];
    public int    pendingLength = 0;

    public byte[] packetBuffer = new byte[bufferSize];
    public byte[] workBuffer   = new byte[bufferSize * 2];    // 加倍以容纳pending + new data

    /**
     * 查找字节标记
     *
     * @param buffer 缓冲区
     * @param start  开始位置
     * @param end    结束位置
     * @param marker 要查找的标记字节
     * @return 标记位置，未找到返回-1
     */
    public final int indexOfMarker(byte[] buffer, int start, int end, byte marker) {
        for (int i = start; i < end; i++) {
            if ((buffer[i] & 0xFF) == marker) {
                return i;
            }
        }
        return -1;
    }

    // 重置解析器状态
    public void reset() {
        Arrays.fill(pendingBuffer, (byte) 0x00);
        pendingLength = 0;
        Arrays.fill(packetBuffer, (byte) 0x00);
        Arrays.fill(workBuffer, (byte) 0x00);
    }

    /**
     * 喂入新数据并解析输出完整数据包
     *
     * @param newData  新收到的数据
     * @param newLen   新数据长度
     * @param listener 数据包回调
     */
    public void feed(byte[] newData, int newLen, @NonNull PacketListener listener) {
        // 合并pending和新数据
        if (pendingLength + newLen > workBuffer.length) {
            workBuffer = new byte[pendingLength + newLen];
        }
        int totalLen = 0;
        if (pendingLength != 0) {
            System.arraycopy(pendingBuffer, 0, workBuffer, 0, pendingLength);
            totalLen = pendingLength;
        }
        if (newLen != 0) {
            System.arraycopy(newData, 0, workBuffer, totalLen, newLen);
            totalLen += newLen;
        }

        // 数据不足一个包头则保存为pending
        if (totalLen < headerLength) {
            // Fewer than 10 bytes cannot hold a frame header, so everything is kept as pending
            // without searching.
            pendingLength = totalLen;
            System.arraycopy(workBuffer, 0, pendingBuffer, 0, pendingLength);
            return;
        }

        int next = 0;
        StringBuilder endByteSB = new StringBuilder();
        StringBuilder packetLenSB = new StringBuilder();
        boolean found = true;
        int curIndex = next;
        int nextIndex = next;
        // 循环遍历输出所有完整数据包
        while (found) {
            curIndex = nextIndex;
            int readLength = totalLen;
            // The two StringBuilders act as out-parameters. findPacket fills them with the frame's
            // last index and its length, or leaves both empty when no frame is found.
            findPacket(workBuffer, curIndex, readLength, packetBuffer, endByteSB, packetLenSB);
            String packetLenString = packetLenSB.toString();
            if (packetLenString.length() <= 0) {
                found = false;
                // The whole unparsed tail from curIndex onward is kept, so a frame split across
                // chunks is completed by the next feed.
                pendingLength = Math.min(readLength - curIndex, pendingBuffer.length);
                System.arraycopy(workBuffer, readLength - pendingLength, pendingBuffer, 0, pendingLength);
            } else {
                int packetLen = Integer.parseInt(packetLenString);
                byte[] data = new byte[packetLen];
                System.arraycopy(packetBuffer, 0, data, 0, packetLen);
                listener.onPacket(data, packetLen);
                nextIndex = Integer.parseInt(endByteSB.toString()) + 1;
            }
        }
    }

    // 查找并提取一个数据包
    public final void findPacket(byte[] src, int srcStart, int srcLen,
                                 byte[] dst,
                                 @NonNull StringBuilder index, @NonNull StringBuilder findPacketLen) {
        index.setLength(0);
        findPacketLen.setLength(0);
        while (true) {
            // 查找包头标记
            int start = indexOfMarker(src, srcStart, srcLen, (byte) 0x64);
            if (start == -1 || start + 4 >= srcLen) {
                return;
            }
            // The payload length is little-endian: bytes 1 and 0 at offsets 3 and 4 give 1 + 0 *
            // 256 = 1.
            int dataLen = (src[start + 3] & 0xFF) + ((src[start + 4] & 0xFF) * 256);
            // 查找结束标记
            int end = start + 10 + dataLen - 1;
            // A frame is 10 bytes plus the payload, must fit the 200-byte packetBuffer and must
            // end with 0x9B. For payload 1 starting at 0, end = 0 + 10 + 1 - 1 = 10, giving an
            // 11-byte frame.
            if (dataLen + 10 <= dst.length && end < srcLen && (src[end] & 0xFF) == 0x9b) {
                dataLen = dataLen + 10;
                index.append(end);
                findPacketLen.append(dataLen);
                System.arraycopy(src, start, dst, 0, dataLen);
                return;
            }
            // On a false start, the search start moves by one. indexOfMarker keeps returning the
            // same marker until the start passes it; then the next candidate is tried.
            srcStart++;
        }
    }
}
