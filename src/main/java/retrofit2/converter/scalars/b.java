/*
 * Groups response converters that read the whole body as one string and turn it into a String or a
 * boxed primitive, each exposing a shared instance a. Parsing follows the wrapper's valueOf, so
 * malformed text surfaces as that method's exception.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class b {
  public static final class i implements Converter<ResponseBody, String> {
    public static final i a = new i(0);

    public i() {
    }

    /**
     * Does the same as convert, returning the body text unchanged.
     */
    public String a(ResponseBody value) throws IOException {
      return value.string();
    }

    @Override public String convert(ResponseBody value) throws IOException {
      return value.string();
    }

    public i(int unused) {
    }
  }

  public static final class a implements Converter<ResponseBody, Boolean> {
    public static final a a = new a(0);

    public a() {
    }

    @Override public Boolean convert(ResponseBody value) throws IOException {
      // Never fails on content: "true" in any letter case gives true, and any other text,
      // including "1" or "true" with a trailing newline, gives false.
      return Boolean.valueOf(value.string());
    }

    public a(int unused) {
    }
  }

  public static final class b_2 implements Converter<ResponseBody, Byte> {
    public static final b_2 a = new b_2(0);

    public b_2() {
    }

    @Override public Byte convert(ResponseBody value) throws IOException {
      // Range is -128 to 127, so "200" throws NumberFormatException, as does surrounding
      // whitespace such as a trailing newline.
      return Byte.valueOf(value.string());
    }

    public b_2(int unused) {
    }
  }

  public static final class c implements Converter<ResponseBody, Character> {
    public static final c a = new c(0);

    public c() {
    }

    @Override public Character convert(ResponseBody value) throws IOException {
      String body = value.string();
      // Length counts UTF-16 units: "x" yields 'x', while an empty body, "ab" or a character
      // outside the Basic Multilingual Plane fails.
      if (body.length() != 1) {
        throw new IOException("Expected body of length 1 for Character conversion but was "
            + body.length());
      }
      return body.charAt(0);
    }

    public c(int unused) {
    }
  }

  public static final class d implements Converter<ResponseBody, Double> {
    public static final d a = new d(0);

    public d() {
    }

    @Override public Double convert(ResponseBody value) throws IOException {
      // Unlike the integer parsers, Double.valueOf trims surrounding whitespace, so "1.5" with a
      // trailing newline parses as 1.5.
      return Double.valueOf(value.string());
    }

    public d(int unused) {
    }
  }

  public static final class e implements Converter<ResponseBody, Float> {
    public static final e a = new e(0);

    public e() {
    }

    @Override public Float convert(ResponseBody value) throws IOException {
      return Float.valueOf(value.string());
    }

    public e(int unused) {
    }
  }

  public static final class f implements Converter<ResponseBody, Integer> {
    public static final f a = new f(0);

    public f() {
    }

    @Override public Integer convert(ResponseBody value) throws IOException {
      // Text beyond the int range, such as "2147483648", throws NumberFormatException rather than
      // wrapping.
      return Integer.valueOf(value.string());
    }

    public f(int unused) {
    }
  }

  public static final class g implements Converter<ResponseBody, Long> {
    public static final g a = new g(0);

    public g() {
    }

    @Override public Long convert(ResponseBody value) throws IOException {
      return Long.valueOf(value.string());
    }

    public g(int unused) {
    }
  }

  public static final class h implements Converter<ResponseBody, Short> {
    public static final h a = new h(0);

    public h() {
    }

    @Override public Short convert(ResponseBody value) throws IOException {
      return Short.valueOf(value.string());
    }

    public h(int unused) {
    }
  }
}
