/*
 * Serializes a value into a JSON request body: the adapter writes through a Gson JSON writer into
 * an in-memory buffer as UTF-8, and the buffered bytes become a body labelled application/json.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class b<T> implements Converter<T, RequestBody> {
  public static final MediaType c = MediaType.get("application/json; charset=UTF-8");
  public static final Charset d = Charset.forName("UTF-8");

  public final Gson a;
  public final TypeAdapter<T> b;

  public b(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), d);
    JsonWriter jsonWriter = a.newJsonWriter(writer);
    b.write(jsonWriter, value);
    // Closing the JSON writer flushes the chained output stream writer, so all encoded characters
    // are in the buffer before its bytes are read out.
    jsonWriter.close();
    return RequestBody.create(c, buffer.readByteString(buffer.size()));
  }
}
