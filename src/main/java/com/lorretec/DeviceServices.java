/*
 * Searching and casting both run on one cached thread pool. startScanDevices takes a new
 * generation number from scan and queues search. search sends one M-SEARCH, then reads answers
 * until a newer search starts, the last listener leaves or the time runs out. Each new LOCATION is
 * fetched over HTTP and parsed into a RemoteDevice, and those with AVTransport are posted to the
 * listeners on the main thread. play resolves the control URL and sends two SOAP actions in order,
 * SetAVTransportURI then Play, so the renderer is loading the URL before it is told to start.
 */
package com.lorretec;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import org.jupnp.binding.xml.UDA10DeviceDescriptorBinderImpl;
import org.jupnp.model.message.IncomingDatagramMessage;
import org.jupnp.model.message.discovery.IncomingSearchResponse;
import org.jupnp.model.message.discovery.OutgoingSearchRequest;
import org.jupnp.model.message.header.ServiceTypeHeader;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.transport.impl.DatagramProcessorImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The DLNA control point: searches the network for renderers (SSDP M-SEARCH for the AVTransport
 * service, each answer's device description read into a jupnp device) and tells the registered
 * listeners on the main thread; sends a media URL to a renderer (SetAVTransportURI, then Play).
 * The search goes to the SSDP group; the setting "dlna_search_address" (host:port) sends it to
 * another address instead.
 */
public final class DeviceServices {
    /**
     * Used three ways: as the default search target, as the filter every found device must pass,
     * and as the SOAP namespace and SOAPACTION prefix in invoke.
     */
    public static final ServiceType SERVICE_TYPE = new UDAServiceType("AVTransport");
    public static final String SEARCH_ADDRESS_KEY = "dlna_search_address";
    private static final String SSDP_ADDRESS = "239.255.255.250:1900";

    /**
     * INSTANCE is built when Holder is first used, and class initialisation guarantees one
     * instance.
     */
    public static final class Holder {
        public static final DeviceServices INSTANCE = new DeviceServices();
    }

    /**
     * Keeps the cast service bound while the device list is open.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        // Both callbacks are empty: the binder handed over is never used here.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Copy-on-write, because the search thread checks isEmpty and the main thread iterates while
     * listeners are added or removed elsewhere; iteration sees a snapshot and cannot hit a
     * ConcurrentModificationException.
     */
    private final List<DeviceRegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Generation counter: a search loop keeps running only while its id is still the latest.
     * Example: the first search gets 1, and a second call sets 2; the first loop sees 2 != 1 after
     * at most one 500 ms receive timeout and ends.
     */
    private final AtomicInteger scan = new AtomicInteger();

    public void registerDeviceListener(DeviceRegistryListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(DeviceRegistryListener listener) {
        listeners.remove(listener);
    }

    /**
     * Null-safe, so DeviceDialogDismissListener can ask about a dialog whose listener was never
     * set.
     */
    public boolean isRegistered(DeviceRegistryListener listener) {
        return listener != null && listeners.contains(listener);
    }

    /**
     * Searches for devices offering the service type (AVTransport when null) for the given
     * seconds, or until no listener is left; a new search ends the one before.
     */
    public void startScanDevices(ServiceType type, final int seconds) {
        final ServiceType target = type == null ? SERVICE_TYPE : type;
        // Incremented before queueing, so the older search is told to stop even before the new
        // one's thread starts.
        final int id = scan.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                search(id, target, seconds);
            }
        });
    }

    private void search(int id, ServiceType type, int seconds) {
        // A port missing from the stored value makes address[1] throw; the outer catch logs it and
        // the search ends.
        String[] address = Hawk.get(SEARCH_ADDRESS_KEY, SSDP_ADDRESS).split(":");
        DatagramProcessorImpl processor = new DatagramProcessorImpl();
        // Location URLs already handled in this search, so a device answering several times has
        // its description fetched once.
        Set<String> seen = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            // The short timeout lets the loop re-check its stop conditions about twice a second
            // while no answer arrives.
            socket.setSoTimeout(500);
            // The MX of 3 lets devices wait up to three seconds before answering.
            DatagramPacket request = processor.write(new OutgoingSearchRequest(new ServiceTypeHeader(type), 3));
            request.setAddress(InetAddress.getByName(address[0]));
            request.setPort(Integer.parseInt(address[1]));
            socket.send(request);
            // Multiplying by 1000L keeps a large seconds value from overflowing int; seconds = 10
            // gives now + 10000 ms.
            long end = System.currentTimeMillis() + seconds * 1000L;
            while (scan.get() == id && !listeners.isEmpty() && System.currentTimeMillis() < end) {
                // A fresh 4096-byte buffer for each answer; a longer datagram is cut to 4096
                // bytes.
                DatagramPacket reply = new DatagramPacket(new byte[4096], 4096);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                try {
                    IncomingDatagramMessage message = processor.read(socket.getLocalAddress(), reply);
                    IncomingSearchResponse response = new IncomingSearchResponse(message);
                    URL location = response.getLocationURL();
                    // Skips packets that are not search responses, have no LOCATION, or repeat a
                    // location already seen.
                    if (!response.isSearchResponseMessage() || location == null || !seen.add(location.toString())) {
                        continue;
                    }
                    // The identity (UDN, location, max age) comes from the SSDP answer; the
                    // services come from the XML fetched at the location.
                    RemoteDevice device = new UDA10DeviceDescriptorBinderImpl()
                            .describe(new RemoteDevice(new RemoteDeviceIdentity(response)), read(location));
                    // Filtered on AVTransport even when another type was searched, because only
                    // AVTransport renderers can be cast to.
                    if (device.findService(SERVICE_TYPE) != null) {
                        deviceAdded(device);
                    }
                } catch (Exception e) {
                    // One bad answer is logged and the loop goes on to the next.
                    CastLog.error("Bad search answer: " + e);
                }
            }
        } catch (Exception e) {
            // Reached when the address, the socket or the send fails; the search then ends.
            CastLog.error("Device search failed: " + e);
        }
    }

    private void deviceAdded(final Device<?, ?, ?> device) {
        // Posted so listeners run on the main thread; the device is handed to each listener
        // registered when the post runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceRegistryListener listener : listeners) {
                    listener.onDeviceAdded(device);
                }
            }
        });
    }

    /**
     * Has the renderer play the media: its AVTransport gets the URL (with a DIDL-Lite item
     * naming it), then Play. Sent in the background; a failure is logged.
     */
    public void play(final Device device, final DlnaMediaModel model) {
        final RemoteService service = (RemoteService) device.findService(SERVICE_TYPE);
        if (service == null) {
            CastLog.error("The device has no AVTransport service.");
            return;
        }
        // Read on the calling thread, before the work moves to the pool.
        final String id = model.getId();
        final String name = model.getName();
        final String uri = model.getUri();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The control URI from the description may be relative; normalizeURI resolves
                    // it against the device's base URL.
                    URL control = service.getDevice().normalizeURI(service.getControlURI());
                    // Id, title and URL are escaped here; the finished DIDL-Lite is escaped once
                    // more below, because it travels as text inside CurrentURIMetaData.
                    String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                            + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                            + "<item id=\"" + xml(id) + "\" parentID=\"0\" restricted=\"1\"><dc:title>" + xml(name)
                            + "</dc:title><upnp:class>object.item.videoItem</upnp:class><res>" + xml(uri) + "</res></item></DIDL-Lite>";
                    // InstanceID 0 is the renderer's default transport. If this call gets no 200,
                    // invoke throws and Play is never sent.
                    invoke(control, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>" + xml(uri)
                            + "</CurrentURI><CurrentURIMetaData>" + xml(metadata) + "</CurrentURIMetaData>");
                    invoke(control, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
                } catch (IOException e) {
                    CastLog.error("Cast failed: " + e);
                }
            }
        });
    }

    /**
     * Wraps the arguments in a SOAP envelope whose action element is in the service type's
     * namespace. The arguments go in unescaped, so callers escape their values. Any answer but 200
     * becomes an IOException, which stops the caller's later steps.
     */
    private void invoke(URL control, String action, String arguments) throws IOException {
        String type = SERVICE_TYPE.toString();
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + type + "\">" + arguments + "</u:" + action + "></s:Body></s:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) control.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            // UPnP expects the header value quoted as "serviceType#action".
            connection.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
            // The stream is closed before getResponseCode, so the whole body is sent before the
            // answer is awaited.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(action + " answered " + code);
            }
        } finally {
            // In finally, so the connection is released on a bad status too.
            connection.disconnect();
        }
    }

    /**
     * Reads the whole HTTP body into memory and decodes it as UTF-8, whatever charset the server
     * declares.
     */
    private static String read(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Null becomes an empty string; htmlEncode escapes markup characters, e.g. "a&b" gives
     * "a&amp;b".
     */
    private static String xml(String text) {
        return TextUtils.htmlEncode(text == null ? "" : text);
    }
}
