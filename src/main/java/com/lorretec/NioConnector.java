/*
 * Opens outgoing TCP connections for a WebClient and hands each channel to a selector manager.
 * startConnection picks the proxy or direct address. It then either connects in blocking mode
 * using the client's timeout, or starts a non-blocking connect and schedules a ConnectTimeoutTask
 * recorded in pendingConnections. Either way the channel is registered with the selector manager.
 * The selector's failure callback and the timeout task each remove that record, and the failure
 * callback also cancels the task. UpgradableEndPoint forwards its PlaybackSession calls to a
 * delegate, and upgrade replaces that delegate with an SSL end point.
 */
package com.lorretec;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLEngine;

public class NioConnector extends BeanContainer implements WebClient.Connector {
    public static final Logger2 LOGGER;
    public final WebClient connector;
    public final ConnectorSelectorManager selectorManager = new ConnectorSelectorManager();
    /**
     * Holds the timeout task of each channel whose non-blocking connect is in flight, keyed by
     * channel. It is a concurrent map, so startConnection, the selector callbacks and the timeout
     * task can add and remove entries without outside locking.
     */
    public final Map<SocketChannel, TimeoutQueue.Task> pendingConnections = new ConcurrentHashMap<>();

    static {
        Properties properties = LogFactory.properties;
        LOGGER = LogFactory.getLogger(NioConnector.class.getName());
    }

    public NioConnector(final WebClient connector) {
        this.connector = connector;
        addBean(connector, false);
        addBean(this.selectorManager, true);
    }

    @Override
    public void startConnection(final Destination request) throws IOException {
        // Declared outside the try so the catch blocks can close a channel that opened and then
        // failed.
        SocketChannel channel = null;
        try {
            channel = SocketChannel.open();
            final ServerAddress address;
            // A proxied request connects to the proxy's address instead of the target's.
            if (request.isProxied()) {
                address = request.proxyAddress;
            } else {
                address = request.address;
            }
            channel.socket().setTcpNoDelay(true);
            if (this.connector.connectBlocking) {
                // Blocking mode: Socket.connect waits up to connectTimeout milliseconds. The
                // channel is made non-blocking only after the connect has finished, then it is
                // registered.
                channel.socket().connect(address.toSocketAddress(), this.connector.connectTimeout);
                channel.configureBlocking(false);
                this.selectorManager.register(channel, request);
            } else {
                // Non-blocking mode: connect may return with the connection still pending, and its
                // completion or failure is left to the selector manager.
                channel.configureBlocking(false);
                channel.connect(address.toSocketAddress());
                this.selectorManager.register(channel, request);
                final TimeoutQueue.Task timeoutTask = new ConnectTimeoutTask(channel, request);
                final TimeoutQueue timer2 = this.connector.timeoutQueue;
                // The delay is connectTimeout minus the queue's now value, so 10000 and 2000 give
                // 8000. The task is then stored so a later failure callback can find and cancel
                // it.
                timer2.schedule(timeoutTask, this.connector.connectTimeout - timer2.now);
                this.pendingConnections.put(channel, timeoutTask);
            }
        } catch (UnresolvedAddressException e) {
            // UnresolvedAddressException is unchecked and not an IOException, so it needs its own
            // handler. Both handlers close any opened channel and report the failure to the
            // request instead of rethrowing.
            if (channel != null) {
                channel.close();
            }
            request.onConnectionFailed(e);
        } catch (IOException e2) {
            if (channel != null) {
                channel.close();
            }
            request.onConnectionFailed(e2);
        }
    }

    /**
     * Selector manager bound to this connector. Connect failures clear pending timeouts and reach
     * the request, and dispatched tasks run on the client's thread pool.
     */
    public class ConnectorSelectorManager extends ChannelSelectorManager {

        public Logger2 logger = NioConnector.LOGGER;

        @Override
        public void connectionFailed(final SocketChannel channel, final Throwable ex, final Object attachment) {
            // Cancelling the timeout task first stops it from reporting a second failure for the
            // same channel later.
            final TimeoutQueue.Task task = NioConnector.this.pendingConnections.remove(channel);
            if (task != null) {
                task.cancel();
            }
            // A Destination attachment is told of the failure. Any other attachment is only
            // logged, once as a text line and once with the stack trace.
            if (attachment instanceof Destination) {
                ((Destination) attachment).onConnectionFailed(ex);
            } else {
                ChannelSelectorManager.LOG.warn(ex + "," + channel + "," + attachment);
                ChannelSelectorManager.LOG.warnThrowable(ex);
            }
        }

        @Override
        public boolean dispatch(final Runnable task) {
            return NioConnector.this.connector.threadPool.dispatch(task);
        }
    }

    public class ConnectTimeoutTask extends TimeoutQueue.Task {
        public final Destination request;
        public final SocketChannel channel;

        public ConnectTimeoutTask(final SocketChannel channel, final Destination request) {
            this.channel = channel;
            this.request = request;
        }

        @Override
        public void expired() {
            // The task drops its own map entry first. If the channel is no longer
            // connection-pending, it does nothing more.
            NioConnector.this.pendingConnections.remove(this.channel);
            if (this.channel.isConnectionPending()) {
                NioConnector.LOGGER.debug("Channel {} timed out while connecting, closing it", new Object[]{this.channel});
                try {
                    this.channel.close();
                } catch (IOException x) {
                    NioConnector.LOGGER.ignore(x);
                }
                // The request gets a SocketTimeoutException only after the close attempt. A close
                // failure is logged as ignored, so the report still happens.
                this.request.onConnectionFailed(new SocketTimeoutException());
            }
        }
    }

    /**
     * Wraps a PlaybackSession and forwards each call to the current delegate. Because upgrade
     * swaps that delegate for an SSL end point, holders of this wrapper keep one reference across
     * the switch.
     */
    public static class UpgradableEndPoint implements PlaybackSession {

        /**
         * Not final because upgrade reassigns it. Once reassigned, every forwarded call goes to
         * the SSL end point.
         */
        public PlaybackSession delegate;
        public SSLEngine engine;

        public UpgradableEndPoint(PlaybackSession channel, SSLEngine engine) {
            this.engine = engine;
            this.delegate = channel;

        }

        @Override
        public boolean blockWritable(long l) throws AuthException {
            return delegate.blockWritable(l);
        }

        @Override
        public void setConnection(SeekableSource discretePlayerInterface) {
            delegate.setConnection(discretePlayerInterface);
        }

        @Override
        public String getLocalAddress() {
            return delegate.getLocalAddress();
        }

        @Override
        public void seekTo(TimeoutQueue.Task task, long l) {
            delegate.seekTo(task, l);
        }

        @Override
        public int getRemotePort() {
            return delegate.getRemotePort();
        }

        @Override
        public String getLocalHost() {
            return delegate.getLocalHost();
        }

        @Override
        public void setMaxIdleTime(int i) throws SocketException {
            delegate.setMaxIdleTime(i);
        }

        @Override
        public void shutdownOutput() {
            delegate.shutdownOutput();
        }

        @Override
        public String getRemoteAddress() {
            return delegate.getRemoteAddress();
        }

        @Override
        public boolean isInputShutdown() {
            return delegate.isInputShutdown();
        }

        @Override
        public int flushBuffers(IoBuffer buffer1, IoBuffer buffer2, IoBuffer buffer3) {
            return delegate.flushBuffers(buffer1, buffer2, buffer3);
        }

        @Override
        public boolean isOutputShutdown() {
            return delegate.isOutputShutdown();
        }

        @Override
        public void prepare() {
            delegate.prepare();
        }

        @Override
        public boolean isBlocking() {
            return delegate.isBlocking();
        }

        @Override
        public void shutdownInput() {
            delegate.shutdownInput();
        }

        @Override
        public boolean isReady() {
            return delegate.isReady();
        }

        @Override
        public boolean blockReadable(long l) throws AuthException {
            return delegate.blockReadable(l);
        }

        @Override
        public int fill(IoBuffer buffer) {
            return delegate.fill(buffer);
        }

        @Override
        public SeekableSource getConnection() {
            return delegate.getConnection();
        }

        /**
         * The delegate's connection must be an HttpConnection, or the cast throws. The order
         * matters. The raw delegate is first pointed at the new SSL handler, then this wrapper
         * switches to the handler's secure end point, and finally the old HTTP connection is
         * attached to that end point. The result is the SSL layer sitting between the raw end
         * point and the HTTP connection.
         */
        public void upgrade() {
            HttpConnection old = (HttpConnection) delegate.getConnection();
            SslConnectionHandler newSourceHandler = new SslConnectionHandler(engine, delegate);
            delegate.setConnection(newSourceHandler);
            SslConnectionHandler.SecureEndPoint sslEndPoint = newSourceHandler.endPoint;
            delegate = sslEndPoint;
            sslEndPoint.setConnection(old);
            LOGGER.debug("upgrade {} to {} for {}", this, newSourceHandler, old);
        }

        @Override
        public void attach(TimeoutQueue.Task o) {
            delegate.attach(o);
        }

        @Override
        public int flushBuffer(IoBuffer buffer) {
            return delegate.flushBuffer(buffer);
        }

        @Override
        public int getMaxIdleTime() {
            return delegate.getMaxIdleTime();
        }

        @Override
        public void release() {
            delegate.release();
        }

        @Override
        public void close() {
            delegate.close();
        }

        @Override
        public void flush() throws IOException {
            delegate.flush();
        }

        @Override
        public int getLocalPort() {
            return delegate.getLocalPort();
        }

        @Override
        public Object getTransport() {
            return delegate.getTransport();
        }

        @Override
        public boolean isOpen() {
            return delegate.isOpen();
        }

        @Override
        public String toString() {
            StringBuilder sb = StringUtils.newStringBuilder("Upgradable:");
            sb.append(delegate.toString());

            return sb.toString();
        }
    }

}
