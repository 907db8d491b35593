/*
 * Named integer constants for HTTP response status codes, grouped by class from 1xx to 5xx, so
 * code can compare against response codes without bare numbers. Several codes have two names with
 * the same value, so either name matches the same response.
 */
package app.net.interceptor;

/**
 * Holds only static constants and no instance state.
 */
public final class HttpStatus {

    // 1xx Informational
    public static final int CONTINUE                 = 100;
    public static final int SWITCHING_PROTOCOLS    = 101;

    // 2xx Success
    public static final int OK                      = 200;
    public static final int CREATED                 = 201;
    public static final int ACCEPTED                = 202;
    public static final int NON_AUTHORITATIVE_INFORMATION = 203;
    public static final int NO_CONTENT             = 204;
    public static final int RESET_CONTENT          = 205;
    public static final int PARTIAL_CONTENT        = 206;

    // 3xx Redirection
    public static final int MULTIPLE_CHOICES        = 300;
    public static final int MOVED_PERMANENTLY      = 301;
    public static final int FOUND                   = 302;
    /**
     * Alias of FOUND; both are 302, so they cannot both be case labels in one switch.
     */
    public static final int MOVED_TEMPORARILY      = 302;
    public static final int SEE_OTHER              = 303;
    public static final int NOT_MODIFIED           = 304;
    public static final int USE_PROXY              = 305;
    /**
     * No constant is declared for 306, so the 3xx list jumps from 305 to 307.
     */
    public static final int TEMPORARY_REDIRECT     = 307;

    // 4xx Client Error
    public static final int BAD_REQUEST             = 400;
    public static final int UNAUTHORIZED            = 401;
    public static final int PAYMENT_REQUIRED       = 402;
    public static final int FORBIDDEN              = 403;
    public static final int NOT_FOUND               = 404;
    public static final int METHOD_NOT_ALLOWED     = 405;
    /**
     * Alias of METHOD_NOT_ALLOWED, with the same value 405.
     */
    public static final int BAD_METHOD             = 405;
    public static final int NOT_ACCEPTABLE         = 406;
    public static final int PROXY_AUTHENTICATION_REQUIRED = 407;
    public static final int REQUEST_TIMEOUT        = 408;
    public static final int CONFLICT               = 409;
    public static final int GONE                   = 410;
    public static final int LENGTH_REQUIRED        = 411;
    public static final int PRECONDITION_FAILED    = 412;
    public static final int REQUEST_ENTITY_TOO_LARGE = 413;
    public static final int REQUEST_URI_TOO_LONG   = 414;
    public static final int UNSUPPORTED_MEDIA_TYPE = 415;
    public static final int REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    /**
     * Alias of REQUESTED_RANGE_NOT_SATISFIABLE; both are 416.
     */
    public static final int RANGE_NOT_SATISFIABLE  = 416;
    /**
     * The 4xx codes after 417 are declared further down in their own blocks, with 428 placed after
     * the 5xx codes, so the file is not in numeric order.
     */
    public static final int EXPECTATION_FAILED     = 417;

    // 429 Too Many Requests
    public static final int TOO_MANY_REQUESTS      = 429;

    // 431 Request Header Fields Too Large
    public static final int REQUEST_HEADER_FIELDS_TOO_LARGE = 431;

    // 5xx Server Error
    public static final int INTERNAL_SERVER_ERROR  = 500;
    /**
     * Among 5xx codes, only 500 to 505, 507 and 511 have names here.
     */
    public static final int NOT_IMPLEMENTED        = 501;
    public static final int BAD_GATEWAY            = 502;
    public static final int SERVICE_UNAVAILABLE    = 503;
    public static final int GATEWAY_TIMEOUT        = 504;
    public static final int HTTP_VERSION_NOT_SUPPORTED = 505;

    // 507 Insufficient Storage
    public static final int INSUFFICIENT_STORAGE   = 507;

    // 511 Network Authentication Required
    public static final int NETWORK_AUTHENTICATION_REQUIRED = 511;

    // 428 Precondition Required
    public static final int PRECONDITION_REQUIRED = 428;
}
