/*
 * Checked exception that carries an HTTP status code along with the usual message and cause; each
 * constructor matches one Exception constructor and stores the status for getStatus.
 */
package com.lorbeza.engine.network;

public class HttpException extends Exception {
  private final int m_status;

  public HttpException(int status) {
    super();
    m_status = status;
  }

  public HttpException(int status, String detailMessage) {
    super(detailMessage);
    m_status = status;
  }

  public HttpException(int status, String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
    m_status = status;
  }

  public HttpException(int status, Throwable throwable) {
    super(throwable);
    m_status = status;
  }

  public int getStatus() {
    return m_status;
  }
}
