/*
 * Predicate factory for dropping stream elements whose key was already seen.
 */
package wj.run.commons.utils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class StreamUtil {

    /**
     * 流去重：按 key 只保留第一个
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // Concurrent set so the predicate tolerates parallel streams; keep-first holds only for
        // ordered sequential streams.
        Set<Object> seen = ConcurrentHashMap.newKeySet();
        // add returns false for a key already present, filtering that element; each stream needs
        // its own predicate.
        return t -> seen.add(keyExtractor.apply(t));
    }
}
