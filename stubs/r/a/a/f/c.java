// Stand-in for the result-callback type of the obfuscated bitmap-to-MP4 encoder library (r.a.a.f):
// r.a.a.f.a reports on it, from its worker thread, once the file is written or has failed.
package r.a.a.f;

public interface c {

    /**
     * The MP4 at path is complete.
     */
    void a(String path);

    /**
     * Encoding failed; nothing usable was written.
     */
    void b(Exception e);
}
