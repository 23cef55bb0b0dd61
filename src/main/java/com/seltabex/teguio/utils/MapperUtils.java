/*
 * Copies every element of a stream, in encounter order, into a new ArrayList, consuming the
 * stream.
 */
package com.seltabex.teguio.utils;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MapperUtils {
    public static <T> ArrayList<T> getArrayListFromStream(Stream<T> streams) {
        return new ArrayList<>(streams.collect(Collectors.toList()));
    }
}
