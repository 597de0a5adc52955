/*
 * Round-trips a map and a list through TransformationUtil's string encoders and decoders and
 * asserts equality with the input. String values starting with M or L sit next to nested lists and
 * maps, so a value that comes back as another type fails the equals check.
 */
package com.lantalio.common.util.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TransformationUtilTest {

    @Test
    public void mapStringValuesStartingWithMOrLStayStrings() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "Mary");
        map.put("city", "London");
        // An empty string rides along as an edge case next to the prefixed values.
        map.put("note", "");
        map.put("tags", Arrays.asList("a", "b"));
        map.put("inner", Collections.singletonMap("k", "v"));

        Map<String, Object> read = TransformationUtil.StringToMap(TransformationUtil.MapToString(map));

        assertEquals(map, read);
    }

    @Test
    public void listStringElementsStartingWithMStayStrings() {
        List<Object> list = Arrays.asList("Mary", "x", Collections.singletonMap("k", "v"));

        List<?> read = TransformationUtil.StringToList(TransformationUtil.ListToString(list));

        assertEquals(list, read);
    }
}
