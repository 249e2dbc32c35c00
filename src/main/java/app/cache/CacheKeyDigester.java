/*
 * Pairs a caller-supplied MessageDigest with its own StateChecker, which the PoolableItem contract
 * exposes through getKeyBuilder; neither field is ever replaced.
 */
package app.cache;

import java.security.MessageDigest;

import pool.PoolableItem;
import pool.StateChecker;

public final class CacheKeyDigester implements PoolableItem {
    public final StateChecker digestHolder = new StateChecker();
    public final MessageDigest messageDigest;

    public CacheKeyDigester(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateChecker getKeyBuilder() {
        return digestHolder;
    }
}
