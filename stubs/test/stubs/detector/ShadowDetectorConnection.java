// Stand-in for the USB-serial line to the detector: a Robolectric shadow of UsbDeviceConnection
// that hands bulk OUT frames to the plugged SimulatedDetector and its reply to the queued UsbRequest.
package stubs.detector;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(UsbDeviceConnection.class)
public class ShadowDetectorConnection {
  private byte[] pending = new byte[0];
  private UsbRequest queuedRequest;
  private ByteBuffer queuedBuffer;

  @Resetter
  public static void reset() {
    SimulatedDetector.plugged = null;
  }

  @Implementation
  protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
    return true;
  }

  @Implementation
  protected boolean releaseInterface(UsbInterface usbInterface) {
    return true;
  }

  @Implementation
  protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer,
      int length, int timeout) {
    if (requestType == 0x21 && request == 0x20) {
      SimulatedDetector.plugged.lineCoding = Arrays.copyOf(buffer, length);
    }
    return length;
  }

  @Implementation
  protected synchronized int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
    // Bulk IN reads fail with -1 here, unlike the platform call, which fills the buffer.
    if (endpoint.getDirection() != UsbConstants.USB_DIR_OUT) {
      return -1;
    }
    byte[] reply = SimulatedDetector.plugged.answer(Arrays.copyOf(buffer, length));
    if (reply != null) {
      pending = reply;
    }
    return length;
  }

  synchronized void queue(UsbRequest request, ByteBuffer buffer) {
    queuedRequest = request;
    queuedBuffer = buffer;
  }

  @Implementation
  protected synchronized UsbRequest requestWait(long timeout) throws TimeoutException {
    // Throws at once rather than waiting out the timeout as the platform does.
    if (queuedRequest == null || pending.length == 0) {
      throw new TimeoutException();
    }
    int count = Math.min(pending.length, queuedBuffer.remaining());
    queuedBuffer.put(pending, 0, count);
    pending = Arrays.copyOfRange(pending, count, pending.length);
    UsbRequest done = queuedRequest;
    queuedRequest = null;
    return done;
  }

  @Implementation
  protected void close() {}
}
