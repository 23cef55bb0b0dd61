// Stand-in for retrofit-curl-printer (io.harkema.retrofitcurlprinter, not served here): an OkHttp interceptor that
// gives its Logger the request as a curl command line and passes the request on.
package io.harkema.retrofitcurlprinter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class RetrofitCurlPrinterInterceptor implements Interceptor {
    private final Logger logger;

    public RetrofitCurlPrinterInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        for (String nombre : request.headers().names()) {
            for (String valor : request.headers(nombre)) {
                curl.append(" -H \"").append(nombre).append(": ").append(valor).append('"');
            }
        }
        RequestBody body = request.body();
        if (body != null) {
            if (body.contentType() != null && request.header("Content-Type") == null) {
                curl.append(" -H \"Content-Type: ").append(body.contentType()).append('"');
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            curl.append(" --data '").append(buffer.readUtf8().replace("'", "'\\''")).append('\'');
        }
        curl.append(" \"").append(request.url()).append('"');
        logger.log(curl.toString());
        return chain.proceed(request);
    }
}
