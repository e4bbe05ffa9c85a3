package com.pridanix.ktea.rxbus.rxrelay;

import io.reactivex.functions.Predicate;

/**
 * Items are stored in fixed-size chunks, and the extra last slot of each chunk links to the next
 * one.
 */
class AppendOnlyLinkedArrayList<T> {

  private final int capacity;

  private final Object[] head;

  private Object[] tail;

  private int offset;

  AppendOnlyLinkedArrayList(int capacity) {

    this.capacity = capacity;

    // The extra slot at index capacity holds the link to the next chunk, never an item.
    head = new Object[capacity + 1];

    tail = head;
  }

  void add(T value) {

    int capacity = this.capacity;

    int offset = this.offset;

    // A full chunk gets a new chunk linked after it. For example, capacity 4 and 9 adds give three
    // chunks, the last holding one item.
    if (offset == capacity) {

      Object[] arr = new Object[capacity + 1];

      tail[capacity] = arr;

      tail = arr;

      offset = 0;
    }

    tail[offset] = value;

    this.offset = offset + 1;
  }

  /**
   * Walks the stored items chunk by chunk; within a chunk, stops at the first empty slot and
   * moves on to the next chunk. The whole walk ends when the predicate returns true.
   */
  void forEachWhile(NonThrowingPredicate<? super T> consumer) {

    Object[] array = head;
    final int cap = capacity;

    while (array != null) {

      for (int i = 0; i < cap; i ++) {
        @SuppressWarnings("unchecked")
        T obj = (T)array[i];

        // Null marks the end of the filled slots, so a null passed to add would hide the rest of
        // its chunk.
        if (obj == null) {

          break;
        }

        if (consumer.test(obj)) {

          return;
        }
      }

      // A null link means this is the last chunk, which ends the walk.
      Object[] next = (Object[]) array[cap];

      array = next;
    }
  }

  public interface NonThrowingPredicate<T> extends Predicate<T> {

    @Override
    boolean test(T value);
  }

  /**
   * Emits every stored item to the relay, in insertion order.
   *
   * @param relay the target to emit items to
   *
   * @return always false
   */
  boolean accept(Relay<? super T> relay) {

    Object[] array = head;
    final int cap = capacity;

    for (;;) {

      if (array == null) {
        return false;
      }

      for (int i = 0; i < cap; i++) {
        Object obj = array[i];

        if (obj == null) {
          break;
        }

        @SuppressWarnings("unchecked")
        T value = (T) obj;

        relay.accept(value);
      }

      Object[] next = (Object[]) array[cap];

      array = next;
    }
  }
}
