/*
 * Retrofit converter factory that lets service methods send and receive raw strings. For a String
 * body parameter it wraps the text as a text/plain request body. For a String return type it reads
 * the whole response body as text. Any other type gets null, so Retrofit moves on to the next
 * registered factory.
 */
package app.main;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    private static final MediaType plainText = MediaType.parse("text/plain");

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    return RequestBody.create(plainText, value);
                }
            };
        }
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // Reads the entire body into memory at once.
                    return value.string();
                }
            };
        }
        return null;
    }
}
