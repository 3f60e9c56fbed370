/*
 * Sends GET and POST requests over HttpsURLConnection, in the same way as the plain HTTP client,
 * but first gives each connection a socket factory from a newly initialised TLS context. A
 * connection given to the test constructor takes the place of the one opened from the URL. Setup
 * failures come back without dispatch and with httpCode -1: errorCode 2 when the connection cannot
 * be opened, and errorCode 1 when the TLS context cannot be created or initialised.
 */
package com.renvozo.library.analytics.sdk.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * https network client.
 */
class HttpsNetworkClient extends NetworkClient {

    @VisibleForTesting
    private HttpsURLConnection mMockedHttps;

    @VisibleForTesting
    HttpsNetworkClient(HttpsURLConnection mockedHttps) {
        mMockedHttps = mockedHttps;
    }

    HttpsNetworkClient() {
    }

    @Nullable
    private HttpsURLConnection buildConnection(String uri, HttpResponse response) {
        try {
            // The socket factory is applied to an injected connection as well, so tests still go
            // through the TLS setup.
            HttpsURLConnection connection = this.mMockedHttps != null ? this.mMockedHttps : this.createHttpsURLConnection(uri);
            connection.setSSLSocketFactory(this.getSSLContext().getSocketFactory());
            return connection;
        } catch (IOException e) {
            response.httpCode = -1;
            response.errorCode = 2;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            response.httpCode = -1;
            response.errorCode = 1;
        }
        return null;
    }

    @NonNull
    SSLContext getSSLContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing null for all three arguments makes JSSE use the default installed key managers,
        // trust managers and source of randomness.
        sslContext.init(null, null, null);
        return sslContext;
    }

    /**
     * Package-private and non-final, so a subclass in the same package can supply the connection.
     */
    HttpsURLConnection createHttpsURLConnection(String uri) throws IOException {
        return (HttpsURLConnection) new URL(uri).openConnection();
    }

    @Override
    public HttpResponse post(@NonNull String uri, byte[] postBody) {
        HttpResponse response = new HttpResponse();
        HttpsURLConnection connection = this.buildConnection(uri, response);
        if (connection == null) {
            return response;
        }
        return dispatch("POST", response, connection, postBody);
    }

    @Override
    public HttpResponse get(@NonNull String uri) {
        HttpResponse response = new HttpResponse();
        HttpsURLConnection connection = this.buildConnection(uri, response);
        if (connection == null) {
            return response;
        }
        return dispatch("GET", response, connection, null);
    }

}
