/*
 * Performs one SNTP query over UDP and derives the local clock offset and round-trip delay from
 * the packet timestamps. requestTime builds a 48-byte client packet and stamps the transmit time
 * with writeTimeStamp. It waits for the reply in the same buffer and decodes it with readTimeStamp
 * and readUnsignedInt. It checks the reply with validateHeader and only then stores results in the
 * public fields. A failed query leaves the fields from the last success untouched.
 */
package app.config;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class SntpClient {

    /**
     * Byte offsets of the 64-bit timestamps inside the 48-byte NTP packet.
     */
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int NTP_PACKET_SIZE = 48;

    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int NTP_MODE_SERVER = 4;
    private static final int NTP_MODE_BROADCAST = 5;
    private static final int NTP_LEAP_NOSYNC = 3;

    // Seconds between 1900-01-01 and 1970-01-01.
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * Results of the last successful requestTime, all zero before one; networkTime is the
     * server-corrected wall time at the moment responseElapsedRealtime was read.
     */
    public long responseElapsedRealtime;

    public long clockOffset;

    public long networkTime;

    public long roundTripDelay;

    /**
     * Throws for an unsynchronized server, a mode other than server or broadcast, a stratum
     * outside 1 to 15, or a zero transmit timestamp, which readTimeStamp returns when all eight
     * bytes are zero.
     */
    public static void validateHeader(byte leap,
                                      byte mode, int stratum, long transmitTime) throws SntpException {
        if (leap == NTP_LEAP_NOSYNC) {
            throw new SntpException(StringDecoder2.decode(new byte[]{}, 208));
        }

        if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) {
            throw new SntpException(StringDecoder.decode(new byte[]{}, 175) + mode);
        }

        if (stratum == 0 || stratum > 15) {
            throw new SntpException(StringDecoder2.decode(new byte[]{}, 20) + stratum);
        }

        if (transmitTime == 0) {
            throw new SntpException(StringDecoder.decode(new byte[]{}, 185));
        }
    }

    // Converts an NTP timestamp (seconds since 1900 and a 32-bit fraction) to Java milliseconds.
    public final long readTimeStamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // All-zero means no timestamp and maps to 0. Example: seconds 2,208,988,801 and fraction
        // 0x80000000 give 1 * 1000 + 500 = 1500 ms.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }

        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000) / 0x100000000L);
    }

    // Reads a big-endian unsigned 32-bit value.
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int b1;
        int b2;
        int b3;
        int b4;
        b1 = buffer[offset];
        b2 = buffer[offset + 1];
        b3 = buffer[offset + 2];
        b4 = buffer[offset + 3];
        // Each byte is signed, so this maps it to 0..255; 0xFF (-1) becomes 128 + 127 = 255, and
        // the result fits in a long up to 4294967295.
        b1 = ((b1 & 0x80) == 0x80) ? (128 + (b1 & 0x7F)) : b1;
        b2 = ((b2 & 0x80) == 0x80) ? (128 + (b2 & 0x7F)) : b2;
        b3 = ((b3 & 0x80) == 0x80) ? (128 + (b3 & 0x7F)) : b3;
        b4 = ((b4 & 0x80) == 0x80) ? (128 + (b4 & 0x7F)) : b4;

        return ((long) b1 * 16777216L) + ((long) b2 * 65536L) + ((long) b3 * 256L) + b4;
    }

    // Writes Java milliseconds as an NTP timestamp; the last byte is filled with random noise.
    public final void writeTimeStamp(byte[] buffer, int offset, long times) {
        // Zero is written as eight zero bytes, matching how readTimeStamp treats zero.
        if (times == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }

        long seconds = times / 1000L;
        long milliseconds = times - seconds * 1000L;

        seconds += OFFSET_1900_TO_1970;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // Only the top three fraction bytes are kept. Example: 1500 ms gives fraction 500 * 2^32 /
        // 1000 = 0x80000000, written as 0x80, 0x00, 0x00.
        long fraction = milliseconds * 0x100000000L / 1000;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    public boolean requestTime(String ntpHost, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ntpHost);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // Leap bits 0, version 3 in bits 3-5, mode 3 in bits 0-2: 3 | 24 = 27 (0x1B).
            buffer[0] = 0x00 | (byte) (NTP_MODE_CLIENT | (NTP_VERSION << 3));

            // Wall time goes into the packet, while elapsedRealtime measures the wait, so
            // responseTicks below is unaffected by wall-clock changes during the query.
            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTicks);


            socket.send(request);

            // Blocks up to timeout ms; a timeout throws, which the catch turns into false.
            socket.receive(new DatagramPacket(buffer, buffer.length));

            long responseTime = SystemClock.elapsedRealtime();
            long responseTicks = requestTicks + (responseTime - requestTime);

            byte leap = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);


            validateHeader(leap, mode, stratum, transmitTime);

            // Example: sent at 1000, reply at 1100, server receive 1540 and transmit 1550 give
            // delay 100 - 10 = 90 and offset ((1540 - 1000) + (1550 - 1100)) / 2 = 495. The
            // originate field is the server's echo of our transmit stamp.
            long roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);

            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2L;

            Logger.debugTrace(ServerTimeClock.TAG, StringDecoder.decode(new byte[]{}, 175) + address.toString() + StringDecoder.decode(new byte[]{}, 77) + roundTripTime);
            Logger.debugTrace(ServerTimeClock.TAG, StringDecoder.decode(new byte[]{}, 158) + roundTripTime + StringDecoder.decode(new byte[]{}, 135) + StringDecoder2.decode(new byte[]{}, 150) + clockOffset + StringDecoder2.decode(new byte[]{}, 174));

            this.clockOffset = clockOffset;
            this.networkTime = responseTicks + this.clockOffset;

            responseElapsedRealtime = responseTime;

            roundTripDelay = roundTripTime;

            return true;
        } catch (Exception e) {
            Logger.debugTrace(ServerTimeClock.TAG, StringDecoder2.decode(new byte[]{}, 228) + ntpHost + StringDecoder.decode(new byte[]{}, 140) + e.getMessage());
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Only resolves the name; it sends nothing to the host itself.
     */
    public boolean isHostReachable(String host) {

        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            if (inetAddress != null) {
                return true;
            }
        } catch (UnknownHostException ignored) {
        }

        return false;
    }

    public long getClockOffset() {
        return clockOffset;
    }

    public long getNetworkTime() {
        return networkTime;
    }

    public long getRoundTripDelay() {
        return roundTripDelay;
    }

    public long getResponseElapsedRealtime() {
        return responseElapsedRealtime;
    }

    public static class SntpException extends Exception {
        public SntpException(String msg) {
            super(msg);
        }
    }
}
