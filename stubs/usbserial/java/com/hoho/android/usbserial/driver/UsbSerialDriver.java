// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// only the members the app calls. See stubs/usbserial/README.md.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/** A driver for one attached USB serial device. */
public interface UsbSerialDriver {

    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
