package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory which uses Gson to read and write request and response bodies as JSON.
 */
public final class a extends Converter.Factory {
    /**
     * Shared by every converter this factory creates; request and response adapters both come from
     * this one instance.
     */
    public final Gson a;

    /** Create an instance using a default {@link Gson} instance for conversion. */
    public static a f() {
        return g(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static a g(Gson gson) {
        // Null is rejected here, so the failure shows when the factory is built and not on the
        // first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new a(gson);
    }

    public a(Gson gson) {
        super();
        this.a = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored; the adapter depends only on the declared type.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b<>(a, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c<>(a, adapter);
    }
}
