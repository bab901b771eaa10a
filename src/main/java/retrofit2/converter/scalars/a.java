/*
 * Sends any value as a plain-text UTF-8 request body via String.valueOf, so 42 becomes "42" and
 * null becomes "null"; the shared instance a is reused instead of building a converter per call.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class a<T> implements Converter<T, RequestBody> {
  public static final MediaType b =
      MediaType.get("text/plain; charset=UTF-8");

  public static final a<Object> a = new a<>(0);

  public a() {
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    return RequestBody.create(b, String.valueOf(value));
  }

  public a(int unused) {
  }
}
