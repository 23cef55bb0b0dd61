// Stand-in for the Facebook SDK GraphResponse (not served here): the response passed beside a Graph request's JSON answer.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
