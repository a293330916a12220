// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// only the members the app calls. See stubs/usbserial/README.md.
package com.hoho.android.usbserial.driver;

import java.util.HashMap;
import java.util.Map;

/** Maps USB vendor/product ids to the driver class that serves them. */
public class ProbeTable {

    private final Map<String, Class<? extends UsbSerialDriver>> drivers = new HashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        drivers.put(vendorId + ":" + productId, driverClass);
        return this;
    }

    /** The driver class for these ids, or null. */
    public Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return drivers.get(vendorId + ":" + productId);
    }
}
