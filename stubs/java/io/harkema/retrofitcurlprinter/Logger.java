// Stand-in for retrofit-curl-printer (io.harkema.retrofitcurlprinter, not served here): receives each curl line.
package io.harkema.retrofitcurlprinter;

public interface Logger {
    void log(String message);
}
