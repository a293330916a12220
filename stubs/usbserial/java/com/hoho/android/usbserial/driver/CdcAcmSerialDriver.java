// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry here serves:
// only the members the app calls. See stubs/usbserial/README.md.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * A USB CDC-ACM (virtual COM port) device: a communication interface that takes the line coding and
 * a data interface with bulk endpoints. Devices with only the data interface get the line coding
 * sent to that one.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {

    private final UsbDevice device;
    private final List<UsbSerialPort> ports;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        // This stub always exposes exactly one port; the library's CDC-ACM driver can expose
        // several ports on a composite device with more than one CDC interface pair.
        this.ports = Collections.singletonList(new CdcAcmSerialPort());
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return ports;
    }

    private class CdcAcmSerialPort implements UsbSerialPort {
        private static final int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;
        private static final int SET_LINE_CODING = 0x20;
        private static final int TIMEOUT_MS = 5000;

        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbRequest readRequest;
        private volatile boolean open;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (open) throw new IOException("Port already open");
            controlInterface = null;
            dataInterface = null;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                int usbClass = usbInterface.getInterfaceClass();
                if (usbClass == UsbConstants.USB_CLASS_COMM && controlInterface == null) controlInterface = usbInterface;
                if (usbClass == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) dataInterface = usbInterface;
            }
            if (dataInterface == null) throw new IOException("No CDC data interface");
            if (controlInterface == null) controlInterface = dataInterface;
            if (!connection.claimInterface(controlInterface, true) || !connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim the CDC interfaces");
            }
            readEndpoint = null;
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_IN) readEndpoint = endpoint;
            }
            if (readEndpoint == null) throw new IOException("No bulk IN endpoint");
            readRequest = new UsbRequest();
            if (!readRequest.initialize(connection, readEndpoint)) throw new IOException("Could not set up the read");
            this.connection = connection;
            open = true;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (!open) throw new IOException("Port not open");
            byte stopBitsCode;
            switch (stopBits) {
                case 1: stopBitsCode = 0; break;
                case 3: stopBitsCode = 1; break; // 1.5
                case 2: stopBitsCode = 2; break;
                default: throw new IllegalArgumentException("Bad stop bits: " + stopBits);
            }
            if (parity < 0 || parity > 4) throw new IllegalArgumentException("Bad parity: " + parity);
            if (dataBits < 5 || dataBits > 8) throw new IllegalArgumentException("Bad data bits: " + dataBits);
            byte[] lineCoding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stopBitsCode, (byte) parity, (byte) dataBits
            };
            int sent = connection.controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, SET_LINE_CODING, 0,
                    controlInterface.getId(), lineCoding, lineCoding.length, TIMEOUT_MS);
            if (sent < 0) throw new IOException("Setting the line coding failed");
        }

        /** Reads at most one packet of the bulk IN endpoint. */
        @Override
        @SuppressWarnings("deprecation") // queue(ByteBuffer, int) also runs below API 26
        public int read(byte[] dest) throws IOException {
            // The library's read takes a timeout argument; this one has none and blocks until a
            // packet comes in or the port closes.
            if (!open) throw new IOException("Port not open");
            int length = Math.min(dest.length, readEndpoint.getMaxPacketSize());
            ByteBuffer buffer = ByteBuffer.allocate(length);
            if (!readRequest.queue(buffer, length) || connection.requestWait() != readRequest) {
                if (!open) readRequest.close();
                throw new IOException(open ? "Read failed, device gone?" : "Port closed");
            }
            int count = buffer.position();
            System.arraycopy(buffer.array(), 0, dest, 0, count);
            return count;
        }

        @Override
        public void close() {
            // Closing a port that is not open returns quietly here, whereas the library's port
            // throws an IOException when it is closed again.
            if (!open) return;
            open = false;
            connection.releaseInterface(dataInterface);
            if (controlInterface != dataInterface) connection.releaseInterface(controlInterface);
            connection.close();
        }

        @Override
        public boolean isOpen() {
            return open;
        }
    }
}
