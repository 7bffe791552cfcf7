package network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import net.evmedor.retrofit.bean.base.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request beans go out as JSON. A reply body is the two-character result code followed by the
 * data text ("00" then the JSON of the data); it arrives as a {@link Response}. A body shorter
 * than the code fails the request.
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != Response.class) {
            return null;
        }
        return (Converter<ResponseBody, Response>) body -> {
            String text;
            try {
                text = body.string();
            } finally {
                body.close();
            }
            if (text.length() < 2) {
                throw new IOException("reply without result code: \"" + text + "\"");
            }
            Response response = new Response();
            response.setResultCode(text.substring(0, 2));
            response.setData(text.substring(2));
            return response;
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, gson.toJson(value));
    }
}
