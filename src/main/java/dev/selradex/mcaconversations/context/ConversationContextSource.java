/*
 * A pluggable context provider: id names its capability report, declares lists its keys, and
 * contribute writes them into the builder.
 */
package dev.selradex.mcaconversations.context;

import java.util.List;

/**
 * Fills its declared keys of a conversation context snapshot.
 */
public interface ConversationContextSource {
    String id();

    List<ContextKey<?>> declares();

    boolean isAvailable(ContextRequest request);

    void contribute(ContextSnapshotBuilder builder, ContextRequest request);
}
