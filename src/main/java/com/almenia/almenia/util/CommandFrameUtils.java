/*
 * Builds and takes apart the toothbrush command frames as hex text. buildCommandFrame assembles
 * the header and checksum with littleEndian and byteSum, and the other builders produce payloads
 * for it. The getFrame methods slice a received reply at fixed character offsets. Every method is
 * static and keeps no state.
 */
package com.almenia.almenia.util;

import java.util.Date;
import java.util.TimeZone;

/**
 * Hex-text helpers for the toothbrush frames, two lower-case characters per byte. A frame is an
 * 8-byte header, [type LE16][payload length LE16][sequence][checksum LE16], then the payload. The
 * checksum is the sum of all other bytes of the frame, modulo 65536.
 */
public class CommandFrameUtils {

    /** Pads s on the left with '0' up to len characters. */
    public static String padLeft(String s, int len) {
        // A text already len characters or longer comes back unchanged.
        StringBuilder builder = new StringBuilder();
        for (int i = s.length(); i < len; i++) {
            builder.append('0');
        }
        return builder.append(s).toString();
    }

    /** Reverses the byte order of a hex text: "78563412" gives "12345678". */
    public static String reverseHexBytes(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            builder.append(hex, i, i + 2);
        }
        return builder.toString();
    }

    /** The type word of a reply, e.g. "0200". */
    public static String getFrameHead(String msg) {
        return msg.substring(0, 4);
    }

    /** The payload length word of a reply, little-endian. */
    public static String getFrameSecondWord(String msg) {
        return msg.substring(4, 8);
    }

    /** The payload after the 8-byte header. */
    public static String getFrameTail(String msg) {
        return msg.substring(16);
    }

    /**
     * Example: type 2, sequence "0100" and no payload give head "02000000", byte sum 2 + 1 = 3,
     * checksum "0300", so the frame is "0200000001000300". The length field counts bytes, which is
     * hex characters / 2, and a null payload counts as empty.
     */
    public static String buildCommandFrame(int type, String seqHex4, String payloadHex) {
        String payload = payloadHex == null ? "" : payloadHex;
        String head = littleEndian(type, 2) + littleEndian(payload.length() / 2, 2);
        int sum = byteSum(head) + byteSum(seqHex4) + byteSum(payload);
        return head + seqHex4 + littleEndian(sum & 0xffff, 2) + payload;
    }

    /** Now as [epoch seconds LE32][minutes west of UTC LE32][daylight saving flag LE32]. */
    public static String buildSyncTimeFrame() {
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // getOffset is east of UTC, so it is negated. Example: UTC+8 gives an offset of 28800000
        // ms, so -480 minutes, which is written as "20feffff".
        int minutesWest = -zone.getOffset(now) / 60000;
        int dst = zone.inDaylightTime(new Date(now)) ? 1 : 0;
        return littleEndian(now / 1000, 4) + littleEndian(minutesWest, 4) + littleEndian(dst, 4);
    }

    public static String boolToHex(boolean value) {
        return value ? "01" : "00";
    }

    /** [value LE16][n LE16], e.g. the brushing time in seconds and its number of areas. */
    public static String encodeHexPair(int value, int n) {
        // encodeHexPair(120, 4) gives "78000400".
        return littleEndian(value, 2) + littleEndian(n, 2);
    }

    /** One byte: 3 gives "03". */
    public static String padZero(int value) {
        return littleEndian(value, 1);
    }

    private static String littleEndian(long value, int bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            // The arithmetic shift takes bytes from lowest to highest, so a negative value comes
            // out in two's complement and bits above the byte count are dropped.
            builder.append(padLeft(Long.toHexString((value >> (8 * i)) & 0xff), 2));
        }
        return builder.toString();
    }

    private static int byteSum(String hex) {
        int sum = 0;
        // A trailing lone character is not counted.
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return sum;
    }
}
