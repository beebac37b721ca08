/*
 * Runs HTTP client exchanges one at a time over a connection. startExchange attaches an exchange,
 * or parks one more as pending. sendRequest then writes the request line, the headers and any
 * fixed body through the request generator. The response parser reports to ResponseEventListener,
 * which moves the exchange's status on and forwards headers and body to the exchange's listener.
 * Status values set here: 2 attached, 3 sending, 4 request written, 5 response line seen, 6
 * message complete, 7 content ended, 9 failed. The exchange field is volatile and read by parser
 * callbacks without the lock, while the methods that change it synchronize on this.
 */
package com.lorretec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractHttpConnection extends IdleConnection {
   public static final Logger3 LOG;
   /**
    * Task that scheduleIdleTimeout puts on the end point's timer; it acts only while closeStarted
    * is set.
    */
   public final TimeoutManager.Task idleCallback;
   /**
    * Cleared at the start of each sendRequest and set to the code of each response line, including
    * interim 100 and 102 lines.
    */
   public int responseStatus;
   public WritableEndPoint requestGenerator;
   public HttpParser responseParser;
   public ConnectionEndPoint endPoint;
   /**
    * Parsed from a response header whose cache ordinal is 1; other headers leave it unchanged.
    */
   public Buffer2 host;
   public boolean persistent;
   /**
    * The exchange in progress, where null means idle; parser callbacks read it without locking.
    */
   public volatile HttpExchange exchange;
   /**
    * One exchange queued behind the current one; asking to queue a second throws.
    */
   public HttpExchange pendingExchange;
   /**
    * Set by scheduleIdleTimeout and cleared by the timeout callback, so each scheduling is acted
    * on at most once.
    */
   public AtomicBoolean closeStarted;

   static {
      Properties properties = LogManager.properties;
      LOG = LogManager.getLogger(AbstractHttpConnection.class.getName());
   }

   /**
    * The request generator and the response parser share the connection, and the parser's events
    * go to a ResponseEventListener bound to this instance.
    */
   public AbstractHttpConnection(BufferAllocator allocator, BufferAllocator responseAllocator, Connection connection) {
      super(connection);
      this.idleCallback = new IdleTimeoutCallback();
      this.closeStarted = new AtomicBoolean(false);
      this.requestGenerator = new WritableEndPoint(allocator, connection);
      this.responseParser = new HttpParser(responseAllocator, connection, new ResponseEventListener());
   }

   /**
    * Disconnects from the end point only when ex is still the current exchange, so a stale or
    * pending exchange changes nothing. An IOException from the disconnect is logged at ignore
    * level and dropped.
    */
   public void releaseExchange(HttpExchange ex) {
      synchronized (this) {
         if (this.exchange == ex) {
            try {
               this.endPoint.disconnect(this, true);
            } catch (IOException e) {
               LOG.ignore(e);
            }
         }
      }
   }

   /**
    * Idle means there is no current exchange; pendingExchange is not consulted, though it is only
    * ever set while an exchange is current.
    */
   @Override
   public boolean isIdle() {
      synchronized (this) {
         return this.exchange == null;
      }
   }

   @Override
   public boolean isUpgraded() {
      return false;
   }

   /**
    * Fails an unfinished exchange before closing, unless its status shows the response already
    * ended. Statuses 7 to 11 are spared, and 6 is spared only when the connection is half closed
    * and the parser is in state 1. The failure is an EofException made of the reason prefix plus
    * the exchange text, sent through onFailure only when setStatus(9) returns true. The connection
    * is then closed and removed from the end point, but only if it is still open.
    */
   public void closeConnection() throws SocketException {
      HttpExchange current = this.exchange;
      // Leaving this block with break check skips the failure report and goes straight to the
      // close.
      check: {
         if (current != null && !current.isDone()) {
            switch (current.getStatus()) {
               case 6:
                  if (this.connection.isHalfClosed() && this.responseParser.isState(1)) {
                     break check;
                  }
                  // A plain break leaves only the switch, so status 6 without the half-close
                  // condition is still failed.
                  break;
               case 7:
               case 8:
               case 9:
               case 10:
               case 11:
                  break check;
               default:
                  break;
            }

            String exchangeText = current.toString();
            // The prefix follows the connection state: open and half closed gives "half closed: ",
            // open otherwise gives "local close: ", and not open gives "closed: ".
            String reason = this.connection.isOpen() ? this.connection.isHalfClosed() ? "half closed: " : "local close: " : "closed: ";
            if (current.setStatus(9)) {
               current.getEventListener().onFailure(new EofException(TextBuilder.concat(reason, exchangeText)));
            }
         }
      }

      if (this.connection.isOpen()) {
         this.connection.close();
         this.endPoint.disconnect(this, true);
      }
   }

   @Override
   public void onClose() {
   }

   /**
    * Requires the exchange to be at status 2, which startExchange sets; any other status throws
    * IllegalStateException, and a null exchange raises NullPointerException at that check. Under
    * the lock it sets status 3, then writes the version, method, URI and headers, then the whole
    * body if there is one.
    */
   public void sendRequest() throws EofException, UnsupportedEncodingException {
      synchronized (this) {
         this.responseStatus = 0;
         if (this.exchange.getStatus() != 2) {
            throw new IllegalStateException();
         }

         this.exchange.setStatus(3);
         this.requestGenerator.writeVersion(this.exchange.getVersion());
         String method = this.exchange.getMethod();
         String requestURI = this.exchange.getRequestURI();
         if (this.endPoint.isProxied()) {
            if (!"CONNECT".equals(method) && requestURI.startsWith("/")) {
               ConnectionEndPoint destination = this.endPoint;
               boolean secure = destination.secure;
               HostPort hostPort = destination.hostPort;
               String hostName = hostPort.host;
               int port = hostPort.port;
               StringBuilder builder = new StringBuilder();
               builder.append(secure ? "https" : "http");
               builder.append("://");
               builder.append(hostName);
               // default ports are left out of the absolute URI
               if ((!secure || port != 443) && (secure || port != 80)) {
                  builder.append(":");
                  builder.append(port);
               }

               requestURI = builder.append(requestURI).toString();
            }

            // The end point's request filter, when set, sees the exchange only on proxied
            // connections.
            RequestFilter filter = this.endPoint.requestFilter;
            if (filter != null) {
               filter.filter(this.exchange);
            }
         }

         MessageGenerator generator = this.requestGenerator;
         // A null or GET method uses the preset GET buffer; any other name is looked up in the
         // method cache.
         if (method != null && !"GET".equals(method)) {
            generator.method = HttpMethods.CACHE.lookupByName(method);
         } else {
            generator.method = HttpMethods.GET_BUFFER;
         }

         generator.uri = requestURI;
         // Version 9 marks the generator to close after writing.
         if (generator.version == 9) {
            generator.closeAfterWrite = true;
         }

         // The parser expects no body when the method is HEAD, whatever the letter case.
         this.responseParser.noBody = "HEAD".equalsIgnoreCase(method);
         NodeList requestFields = this.exchange.getRequestFields();
         // For version 11 and above, a Host header taken from the end point is added unless the
         // request already has one.
         if (this.exchange.getVersion() >= 11) {
            Buffer2 hostHeader = HttpHeaders.HOST;
            if (!requestFields.fieldMap.containsKey(HttpHeaders.CACHE.lookup(hostHeader))) {
               requestFields.put(hostHeader, this.endPoint.hostHeader);
            }
         }

         // There are three ways to finish. A fixed body gets a Content-Length of its length, is
         // written after the headers and moves the exchange to 4. A content source gets the
         // headers only, written as not last, which leaves status 3. With neither, any
         // Content-Length is removed, the headers are written as complete and the status becomes
         // 4.
         Buffer2 requestContent = this.exchange.getRequestContent();
         if (requestContent != null) {
            long length = requestContent.length();
            Buffer2 contentLength = HttpHeaders.CACHE.lookupByName("Content-Length");
            ArrayBuffer lengthValue = new ArrayBuffer(32);
            BufferUtils.putLong(lengthValue, length);
            requestFields.putField(contentLength, lengthValue);
            this.requestGenerator.writeHeader(requestFields, false);
            this.requestGenerator.writeContent(new BufferContent(requestContent), true);
            this.exchange.setStatus(4);
         } else if (this.exchange.getRequestContentSource() != null) {
            this.requestGenerator.writeHeader(requestFields, false);
         } else {
            requestFields.remove(HttpHeaders.CACHE.lookupByName("Content-Length"));
            this.requestGenerator.writeHeader(requestFields, true);
            this.exchange.setStatus(4);
         }
      }
   }

   /**
    * Returns true when ex becomes current or is parked as pending. Returns false when the
    * connection is already closed, after undoing the association. A second pending exchange throws
    * IllegalStateException.
    */
   public boolean startExchange(HttpExchange ex) throws SocketException {
      LOG.debug("Send {} on {}", ex, this);
      synchronized (this) {
         if (this.exchange != null) {
            if (this.pendingExchange != null) {
               throw new IllegalStateException(this + " PIPELINED!!!  _exchange=" + this.exchange);
            }

            this.pendingExchange = ex;
            return true;
         }

         this.exchange = ex;
         this.exchange.associate(this);
         if (!this.connection.isOpen()) {
            this.exchange.disassociate();
            this.exchange = null;
            return false;
         }

         this.exchange.setStatus(2);
         long timeout = this.exchange.getTimeout();
         // A timeout of zero or less falls back to the end point scheduler's idle timeout.
         if (timeout <= 0L) {
            timeout = this.endPoint.scheduler.idleTimeout;
         }

         long current = this.connection.getSoTimeout();
         // The socket timeout is raised here, never lowered: when the timeout exceeds the current
         // value it is set to twice the timeout. Example: timeout 30000 and current 20000 give
         // 60000, while timeout 10000 leaves 20000 as it is.
         if (timeout > 0L && timeout > current) {
            this.connection.setSoTimeout((int) timeout * 2);
         }

         return true;
      }
   }

   /**
    * closeStarted must go from false to true, so a second call before the callback has run throws
    * IllegalStateException. The idle callback then goes on the end point scheduler's timer with
    * zero delay.
    */
   public void scheduleIdleTimeout() {
      synchronized (this) {
         if (!this.closeStarted.compareAndSet(false, true)) {
            throw new IllegalStateException();
         }

         Scheduler scheduler = this.endPoint.scheduler;
         TimeoutManager.Task task = this.idleCallback;
         scheduler.timer.schedule(task, 0L);
      }
   }

   /**
    * Shows the end point's host and port, or a placeholder when there is no end point, along with
    * the generator and parser.
    */
   @Override
   public String toString() {
      ConnectionEndPoint destination = this.endPoint;
      Object address;
      if (destination == null) {
         address = "?.?.?.?:??";
      } else {
         address = destination.hostPort;
      }

      return String.format("%s %s g=%s p=%s", super.toString(), address, this.requestGenerator, this.responseParser);
   }

   // Restores the original listener once the interim response has been handled
   public class ExchangeEventListener implements PlayerEventListener {
      /**
       * Holds the exchange's listener captured at construction, which the terminal and prepared
       * callbacks put back.
       */
      public final HttpExchange exchange;
      public final PlayerEventListener delegate;

      public ExchangeEventListener(HttpExchange ex) {
         this.exchange = ex;
         this.delegate = ex.getEventListener();
      }

      /**
       * The terminal callbacks first put the delegate back on the exchange and then forward, so
       * later events bypass this wrapper.
       */
      @Override
      public void onComplete() {
         this.exchange.setEventListener(this.delegate);
         this.delegate.onComplete();
      }

      @Override
      public void onError(Throwable e) {
         this.exchange.setEventListener(this.delegate);
         this.delegate.onError(e);
      }

      @Override
      public void onFailure(Throwable e) {
         this.exchange.setEventListener(this.delegate);
         this.delegate.onFailure(e);
      }

      /**
       * Receives the 100 or 102 status line that onResponse reports right after installing this
       * wrapper, so the interim status never reaches the delegate.
       */
      @Override
      public void onItemChanged(Buffer2 version, int status, Buffer2 reason) {
      }

      @Override
      public void onPause() {
      }

      /**
       * Headers of the interim response still reach the delegate.
       */
      @Override
      public void onPositionChanged(Buffer2 name, Buffer2 value) {
         this.delegate.onPositionChanged(name, value);
      }

      /**
       * Puts the delegate back, returns the exchange to status 4 and resets the shared response
       * parser.
       */
      @Override
      public void onPrepared() {
         this.exchange.setEventListener(this.delegate);
         this.exchange.setStatus(4);
         AbstractHttpConnection.this.responseParser.reset();
      }

      @Override
      public void onStart() {
         this.delegate.onStart();
      }

      @Override
      public void onStop() {
      }

      /**
       * Body data of the interim response is dropped.
       */
      @Override
      public void onTimelineUpdate(Buffer2 content) {
      }
   }

   public class IdleTimeoutCallback extends TimeoutManager.Task {
      /**
       * Acts only if closeStarted is still set, clearing it in the same atomic step, and then
       * passes this connection to the end point's idle handling.
       */
      @Override
      public void onTimeout() {
         if (AbstractHttpConnection.this.closeStarted.compareAndSet(true, false)) {
            AbstractHttpConnection.this.endPoint.onIdleTimeout(AbstractHttpConnection.this);
         }
      }
   }

   /**
    * Each handler reads the volatile exchange once and ignores the event when none is current,
    * except onResponse, which closes the connection instead.
    */
   public class ResponseEventListener extends HttpParser.EventHandler {
      @Override
      public void onContent(Buffer2 content) {
         HttpExchange current = AbstractHttpConnection.this.exchange;
         if (current != null) {
            current.getEventListener().onTimelineUpdate(content);
         }
      }

      @Override
      public void onContentEnd(long length) {
         HttpExchange current = AbstractHttpConnection.this.exchange;
         if (current != null) {
            // Content end moves the exchange to status 7, one of the statuses closeConnection does
            // not fail.
            current.setStatus(7);
         }
      }

      @Override
      public void onEarlyEof() {
         HttpExchange current = AbstractHttpConnection.this.exchange;
         // Early EOF fails the exchange only if it is not done and setStatus(9) returns true.
         if (current != null && !current.isDone() && current.setStatus(9)) {
            current.getEventListener().onFailure(new EofException("early EOF"));
         }
      }

      @Override
      public void onHeader(Buffer2 name, Buffer2 value) {
         HttpExchange current = AbstractHttpConnection.this.exchange;
         if (current != null) {
            // A header whose cache ordinal is 1 is also parsed into the host field, and every
            // header is forwarded.
            if (HttpHeaders.CACHE.ordinalOf(name) == 1) {
               AbstractHttpConnection.this.host = HostHeaderCodec.INSTANCE.parseHost(value);
            }

            current.getEventListener().onPositionChanged(name, value);
         }
      }

      @Override
      public void onMessageComplete() {
         HttpExchange current = AbstractHttpConnection.this.exchange;
         if (current != null) {
            // Status 6 marks the message complete, and for a CONNECT exchange the parser is
            // flagged as following a CONNECT request.
            current.setStatus(6);
            if ("CONNECT".equalsIgnoreCase(current.getMethod())) {
               AbstractHttpConnection.this.responseParser.connectRequest = true;
            }
         }
      }

      @Override
      public void onResponse(Buffer2 version, int status, Buffer2 reason) {
         HttpExchange current = AbstractHttpConnection.this.exchange;
         // A response that arrives with no current exchange is logged and the connection is
         // closed.
         if (current == null) {
            AbstractHttpConnection.LOG.warn("No exchange for response");
            AbstractHttpConnection.this.connection.close();
            return;
         }

         // Interim 100 and 102 responses get the restoring wrapper as listener, so the status line
         // below goes to it. A 200 answer to CONNECT is parsed as having no body.
         if (status == 100 || status == 102) {
            current.setEventListener(new ExchangeEventListener(current));
         } else if (status == 200 && "CONNECT".equalsIgnoreCase(current.getMethod())) {
            AbstractHttpConnection.this.responseParser.noBody = true;
         }

         HttpVersions.HTTP_1_1.equals(version);
         AbstractHttpConnection.this.responseStatus = status;
         // The listener hears the status line before the exchange moves to status 5.
         current.getEventListener().onItemChanged(version, status, reason);
         current.setStatus(5);
      }

      @Override
      public void onStartLine(Buffer2 method, Buffer2 uri, Buffer2 version) {
      }
   }
}
