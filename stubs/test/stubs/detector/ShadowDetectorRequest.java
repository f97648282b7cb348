// Stand-in for a USB IN request on the detector's line: a Robolectric shadow of UsbRequest that
// queues its buffer with the ShadowDetectorConnection it was initialized on.
package stubs.detector;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(UsbRequest.class)
public class ShadowDetectorRequest {
  @RealObject private UsbRequest realRequest;
  private ShadowDetectorConnection connection;

  @Implementation
  protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
    this.connection = Shadow.extract(connection);
    return true;
  }

  @Implementation
  protected boolean queue(ByteBuffer buffer) {
    connection.queue(realRequest, buffer);
    return true;
  }

  @Implementation
  protected boolean cancel() {
    connection.queue(null, null);
    return true;
  }

  @Implementation
  protected void close() {}
}
