/*
 * Keeps listeners in a chain of nodes, changed only while locked on the list itself.
 */
package com.velvovik.sdk.base

/** A singly linked list of listeners, walked from head. */
class ListenerList<T> {
    class Node<T>(@JvmField val value: T, @JvmField var next: Node<T>?)

    @Volatile
    @JvmField
    var head: Node<T>? = null

    /**
     * The new node becomes head, so the newest listener comes first; duplicates are kept.
     */
    fun add(value: T) {
        synchronized(this) { head = Node(value, head) }
    }

    fun remove(value: T) {
        synchronized(this) {
            var prev: Node<T>? = null
            var node = head
            while (node != null) {
                // Only the first equal node is unlinked, and the method returns at once.
                if (node.value == value) {
                    if (prev == null) head = node.next else prev.next = node.next
                    return
                }
                prev = node
                node = node.next
            }
        }
    }
}
