package com.Fenralin.JibuApp.Common.Enum;

/**
 * HTTP verb of an API mapping entry.
 */
public enum RequestType {
    GET,
    POST;

    /**
     * Returns the constant's name, so GET gives "GET", the form an HTTP request line uses.
     */
    public String getMethod() {
        return name();
    }
}
