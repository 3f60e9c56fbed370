/*
 * Declares read access to a response's status code and headers.
 */
package com.renvozo.grace.http.impl;

import java.util.List;
import java.util.Map;

public interface IResponse {

    int code();

    String header(String name);

    Map<String,List<String>> header();
}
