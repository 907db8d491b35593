/*
 * Sends requests over HttpURLConnection and wraps each outcome in an HttpResponse. A static
 * initializer installs a process-wide default HTTPS socket factory that sets the enabled protocols
 * on every SSL socket it creates. execute passes DEFAULT_TIMEOUT to performRequest, which opens a
 * connection through openConnection, follows at most one 301 or 302 redirect, logs the status, and
 * for a 200 returns the body stream, wrapped in a GZIPInputStream when the content encoding
 * matches. openConnection sets the headers, method and timeouts, and for POST writes a form-style
 * body through writeBody before connecting.
 */
package app.http.client;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.config.Logger;
import app.util.TimeConstants;
import app.io.StreamUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpExecutor implements HttpCall {
  /**
   * Used as both the connect timeout and the read timeout.
   */
  public static final int DEFAULT_TIMEOUT = TimeConstants.secondMillis * 3;

  static {
    // Runs once, when the class loads, and affects every HttpsURLConnection in the process that
    // does not set its own factory; if getting or initialising the SSLContext fails, the error is
    // only printed and the platform default factory stays in place.
    try {
      // Default HTTPS socket factory that restricts the enabled protocols of every created socket
      HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
        public SSLSocketFactory delegate;

        {
          SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, 101));
          // Null arguments make the context use the default key managers, trust managers and
          // random source.
          sslContext.init(null, null, null);
          this.delegate = sslContext.getSocketFactory();
        }

        @Override
        public String[] getDefaultCipherSuites() {
          return this.delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
          return this.delegate.getSupportedCipherSuites();
        }

        // Every createSocket overload passes the delegate's socket through enableProtocols, so no
        // creation path skips it.
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
          return this.enableProtocols(this.delegate.createSocket(socket, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
          return this.enableProtocols(this.delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
          return this.enableProtocols(this.delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
          return this.enableProtocols(this.delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
          return this.enableProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
        }

        // Null and non-SSL sockets come back unchanged; an SSLSocket has its enabled protocol list
        // replaced before it is returned.
        public final Socket enableProtocols(Socket socket) {
          if (socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{});
          }

          return socket;
        }
      });
    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

  }

  @Override
  public HttpResponse execute(HttpRequest request) {
    return this.performRequest(request, DEFAULT_TIMEOUT);
  }

  /**
   * Returns null on any exception, so callers must check for null. Any code other than 200 gives a
   * response with length 0 and no stream. On success the connection is left open because the
   * returned stream reads from it.
   */
  public HttpResponse performRequest(HttpRequest request, int timeOut) {
    HttpURLConnection connection = null;

    try {
      connection = this.openConnection(request.a(), request, timeOut);
      String tag;
      int responseCode = connection.getResponseCode();
      String responseMessage = connection.getResponseMessage();
      // Follows a single 301/302 redirect
      if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
        // The redirect target is read from a response header before disconnecting. The second
        // connection reuses the request's headers, method, body and timeout. A second redirect is
        // not followed and falls through to the non-200 branch.
        String redirectUrl = connection.getHeaderField(StringDecoder2.decode(new byte[]{}, 230));
        connection.disconnect();
        tag = StringDecoder.decode(new byte[]{}, 16);
        Logger.info(tag, StringDecoder.decode(new byte[]{}, 184) + responseCode + StringDecoder2.decode(new byte[]{}, 252) + responseMessage + StringDecoder2.decode(new byte[]{}, 16) + redirectUrl  + StringDecoder2.decode(new byte[]{}, 236));
        connection = this.openConnection(redirectUrl, request, timeOut);
        responseCode = connection.getResponseCode();
        responseMessage = connection.getResponseMessage();
      }

      if (TextUtils.isEmpty(responseMessage)) {
        tag = StringDecoder.decode(new byte[]{}, 1);
        Logger.info(tag, StringDecoder2.decode(new byte[]{}, 72) + responseCode);
      } else {
        tag = StringDecoder.decode(new byte[]{}, 5);
        Logger.info(tag, StringDecoder.decode(new byte[]{}, 9) + responseCode + StringDecoder2.decode(new byte[]{}, 5) + responseMessage);
      }

      // Only a 200 carries a body; for example, a 204 or 404 yields HttpResponse(code, message, 0,
      // null).
      if (responseCode == HttpURLConnection.HTTP_OK) {
        InputStream inputStream = connection.getInputStream();
        if (!TextUtils.isEmpty(connection.getContentEncoding())) {
          // Lowercasing makes the substring check case-insensitive, so an upper-case encoding
          // header still matches.
          String contentEncoding = connection.getContentEncoding().toLowerCase(Locale.getDefault());
          if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.indexOf(StringDecoder.decode(new byte[]{}, 214)) >= 0) {
            inputStream = new GZIPInputStream(connection.getInputStream());
          }
        }

        // getContentLength is -1 when the header is absent, and for a compressed body it is the
        // compressed size, not the size read from the stream.
        return new HttpResponse(responseCode, responseMessage, connection.getContentLength(), inputStream);
      } else {
        return new HttpResponse(responseCode, responseMessage, 0L, null);
      }
    } catch (Exception e) {
      // Any failure, including one on the redirect hop, is logged with its throwable and mapped to
      // null.
      Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 246), e);
      return null;
    }
  }

  /**
   * Must run before the connection connects, because setDoOutput throws once connected;
   * openConnection calls it before connect(). Entries come from request.f(), and each name and
   * value is URL-encoded, with one separator between name and value and another after each pair.
   */
  public final void writeBody(HttpURLConnection connection, HttpRequest request) {
    OutputStreamWriter writer = null;
    try {
      connection.setDoOutput(true);
      List<HttpHeader> headerList = request.f();
      // With a null or empty list nothing is written, though doOutput has already been set.
      if (headerList != null && headerList.size() > 0) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < headerList.size(); i++) {

          HttpHeader header = headerList.get(i);
          // Skips null entries and entries with an empty name or value; for example, an entry
          // whose value is "" adds nothing.
          if (header != null
                  && !TextUtils.isEmpty(header.getName())
                  && !TextUtils.isEmpty(header.getValue())) {
            builder.append(URLEncoder.encode(header.getName(), StringDecoder.decode(new byte[]{}, 92)));
            builder.append(StringDecoder2.decode(new byte[]{}, 151));
            builder.append(URLEncoder.encode(header.getValue(), StringDecoder2.decode(new byte[]{}, 141)));
            builder.append(StringDecoder.decode(new byte[]{}, 230));
          }
        }

        // Removes the single last character, trimming what the loop appended after the final pair.
        if (builder.length() > 0) {
          builder = builder.deleteCharAt(builder.length() - 1);
        }

        // OutputStreamWriter without a charset argument uses the platform default charset for the
        // encoded text.
        writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(builder.toString());
        writer.flush();
      }
    } catch (Exception e) {
      // failures while writing the body are ignored
    } finally {
      // Runs on every path; closing the writer also closes the connection's output stream.
      StreamUtils.closeQuietly(writer);
    }

  }

  public final HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
    URL requestUrl = new URL(url);
    HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
    // Headers come from request.b(). setRequestProperty replaces earlier values, so if a name
    // repeats, only its last value is kept.
    List<HttpHeader> headerList = request.b();
    if (headerList != null) {
      for (HttpHeader httpHeader : headerList) {
        connection.setRequestProperty(httpHeader.getName(), httpHeader.getValue());
      }
    }

    // Any method other than GET gets the second method string, but only POST gets a body.
    connection.setRequestMethod(request.d() == HttpRequest.Method.GET ? StringDecoder2.decode(new byte[]{}, 229) : StringDecoder.decode(new byte[]{}, 167));
    connection.setConnectTimeout(timeout);
    connection.setReadTimeout(timeout);
    if (request.d() == HttpRequest.Method.POST) {
      this.writeBody(connection, request);
    }

    // For POST, getOutputStream in writeBody has already connected, and a repeated connect() is
    // ignored.
    connection.connect();
    return connection;
  }
}
