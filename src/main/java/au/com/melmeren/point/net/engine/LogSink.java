package au.com.melmeren.point.net.engine;

/**
 * An external destination for debug log lines.
 */
interface LogSink {
    void write(String data);
}
