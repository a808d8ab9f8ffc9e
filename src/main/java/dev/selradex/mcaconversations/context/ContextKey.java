/*
 * Typed snapshot key; as a record it is equal by both name and type.
 */
package dev.selradex.mcaconversations.context;

public record ContextKey<T>(String name, Class<T> type) {
}
