/*
 * Chooses plain-text converters by exact type: a string, primitive or boxed primitive request body
 * uses the single String.valueOf converter, while responses get the parser matching the type.
 * Other types get null, which leaves them to later factories in Retrofit.
 */
package retrofit2.converter.scalars;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory which handles strings, primitives and their boxed types
 * in requests and responses in string form.
 */
public final class c extends Converter.Factory {
  public static c f() {
    // Builds a fresh instance on each call; the instances carry no state.
    return new c(0);
  }

  public c() {
    super();
  }

  @Nullable @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Compares Class identity only, so a parameterized type or a supertype such as Object or
    // Number is not matched.
    if (type == String.class
        || type == Boolean.class
        || type == Byte.class
        || type == Character.class
        || type == Double.class
        || type == Float.class
        || type == Integer.class
        || type == Long.class
        || type == Short.class
        || type == boolean.class
        || type == byte.class
        || type == char.class
        || type == double.class
        || type == float.class
        || type == int.class
        || type == long.class
        || type == short.class) {
      return a.a;
    }
    return null;
  }

  @Nullable @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Each primitive shares its wrapper's parser, so a body of "42" requested as int or Integer
    // yields Integer 42.
    if (type == String.class) {
      return b.i.a;
    }
    if (type == Boolean.class || type == boolean.class) {
      return b.a.a;
    }
    if (type == Byte.class || type == byte.class) {
      return b.b_2.a;
    }
    if (type == Character.class || type == char.class) {
      return b.c.a;
    }
    if (type == Double.class || type == double.class) {
      return b.d.a;
    }
    if (type == Float.class || type == float.class) {
      return b.e.a;
    }
    if (type == Integer.class || type == int.class) {
      return b.f.a;
    }
    if (type == Long.class || type == long.class) {
      return b.g.a;
    }
    if (type == Short.class || type == short.class) {
      return b.h.a;
    }
    return null;
  }

  public c(int unused) {
    super();
  }
}
