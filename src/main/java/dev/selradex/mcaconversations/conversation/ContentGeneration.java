/*
 * A JVM-wide counter starting at zero; advance increments it atomically and returns the new value,
 * so the first call returns 1.
 */
package dev.selradex.mcaconversations.conversation;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The generation of the conversation content, moved on by one at each resource reload.
 */
public final class ContentGeneration {
    private static final AtomicLong GENERATION = new AtomicLong();

    private ContentGeneration() {
    }

    public static long advance() {
        return GENERATION.incrementAndGet();
    }
}
