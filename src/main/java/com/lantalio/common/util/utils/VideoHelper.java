/*
 * Toggles a reversible scramble of a file in place by XORing each of its first eight bytes with
 * its index. Byte 3 is the state flag, because XOR with 3 flips its low bit: odd means scrambled,
 * even means plain. When the file is already in the requested state, the method returns without
 * writing. Running the transform twice restores the original bytes.
 */
package com.lantalio.common.util.utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class VideoHelper {
    private static final int REVERSE_LENGTH = 8;

    /**
     * 通过对文件前 8 个字节按位异或下标来加密或解密视频，第 4 个字节的奇偶表示当前状态
     * @param strFile  video file path
     * @param whereUse 1加密，2解密
     * @return <code>true</code> on success or when nothing needs to be done, <code>false</code> on error
     */
    public static boolean encryptViode(String strFile, int whereUse) {
        try {
            File file = new File(strFile);
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            int len = REVERSE_LENGTH;
            byte[] buff = new byte[len];
            // Reads up to eight bytes. If the file is shorter, the rest of buff stays zero, so the
            // flag reads as even.
            randomAccessFile.read(buff, 0, len);

            byte b = buff[3];
            // Any whereUse other than 1 or 2 skips both checks and always toggles.
            switch (whereUse) {
                case 1:
                    LogCatUtil.DLog("打印视频4位：====需加密", String.valueOf(b) + "============" + b % 2);
                    if (b % 2 != 0) {
                        randomAccessFile.close();
                        return true;
                    }
                    break;
                case 2:
                    LogCatUtil.DLog("打印视频4位：====需解密", String.valueOf(b) + "============" + b % 2);
                    if (b % 2 == 0) {
                        randomAccessFile.close();
                        return true;
                    }
                    break;
            }
            long length = randomAccessFile.length();

            // Files shorter than eight bytes have only their real length mapped and changed.
            if (length < REVERSE_LENGTH) {
                len = (int) length;
            }

            FileChannel channel = randomAccessFile.getChannel();
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, len);
            byte b1;
            // Index 0 is unchanged by XOR with 0. At index 2, the byte 0x10 becomes 0x12.
            for (int i = 0; i < len; i++) {
                b1 = map.get(i);
                map.put(i, (byte) (b1 ^ i));
            }
            // force writes the mapped changes to storage before the channel and file are closed.
            map.force();
            ((Buffer) map).clear();
            channel.close();
            randomAccessFile.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
