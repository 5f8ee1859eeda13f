/*
 * Marker interface that adds no members to Future, so implementers are plain futures of V.
 */
package app.data.app.util.util;

import java.util.concurrent.Future;

public interface Slots<V> extends Future<V> {
}
