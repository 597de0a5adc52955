/*
 * Reads a JSON number or string into a Double that is never null; text is trimmed and parsed, e.g.
 * " 2.5 " gives 2.5.
 */
package com.lantalio.net.netr.gsonadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * null 与空串读成 0D，带引号的数字照常解析
 */
public class DoubleNullAdapter extends TypeAdapter<Double> {
    @Override
    public Double read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return 0D;
        }
        // nextString also accepts a bare number and returns its text; a boolean, object or array
        // makes it throw.
        String text = reader.nextString().trim();
        if (text.length() == 0) {
            return 0D;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Wrapping the parse error as JsonSyntaxException makes Gson report text such as "abc"
            // as malformed data.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter writer, Double value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
