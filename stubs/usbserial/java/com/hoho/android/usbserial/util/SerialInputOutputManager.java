// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// only the members the app calls. See stubs/usbserial/README.md.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.Arrays;

/**
 * The read loop of an open port, run on a thread of the caller's: every chunk read goes to the
 * listener. It ends when a read fails (reported through onRunError) or when the port is closed
 * (ends quietly).
 */
public class SerialInputOutputManager implements Runnable {

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private static final int BUFFER_SIZE = 16 * 1024;

    private final UsbSerialPort port;
    private final Listener listener;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (true) {
                int count = port.read(buffer);
                if (count > 0) listener.onNewData(Arrays.copyOf(buffer, count));
            }
        } catch (Exception e) {
            if (port.isOpen()) listener.onRunError(e);
        }
    }
}
