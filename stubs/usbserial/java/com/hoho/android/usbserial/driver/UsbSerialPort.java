// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// only the members the app calls. See stubs/usbserial/README.md.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/** One serial port of a driver. */
public interface UsbSerialPort {

    /** Claims the port's interfaces on an opened connection. */
    void open(UsbDeviceConnection connection) throws IOException;

    /** Line coding: baud rate, data bits (5..8), stop bits (1, 3 = 1.5, 2), parity (0 none .. 4 space). */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Blocks until data comes in; returns the number of bytes put into dest. */
    int read(byte[] dest) throws IOException;

    /** Releases the interfaces and closes the connection; a read in progress then fails. */
    void close() throws IOException;

    boolean isOpen();
}
