/*
 * The status and free-text detail one context source filed in a snapshot.
 */
package dev.selradex.mcaconversations.context;

/**
 * What a context source reported of itself.
 */
public record ContextCapabilities(Status status, String detail) {
    public enum Status {
        READY,
        ABSENT
    }
}
