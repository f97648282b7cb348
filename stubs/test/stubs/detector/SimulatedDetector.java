// Stand-in for the flame detector, a device that is not rebuilt here: a register bank at Modbus
// address 1 that answers function 0x03 and 0x06 frames with a good CRC, plugged in as a USB device
// through Robolectric's UsbManager. Every other frame gets no reply.
package stubs.detector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;
import java.util.Arrays;

public final class SimulatedDetector {
  public static final int ADDRESS = 1;

  /** The detector on the USB bus now, or null. */
  static SimulatedDetector plugged;

  public final int[] registers = new int[0x21];
  /** The last SET_LINE_CODING the app sent. */
  public byte[] lineCoding;

  private SimulatedDetector() {
    int[] values = {3, 2, 5, 112, 0x0012, 0xD687, 0, 0};  // versions, serial 1234567, status, diagnostics
    System.arraycopy(values, 0, registers, 0, values.length);
    setLong(0x08, 1710460800L);  // production date 15.03.2024
    setLong(0x0A, 1698796800L);  // firmware release 01.11.2023
    registers[0x0C] = 12;  // interference
    int[] params = {0x0219, 70, 340, 125, 3, 10};  // config, sensitivity, IR, UV, type, response time
    System.arraycopy(params, 0, registers, 0x10, params.length);
    setLong(0x16, System.currentTimeMillis() / 1000);
  }

  /** Builds the device with one interface holding a bulk IN and a bulk OUT endpoint and plugs it in. */
  public static SimulatedDetector plugIn(Context context) {
    UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
    UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
    UsbInterface data = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
    data.setEndpoints(new Parcelable[] {in, out});
    UsbConfiguration configuration = new UsbConfiguration(1, "default", 0x80, 50);
    configuration.setInterfaces(new Parcelable[] {data});
    UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6001, 0, 0, 0,
        "stand-in", "Извещатель (стенд)", "1.0", new UsbConfiguration[] {configuration}, "0001",
        false, false, false, false, false).build(new IUsbSerialReader.Stub() {
          @Override
          public String getSerial(String packageName) {
            return "0001";
          }
        });
    shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    plugged = new SimulatedDetector();
    return plugged;
  }

  public synchronized long getLong(int address) {
    return ((long) registers[address] << 16) | registers[address + 1];
  }

  public synchronized void setLong(int address, long value) {
    registers[address] = (int) (value >>> 16) & 0xFFFF;
    registers[address + 1] = (int) value & 0xFFFF;
  }

  /** The reply to one request frame, or null for no reply. */
  synchronized byte[] answer(byte[] frame) {
    if (frame.length != 8 || (frame[0] & 0xFF) != ADDRESS || crc(frame, 6) != word(frame, 6, false)) {
      return null;
    }
    int address = word(frame, 2, true);
    int value = word(frame, 4, true);
    if (frame[1] == 0x06 && address < registers.length) {
      registers[address] = value;
      return frame.clone();
    }
    if (frame[1] != 0x03 || value < 1 || address + value > registers.length) {
      return null;
    }
    byte[] reply = new byte[5 + 2 * value];
    reply[0] = (byte) ADDRESS;
    reply[1] = 0x03;
    reply[2] = (byte) (2 * value);
    for (int i = 0; i < value; i++) {
      reply[3 + 2 * i] = (byte) (registers[address + i] >> 8);
      reply[4 + 2 * i] = (byte) registers[address + i];
    }
    int crc = crc(reply, reply.length - 2);
    reply[reply.length - 2] = (byte) crc;
    reply[reply.length - 1] = (byte) (crc >> 8);
    return reply;
  }

  private static int word(byte[] bytes, int at, boolean highFirst) {
    int first = bytes[at] & 0xFF;
    int second = bytes[at + 1] & 0xFF;
    return highFirst ? first << 8 | second : second << 8 | first;
  }

  private static int crc(byte[] bytes, int length) {
    int crc = 0xFFFF;
    for (byte b : Arrays.copyOf(bytes, length)) {
      crc ^= b & 0xFF;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
      }
    }
    return crc;
  }
}
