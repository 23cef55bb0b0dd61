// Stand-in for the Facebook SDK Sharer (not served here): holds the type of a successful share's result.
package com.facebook.share;

public interface Sharer {
    final class Result {
        public Result() {
        }
    }
}
