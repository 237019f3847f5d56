// Stand-in for xUtils 3 (not served by any registry): the request methods the app uses.
package org.xutils.http;

/**
 * Only GET and POST here; xUtils 3 also has PUT, DELETE and others.
 */
public enum HttpMethod {
    GET, POST
}
