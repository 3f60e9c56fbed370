/*
 * Declares what a request builder offers: setting the URL, adding query parameters, headers, form
 * fields, file, text and byte parts, and cancelling.
 */
package com.renvozo.grace.http.impl;

import java.io.File;

public interface IRequest {

    void cancel();

    void url(String url);

    void addUrlParam(String name, String value);

    void addHeader(String name, String value);

    void addForm(String name, String value);

    void addFile(String name, File file);

    void addText(String name, String value);

    void addBytes(String name, byte[] file);

}
