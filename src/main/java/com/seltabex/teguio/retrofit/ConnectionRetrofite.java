/*
 * Factory methods that each build a new Retrofit instance with the scalars converter, so interface
 * calls can return response bodies as plain String. The Host overload and APIHOSTWILIAM compose an
 * https base URL from the Host fields and set an OkHttpClient with 60 s connect and 30 s read
 * timeouts, while the String overload and APIHOSTGOOGLE keep Retrofit's default client. Only the
 * Host overload goes through getOkHttpClient, which also sets the TLS socket factory and request
 * logging.
 */
package com.seltabex.teguio.retrofit;

import android.util.Log;

import com.seltabex.teguio.entities.Host;
import com.seltabex.teguio.utils.Utils;

import io.harkema.retrofitcurlprinter.Logger;
import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ConnectionRetrofite {

    /**
     * The string is used as given; a base URL whose path does not end in '/' makes Retrofit's
     * builder throw IllegalArgumentException.
     */
    public static Retrofit APIHOST(String host) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

    }

    public static Retrofit APIHOST(Host host) {

        String strHost = "https://" + host.getHost() + ":" + host.getPuerto();
        Utils.LOG_D(strHost);

        OkHttpClient okHttpClient = getOkHttpClient();
        return new Retrofit.Builder()
                .baseUrl(strHost)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();

    }

    public static Retrofit APIHOSTWILIAM(Host host) {

        // No port is appended, so the https default of 443 applies.
        String strHost = "https://" + host.getHost();
        Utils.LOG_D(strHost);


        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(strHost)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

    }

    public static Retrofit APIHOSTGOOGLE() {

        String strHost = "https://maps.googleapis.com";
        Utils.LOG_D(strHost);

        return new Retrofit.Builder()
                .baseUrl(strHost)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

    }


    /**
     * Failures while setting up TLS are rethrown as RuntimeException, so APIHOST(Host) either gets
     * a working client or throws.
     */
    private static OkHttpClient getOkHttpClient() {

        try {
            // Install the platform default trust manager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            // OkHttp needs this same X509TrustManager passed alongside the socket factory built
            // from it.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, new TrustManager[]{trustManager}, new java.security.SecureRandom());

            // Create an ssl socket factory with the default trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);

            builder.addInterceptor(new RetrofitCurlPrinterInterceptor(new Logger() {
                @Override
                public void log(String message) {
                    // Android leaves DEBUG disabled for a tag by default, so the curl-style dump
                    // of each request appears only after that tag's level is raised.
                    if (!Log.isLoggable("OkHttp", Log.DEBUG)) {
                        return;
                    }
                    Log.d("OkHttp", "--------------------------------------------------");
                    Log.d("OkHttp", message);
                    Log.d("OkHttp", "--------------------------------------------------");
                }
            }));
            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
