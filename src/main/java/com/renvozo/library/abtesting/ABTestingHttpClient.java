/*
 * Lazily creates one HttpClient for all A/B requests, using double-checked locking on a volatile
 * field so threads see it fully built.
 */
package com.renvozo.library.abtesting;

import com.renvozo.grace.http.HttpClient;

final class ABTestingHttpClient {
    private static volatile HttpClient instance;

    public static HttpClient getInstance(){
        if (instance == null) {
            synchronized (ABTestingHttpClient.class) {
                if (instance == null){
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }
}
