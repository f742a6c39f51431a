/*
 * Splits a list into consecutive batches of at most batchSize items.
 */
package com.syvetor.drama.util

class ListPartitioner {
    companion object {
        fun <T> chunked(list: List<T>, batchSize: Int): List<List<T>> {
            val total = list.size
            // Ceiling division: 10 items with batchSize 3 give 4 batches, [0,3), [3,6), [6,9) and
            // [9,10); an empty list gives none, and batchSize must be positive or the division
            // fails.
            val batches = (total + batchSize - 1) / batchSize
            return List(batches) {
                val startIndex = it * batchSize
                val endIndex = minOf((it + 1) * batchSize, total)
                // subList returns views of the input list.
                list.subList(startIndex, endIndex)
            }
        }
    }
}
