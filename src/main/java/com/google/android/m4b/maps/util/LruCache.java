package com.google.android.m4b.maps.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A map that is limited to a fixed number of elements by LRU cache
 * replacement policy.
 */
public class LruCache<Key, Value> {

  /**
   * Every cached node is also in the linked list. The head is the least recently used node and the
   * tail is the most recently used.
   */
  private final HashMap<Key, LruNode<Key, Value>> map
      = new HashMap<Key, LruNode<Key, Value>>();

  private LruNode<Key, Value> head;

  private LruNode<Key, Value> tail;

  // The maximum cache size.
  private final int maxSize;

  /**
   * Create a new cache with the given maximum size.
   */
  public LruCache(int maxSize) {
    this.maxSize = maxSize;
  }

  /**
   * Called for entries that have been evicted from the cache or replaced.
   */
  protected void onEntryEvicted(Key key, Value value) {}

  /**
   * Called for entries that have been removed from the cache.
   */
  protected void onEntryRemoved(Key key, Value value) {}

  /**
   * Initialize and put a value into the cache by its key.
   */
  public final void put(Key key, Value value) {
    final LruNode<Key, Value> oldNode = map.get(key);
    if (oldNode == null) {
      // Room is made only for a new key; replacing an existing key does not change the size.
      trimToSize(maxSize - 1);
    }
    LruNode<Key, Value> newNode = new LruNode<Key, Value>();
    newNode.value = value;
    newNode.key = key;
    if (oldNode != null) {
      unlink(oldNode);
      // A replaced value triggers both callbacks, removed first and then evicted.
      onEntryRemoved(key, oldNode.value);
      onEntryEvicted(key, oldNode.value);
    }
    map.put(newNode.key, newNode);
    // A new or replaced entry becomes the most recently used one.
    linkLast(newNode);
  }

  public final Collection<Value> values() {
    ArrayList<Value> list = new ArrayList<Value>(map.size());
    // Returns a new list ordered from least to most recently used.
    LruNode<Key, Value> current = head;
    while (current != null) {
      list.add(current.value);
      current = current.next;
    }
    return list;
  }

  public final LruIterator<Key, Value> iterator() {
    return new LruIterator<Key, Value>(head);
  }

  public final void clear() {
    trimToSize(0);
  }

  public final int size() {
    return map.size();
  }

  /**
   * Get an object from the cache, if present.
   *
   * @return the object, or {@code null} if it is not in the cache
   */
  public final Value get(Key key) {
    // Unlike getAndMoveToFront, this leaves the recency order unchanged.
    LruNode<Key, Value> node = map.get(key);
    if (node == null) {
      return null;
    }
    return node.value;
  }
  
  /**
   * Get an object from the cache, if present, and mark it as most recently
   * used.
   *
   * @return the object, or {@code null} if it is not in the cache
   */
  public final Value getAndMoveToFront(Key key) {
    LruNode<Key, Value> node = map.get(key);
    if (node == null) {
      return null;
    }
    unlink(node);
    linkLast(node);
    return node.value;
  }
  
  /**
   * Shrink the cache down to the specified size (or <= 0 to purge).
   */
  public final void trimToSize(int targetSize) {
    // Evicts from the head, the least recently used end. Each evicted entry gets onEntryRemoved
    // through remove, then onEntryEvicted.
    while (map.size() > targetSize) {
      LruNode<Key, Value> node = head;
      Key key = node.key;
      Value value = remove(key);
      onEntryEvicted(key, value);
    }
  }

  private final void unlink(LruNode<Key, Value> node) {
    LruNode<Key, Value> previous = node.prev;
    LruNode<Key, Value> next = node.next;
    if (previous != null) {
      previous.next = next;
    }
    if (next != null) {
      next.prev = previous;
    }
    // Clearing the links lets linkLast reuse the node without leftover pointers.
    node.prev = null;
    node.next = null;
    if (head == node) {
      head = next;
    }
    if (tail == node) {
      tail = previous;
    }
  }

  private final void linkLast(LruNode<Key, Value> node) {
    // head and tail are always null together, and only when the list is empty.
    if (tail == null) {
      // The list is empty.  Insert the node as the head and tail.
      head = tail = node;
      return;
    }
    node.prev = tail;
    tail.next = node;
    tail = node;
  }
  
  /**
   * Remove the object at the head of the list (the least recently used one)
   * from the cache.
   *
   * @return the removed value, if present.
   */
  public final Value removeOldest() {
    // Get the key to delete.
    Key key;
    if (head == null) {
      return null;
    }
    key = head.key;
    // Get the value to delete.
    LruNode<Key, Value> node = map.remove(key);
    if (node == null) {
      return null;
    }
    // "Remove" the value.
    unlink(node);
    onEntryRemoved(key, node.value);
    return node.value;
  }

  /**
   * Remove an object if it is present.
   *
   * @return the removed value, if present.
   */
  public final Value remove(Key key) {
    // Get the value to delete.
    LruNode<Key, Value> node = map.remove(key);
    if (node == null) {
      return null;
    }
    // "Remove" the value.
    unlink(node);
    onEntryRemoved(key, node.value);
    return node.value;
  }

}
