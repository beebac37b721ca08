package com.lorretec;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps weak references to sessions, grouped by session id without node suffix.
 */
public class SessionIdRegistry extends SessionIdManager
{
  /**
   * Maps a group id to weak refs of its sessions and is guarded by this. The map does not keep
   * sessions alive.
   */
  public final Map<String,Set<WeakReference<Session>>> sessions;
  
  public SessionIdRegistry()
  {
    this.sessions = new HashMap<String,Set<WeakReference<Session>>>();
  }
  
  /**
   * Strip the node suffix (eg .node0) from a session id.
   * @param sessionId
   * @return sessionId without any . suffix.
   * 
   * Eg dgkgqj3gx3opi.node1 -> dgkgqj3gx3opi
   */
  public String stripNodeSuffix (String sessionId)
  {
      // Only the last dot counts, and a dot at index 0 is kept: a.b.c gives a.b, while .x stays
      // .x.
      int i = sessionId.lastIndexOf('.');
      if (i > 0)
        return sessionId.substring(0, i);
      else
        return sessionId; 
  }
  
  public void addSession (Session session)
  {
      // A session that is not a SessionImpl throws ClassCastException.
      SessionImpl ss  = (SessionImpl)session;
      String sessionId = stripNodeSuffix(ss.getId());
      WeakReference<Session> weakRef = new WeakReference<Session>(ss);
      
      
      synchronized (this)
      {
          Set<WeakReference<Session>> sessionsForNode = this.sessions.get(sessionId);
          if (sessionsForNode == null)
          {
            sessionsForNode = new HashSet<WeakReference<Session>>();
            this.sessions.put(sessionId, sessionsForNode);
          }
          // WeakReference does not override equals, so adding the same session twice stores two
          // entries.
          sessionsForNode.add(weakRef);
      }
  }
  
  public String appendJvmRoute(String sessionId, HttpRequest2 request)
  {
      // A null request or a missing attribute leaves the id unchanged; otherwise the result is
      // id.route, which stripNodeSuffix undoes.
      String jvmRoute = (request == null ? null : (String)request.getAttribute("org.eclipse.jetty.ajp.JVMRoute"));
      if (jvmRoute != null)
          sessionId = sessionId + "." + jvmRoute;
      return sessionId;
  }

  /**
   * @param sessionGroup a session id without node suffix
   * @return true if sessions are registered under this id, false if not.
   */
  public boolean hasSessionGroup (String sessionGroup)
  {
      synchronized (this)
      {
          return this.sessions.containsKey(sessionGroup);
      }
  }

  @Override
  public void doStart() throws Exception
  {
    super.doStart();
  }
  
  @Override
  public void doStop() throws Exception
  {
      synchronized (this)
      {
          this.sessions.clear();
      }
  }
}
