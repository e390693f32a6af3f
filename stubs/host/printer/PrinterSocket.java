package printer;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the Bluetooth label printer (host part, registered for every run in
 * robolectric.properties; {@link LabelPrinter} pairs it): Robolectric's Bluetooth socket,
 * answering as a label printer would: every byte the app writes to any printer socket is kept
 * ({@link #written()}); a status query (the Zicox 1D 99 00 00 or the ESC/POS 10 04 02, the CPCL
 * ESC h) is answered "ready", the model query 1D 49 45 with {@link #model}, a CPCL page's PRINT
 * with "OK". With {@link #refuse} set, connecting fails as it does when the printer is off or out
 * of range.
 */
@Implements(BluetoothSocket.class)
public class PrinterSocket extends ShadowBluetoothSocket {
    private static final ByteArrayOutputStream WRITTEN = new ByteArrayOutputStream();
    private static final byte[] ZK_STATUS = {0x1D, (byte) 0x99, 0, 0};
    private static final byte[] POS_STATUS = {0x10, 0x04, 0x02};
    private static final byte[] MODEL = {0x1D, 0x49, 0x45};
    private static final byte[] CPCL_STATUS = {0x1B, 0x68};
    public static volatile boolean refuse;
    public static volatile String model = "";

    private final LinkedBlockingQueue<Byte> answers = new LinkedBlockingQueue<>();

    /** Forgets what was written and connects again. */
    public static void reset() {
        synchronized (WRITTEN) {
            WRITTEN.reset();
        }
        refuse = false;
        model = "";
    }

    /** What the app has sent to printers, as UTF-8 text (the Zicox page data is text). */
    public static String written() {
        synchronized (WRITTEN) {
            return new String(WRITTEN.toByteArray(), Charset.forName("UTF-8"));
        }
    }

    @Implementation
    @Override
    protected void connect() throws IOException {
        if (refuse) {
            throw new IOException("read failed, socket might closed or timeout");
        }
        super.connect();
    }

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                byte[] data = Arrays.copyOfRange(b, off, off + len);
                synchronized (WRITTEN) {
                    WRITTEN.write(data, 0, len);
                }
                if (Arrays.equals(data, ZK_STATUS)) {
                    answer(new byte[]{0x1D, (byte) 0x99, 0, (byte) 0xFF});
                } else if (Arrays.equals(data, POS_STATUS) || Arrays.equals(data, CPCL_STATUS)) {
                    answer(new byte[]{0});
                } else if (new String(data, Charset.forName("UTF-8")).endsWith("PRINT\r\n")) {
                    answer("OK".getBytes(Charset.forName("UTF-8")));
                } else if (Arrays.equals(data, MODEL) && !model.isEmpty()) {
                    answer(Arrays.copyOf(model.getBytes(Charset.forName("UTF-8")), 11));
                }
            }
        };
    }

    private void answer(byte[] bytes) {
        for (byte b : bytes) {
            answers.add(b);
        }
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int available() {
                return answers.size();
            }

            @Override
            public int read() throws IOException {
                try {
                    return answers.take() & 0xFF;
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = 0;
                while (n < len && (n == 0 || !answers.isEmpty())) {
                    b[off + n++] = (byte) read();
                }
                return n;
            }
        };
    }
}
