/*
 * Reads a JSON number or string into a non-null Integer; text is parsed as a double and then cast,
 * so decimal and exponent forms are accepted too.
 */
package com.lantalio.net.netr.gsonadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * null 与空串读成 0，带引号的数字照常解析
 */
public class IntNullAdapter extends TypeAdapter<Integer> {
    @Override
    public Integer read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return 0;
        }
        String text = reader.nextString().trim();
        if (text.length() == 0) {
            return 0;
        }
        try {
            // The cast drops the fraction toward zero, e.g. "3.9" gives 3, "-2.5" gives -2 and
            // "1e2" gives 100.
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Non-numeric text becomes a JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
