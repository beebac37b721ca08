/*
 * Drives one HTTP client connection from a blocking loop in nextSource. The loop waits on this
 * object's monitor until an exchange is set, sends the request and streams its body, then parses
 * the response. When the exchange fails or both sides are complete, it resets, and it either hands
 * a pending exchange to this connection or to the endpoint, or returns the connection.
 * startExchange, releaseExchange and seekTo call notifyAll on the same monitor to wake that wait.
 * releaseExchange and seekTo also set closed, which makes the wait end with
 * InterruptedIOException.
 */
package com.lorretec;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.Properties;

public class HttpConnection extends AbstractHttpConnection {
    /**
     * Created in the static block below after LogFactory.properties has been read.
     */
    public static final Logger2 LOG4;
    /**
     * Ensures onRequestComplete fires once per exchange; reset clears it for the next exchange.
     */
    public boolean requestComplete;
    /**
     * The body chunk fetched one step ahead of the one being sent. Null means nothing is fetched
     * yet, or the exchange has no more chunks.
     */
    public HttpHeaderValue requestContentChunk;
    /**
     * Set by releaseExchange and seekTo and cleared by reset. It is checked after each wake-up in
     * nextSource.
     */
    public boolean closed=false;

    static {
        Properties properties = LogFactory.properties;
        LOG4 = LogFactory.getLogger(HttpConnection.class.getName());
    }

    public HttpConnection(BufferAllocator allocator, BufferAllocator response, Connection connection) {
        super(allocator, response, connection);
    }

    @Override
    public void releaseExchange(HttpExchange httpExchange) {
        // Setting closed and calling notifyAll while holding the monitor lets a thread waiting in
        // nextSource see the flag as soon as it wakes.
        synchronized (this) {
            super.releaseExchange(httpExchange);
            closed = true;
            notifyAll();
        }
    }

    @Override
    public SeekableSource nextSource() throws InterruptedIOException, SocketException {
        try {
            SeekableSource httpConnection;
            try {
                boolean failed = false;
                httpConnection = this;
                // Runs until the endpoint closes or a protocol switch replaces the returned
                // object.
                while (endp.isOpen() && httpConnection == this) {
                    LOG4.debug("open={} more={}", new Object[]{Boolean.valueOf(endp.isOpen()), Boolean.valueOf(responseParser.isMoreInBuffer())});
                    HttpExchange current;
                    synchronized (this) {
                        current = exchange;
                        // wait releases the monitor until a notifyAll from startExchange,
                        // releaseExchange or seekTo.
                        while (current == null) {
                            try {
                                wait();
                                current = exchange;
                                // closed is checked after every wake-up, even when an exchange has
                                // arrived, so a release or close stops the wait as an
                                // InterruptedIOException.
                                if (closed) {
                                    throw new InterruptedException();
                                }
                            } catch (InterruptedException e) {
                                throw new InterruptedIOException();
                            }
                        }
                    }
                    LOG4.debug("exchange {}", new Object[]{current});
                    try {
                        if (!requestGenerator.isCommitted() && current.getStatus() == 2) {
                            LOG4.debug("commit", new Object[0]);
                            sendRequest();
                        }

                        // Keeps flushing until the generator is complete. In state 2 the body is
                        // read one chunk ahead so the last chunk can be flagged. Example with
                        // chunks A and B: A is fetched; A is added and B fetched, with last false.
                        // Then B is added, the next fetch returns null, so last is true and the
                        // status is set to 4.
                        while (requestGenerator.isCommitted() && !requestGenerator.isComplete()) {
                            if (requestGenerator.flushBuffer() > 0) {
                                LOG4.debug("flushed", new Object[0]);
                            }
                            if (requestGenerator.state == 2) {
                                if (requestContentChunk == null) {
                                    requestContentChunk = current.getRequestContentChunk(null);
                                }
                                // A null fetch before any chunk was added means there is no body,
                                // so the request is completed at once.
                                if (requestContentChunk == null) {
                                    LOG4.debug("complete", new Object[0]);
                                    requestGenerator.complete();
                                } else if (requestGenerator.isEmpty()) {
                                    LOG4.debug("addChunk", new Object[0]);
                                    HttpHeaderValue chunk = requestContentChunk;
                                    requestContentChunk = current.getRequestContentChunk(null);
                                    requestGenerator.addContent(chunk, requestContentChunk == null);
                                    if (requestContentChunk == null) {
                                        current.setStatus(4);
                                    }
                                }
                            }
                        }
                        if (requestGenerator.isComplete() && !requestComplete) {
                            LOG4.debug("requestComplete", new Object[0]);
                            requestComplete = true;
                            current.getEventListener().onRequestComplete();
                        }
                        // Parses at most once per pass, then the endpoint is flushed.
                        if (!responseParser.isComplete() && responseParser.parseAvailable()) {
                            LOG4.debug("parsed", new Object[0]);
                        }

                        endp.flush();
                    } catch (Throwable e) {
                        LOG4.warn("Failure on " + exchange, e);
                        failed = true;
                        synchronized (this) {
                            if (current.getStatus() != 10 && current.getStatus() != 11 && !current.isDone() && current.setStatus(9)) {
                                current.getEventListener().onException(e);
                            }
                        }
                    } finally {
                        LOG4.debug("{} {}", new Object[]{requestGenerator, responseParser});
                        LOG4.debug("{}", new Object[]{endp});
                        // Cleanup runs after a failure or once both request and response are
                        // complete. Persistence needs no failure and both sides to be persistent.
                        if (failed || (requestGenerator.isComplete() && responseParser.isComplete())) {
                            boolean persistent = !failed && responseParser.persistent && requestGenerator.isPersistent();
                            requestGenerator.setPersistent(persistent);
                            reset();
                            if (persistent) {
                                // A persistent connection gets the client's idle timeout back
                                // before reuse.
                                endp.setMaxIdleTime((int) endPoint.client.idleTimeout);
                            }
                            synchronized (this) {
                                HttpExchange finished = exchange;
                                exchange = null;
                                if (finished != null) {
                                    finished.cancelTimeout(endPoint.client);
                                }
                                // On a 101 response the endpoint goes to onSwitchProtocol. Any
                                // pending exchange is sent through endPoint, since this connection
                                // no longer carries HTTP.
                                if (responseStatus == 101) {
                                    httpConnection = finished.onSwitchProtocol(endp);
                                    if (pendingExchange != null) {
                                        endPoint.send(pendingExchange);
                                    }
                                    pendingExchange = null;
                                }
                                HttpExchange pending = pendingExchange;
                                if (pending != null) {
                                    // A pending exchange stays on this connection only if it is
                                    // persistent and no switch happened; otherwise endPoint.send
                                    // places it.
                                    if (persistent && httpConnection == this) {
                                        exchange = pending;
                                    } else {
                                        endPoint.send(pending);
                                    }
                                    pendingExchange = null;
                                }
                                // The connection goes back to the endpoint only when no exchange
                                // is queued and it is not reserved; !persistent is passed along.
                                if (exchange == null && !reserved) {
                                    endPoint.returnConnection(this, !persistent);
                                }
                            }
                        }
                    }
                }
            } finally {
                // Both buffer sets are returned on every exit, including exceptions and the
                // InterruptedIOException from the wait.
                responseParser.returnBuffers();
                requestGenerator.returnBuffers();
            }

            return httpConnection;
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged; the throw expression only satisfies
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void seekTo(long j2) {
        try {
            LOG4.debug("onIdleExpired {}ms {} {}", new Object[]{Long.valueOf(j2), this, endp});
            closed = true;
            endp.close();
        } catch (IOException e) {
            LOG4.ignore(e);
            try {
                endp.close();
            } catch (IOException e2) {
                LOG4.ignore(e2);
            }
        }

        synchronized (this) {
           notifyAll();
        }
    }

    @Override
    public boolean startExchange(HttpExchange httpExchange) throws SocketException {
        // Waiters are woken only when the superclass accepted the exchange.
        boolean started = super.startExchange(httpExchange);
        if (started) {
            synchronized (this) {
                notifyAll();
            }
        }
        return started;
    }

    /**
     * Clears per-exchange state. nextSource calls it between exchanges so the next exchange starts
     * with fresh parser, generator and flags.
     */
    public void reset() {
        requestComplete = false;
        closed = false;
        responseParser.reset();
        requestGenerator.reset();
    }

    // Rethrows checked exceptions that the overridden signature does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
