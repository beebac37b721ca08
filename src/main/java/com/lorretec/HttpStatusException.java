/*
 * IOException that carries an HTTP status code, an optional reason and an optional cause. Status
 * and reason stay mutable through their setters after construction, and toString reports all
 * three.
 */
package com.lorretec;

import java.io.IOException;

public class HttpStatusException extends IOException
{
  
  public int _status;

  public String _reason;

  public HttpStatusException(int status)
  {
      this._status = status;
      this._reason = null;
  }

  public String getReason()
  {
      return this._reason;
  }

  public int getStatus()
  {
      return this._status;
  }

  public void setReason(String reason)
  {
      this._reason = reason;
  }

  public void setStatus(int status)
  {
      this._status = status;
  }

  public String toString()
  {
      // Example: status 404 and reason "Not Found" with no cause give "HttpException(404,Not
      // Found,null)".
      return "HttpException(" + this._status + "," + this._reason + "," + getCause() + ")";
  }

  public HttpStatusException(int status, String reason)
  {
      this._status = status;
      this._reason = reason;
  }

  public HttpStatusException(int status, String reason, Throwable th)
  {
      this._status = status;
      this._reason = reason;
      // initCause may only be called once per Throwable; this constructor is the only place it is
      // called here.
      initCause(th);
  }

}
