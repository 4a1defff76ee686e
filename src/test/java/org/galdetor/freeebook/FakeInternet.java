package org.galdetor.freeebook;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.rules.ExternalResource;

/**
 * Serves the book sources' fixed http(s) URLs from this machine: pages registered by host and path
 * (query left out), 404 otherwise. Needs the test JVM to run with -Djdk.net.hosts.file naming those
 * hosts as 127.0.0.1, and root for ports 80 and 443.
 */
public class FakeInternet extends ExternalResource {
  static final HeldCertificate SERVER_CERT;

  static {
    try {
      // The hosts file the JVM resolves with also names the certificate's SANs.
      HeldCertificate.Builder b = new HeldCertificate.Builder().rsa2048();
      for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
        String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
        for (int i = 1; i < f.length; i++) if (!f[i].equals("localhost")) b.addSubjectAlternativeName(f[i]);
      }
      SERVER_CERT = b.build();
      // Trusted JVM-wide: set before any OkHttpClient of the sources is built.
      KeyStore ts = KeyStore.getInstance("PKCS12");
      ts.load(null, null);
      ts.setCertificateEntry("fake-internet", SERVER_CERT.certificate());
      File f = File.createTempFile("fake-internet-trust", ".p12");
      f.deleteOnExit();
      try (FileOutputStream out = new FileOutputStream(f)) { ts.store(out, "changeit".toCharArray()); }
      System.setProperty("javax.net.ssl.trustStore", f.getAbsolutePath());
      System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
      System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final MockWebServer https = new MockWebServer();
  private final MockWebServer http = new MockWebServer();
  private final Map<String, MockResponse> pages = new ConcurrentHashMap<>();

  /** Serves body at host + path (e.g. "www.mangg.net/search.php"). */
  public void page(String hostAndPath, String body) {
    pages.put(hostAndPath, new MockResponse().setBody(body));
  }

  public void page(String hostAndPath, MockResponse response) {
    pages.put(hostAndPath, response);
  }

  @Override
  protected void before() throws Throwable {
    Dispatcher d = new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest r) {
        String host = r.getHeader("Host") != null ? r.getHeader("Host") : r.getHeader(":authority"); // h2 over TLS
        MockResponse page = pages.get(host + r.getPath().replaceAll("\\?.*", ""));
        return page != null ? page : new MockResponse().setResponseCode(404);
      }
    };
    https.setDispatcher(d);
    http.setDispatcher(d);
    HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(SERVER_CERT).build();
    https.useHttps(server.sslSocketFactory(), false);
    InetAddress lo = InetAddress.getByName("127.0.0.1");
    https.start(lo, 443);
    http.start(lo, 80);
  }

  @Override
  protected void after() {
    try { https.shutdown(); } catch (Exception ignored) { }
    try { http.shutdown(); } catch (Exception ignored) { }
  }
}
