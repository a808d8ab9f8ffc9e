/*
 * Collects one conversation's context. Sources write a value, an unknown marker or an unavailable
 * marker for each key, and they file a capability report under the id that ContextSources.gather
 * puts in source before each source runs. Readers then query values and markers by key, and the
 * last write to a key wins.
 */
package dev.selradex.mcaconversations.context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, for each key, a value, unknown, or unavailable, and what each source reported.
 */
public final class ContextSnapshotBuilder {
    /**
     * Private sentinels compared by identity, so no stored value can be mistaken for either
     * marker.
     */
    private static final Object UNKNOWN = new Object();
    private static final Object UNAVAILABLE = new Object();

    private final Map<ContextKey<?>, Object> entries = new HashMap<>();
    private final Map<String, ContextCapabilities> capabilities = new HashMap<>();
    /** The id of the source now contributing. */
    String source;

    public <T> void put(ContextKey<T> key, T value) {
        entries.put(key, value);
    }

    public void unknown(ContextKey<?> key) {
        entries.put(key, UNKNOWN);
    }

    public void allUnavailable(List<ContextKey<?>> keys) {
        keys.forEach(key -> entries.put(key, UNAVAILABLE));
    }

    public void reportCapability(ContextCapabilities.Status status, String detail) {
        // Filed under whatever id gather last set; outside gather source is null, and HashMap
        // keeps the report under a null key.
        capabilities.put(source, new ContextCapabilities(status, detail));
    }

    /** Null unless the key holds a value. */
    public <T> T value(ContextKey<T> key) {
        // A key never written, one stored as null, unknown or unavailable all give null here;
        // isUnknown and isUnavailable tell these cases apart.
        Object value = entries.get(key);
        return value == UNKNOWN || value == UNAVAILABLE ? null : key.type().cast(value);
    }

    public boolean isUnknown(ContextKey<?> key) {
        return entries.get(key) == UNKNOWN;
    }

    public boolean isUnavailable(ContextKey<?> key) {
        return entries.get(key) == UNAVAILABLE;
    }

    public ContextCapabilities capability(String source) {
        return capabilities.get(source);
    }
}
