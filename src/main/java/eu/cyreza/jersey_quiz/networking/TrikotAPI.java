/*
 * Lazily builds a single Retrofit client, caches it in a static field and returns it on every
 * later call. The TrikotService interface declares two endpoints, both returning raw response
 * bodies that callers must parse themselves.
 */
package eu.cyreza.jersey_quiz.networking;

import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.Retrofit;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class TrikotAPI {

    public final static String DOMAIN_NAME = "http://203.0.113.10";
    public final static String TEST_DOMAIN_NAME = "http://192.168.0.69:3000/api/v1";
    public final static boolean IS_TEST_MODE = false;

    private static TrikotService service;

    public static TrikotService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is the system property trikot.api.url, DOMAIN_NAME when it is not set.
        builder.baseUrl(System.getProperty("trikot.api.url", DOMAIN_NAME));

        Retrofit retrofit = builder.build();
        // Retrofit creates the implementation of the interface, turning each annotated method into
        // an HTTP call.
        service = retrofit.create(TrikotService.class);

        return service;
    }


    public interface TrikotService {
        @GET("/QUIZ/index.php")
        Call<ResponseBody> getLevels(@Query("lng") String language);

        @POST("/QUIZ/addToken.php")
        Call<ResponseBody> addUser(@Body RequestBody body);
    }
}
